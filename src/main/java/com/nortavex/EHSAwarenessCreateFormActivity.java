package com.nortavex;

public class EHSAwarenessCreateFormActivity extends BaseActivity {
}
