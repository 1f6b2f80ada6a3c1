/*
 * Closes the alarm list by finishing the activity. No further alarm query or command is sent from
 * here.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.view.View;

/**
 * Leaves the alarm list.
 */
class AlarmSetBackClickListener implements View.OnClickListener {
    final AlarmSetActivity activity;

    AlarmSetBackClickListener(AlarmSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
