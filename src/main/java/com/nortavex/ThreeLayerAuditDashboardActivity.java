package com.nortavex;

public class ThreeLayerAuditDashboardActivity extends BaseActivity {
}
