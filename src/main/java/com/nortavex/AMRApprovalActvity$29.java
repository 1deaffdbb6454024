package com.nortavex;

import android.content.Intent;
import android.view.View;

class AMRApprovalActvity$29 implements View.OnClickListener {
    final AMRApprovalActvity this$0;
    final Intent val$intent;

    AMRApprovalActvity$29(AMRApprovalActvity activity, Intent intent) {
        this.this$0 = activity;
        this.val$intent = intent;
    }

    @Override
    public void onClick(View v) {
        this.this$0.startActivity(this.val$intent);
    }
}
