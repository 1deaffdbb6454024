/*
 * Click listener that starts the stored intent from the stored AMRApprovalActvity whenever its
 * view is tapped.
 */
package com.nortavex;

import android.content.Intent;
import android.view.View;

class AMRApprovalActvity$29 implements View.OnClickListener {
    final AMRApprovalActvity activity;
    final Intent intent;

    AMRApprovalActvity$29(AMRApprovalActvity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(this.intent);
    }
}
