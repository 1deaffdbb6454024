/*
 * Shows the activity3_system_audit_create layout when created and adds nothing beyond
 * BaseActivity.
 */
package com.nortavex;

import android.os.Bundle;

import com.droidnet.DroidListener;

public class SystemAuditCreateActivity3 extends BaseActivity implements DroidListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity3_system_audit_create);

    }
}
