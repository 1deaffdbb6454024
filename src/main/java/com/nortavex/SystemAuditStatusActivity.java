package com.nortavex;

public class SystemAuditStatusActivity extends BaseActivity {
}
