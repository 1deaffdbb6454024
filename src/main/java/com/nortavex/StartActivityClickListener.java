/*
 * Starts the given activity with its fixed Intent on each click, so one listener can be reused for
 * any view that should open that screen.
 */
package com.nortavex;

import android.content.Intent;
import android.view.View;

class StartActivityClickListener implements View.OnClickListener {
    final Intent intent;
    final CreateItsmActivity activity;

    StartActivityClickListener(CreateItsmActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(intent);
    }
}
