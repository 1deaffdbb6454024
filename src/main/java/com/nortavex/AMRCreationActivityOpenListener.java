/*
 * Keeps the activity and intent given at construction; every click starts that same intent from
 * that activity, so pressing the action again opens the viewer again.
 */
package com.nortavex;

import android.content.Intent;
import android.view.View;

/**
 * The OPEN action of AMRCreationActivity's "File Saved" snackbar: it opens the downloaded file with the
 * viewer intent it was given.
 */
class AMRCreationActivityOpenListener implements View.OnClickListener {
    final AMRCreationActivity this$0;
    final Intent val$intent;

    AMRCreationActivityOpenListener(AMRCreationActivity activity, Intent intent) {
        this.this$0 = activity;
        this.val$intent = intent;
    }

    @Override
    public void onClick(View v) {
        this.this$0.startActivity(this.val$intent);
    }
}
