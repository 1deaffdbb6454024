package com.nortavex;

public class ThreeLayerApprovalViewActivity extends BaseActivity {
}
