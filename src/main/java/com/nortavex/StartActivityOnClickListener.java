/*
 * Click listener that starts the same prebuilt Intent from the given IncidentCreateActivity2 on
 * every click, so each click reuses one Intent instance.
 */
package com.nortavex;

import android.content.Intent;
import android.view.View;

class StartActivityOnClickListener implements View.OnClickListener {
    final IncidentCreateActivity2 activity;
    final Intent intent;

    StartActivityOnClickListener(final IncidentCreateActivity2 activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(intent);
    }

}
