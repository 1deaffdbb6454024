package com.nortavex;

import android.content.Intent;
import android.view.View;

class AMRCreationActivity$23 implements View.OnClickListener {
    final AMRCreationActivity this$0;
    final Intent val$intent;

    AMRCreationActivity$23(AMRCreationActivity activity, Intent intent) {
        this.this$0 = activity;
        this.val$intent = intent;
    }

    @Override
    public void onClick(View v) {
        this.this$0.startActivity(this.val$intent);
    }
}
