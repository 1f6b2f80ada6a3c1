/*
 * Closes the alarm editor without calling setAlarm, so the edited time, days and mode are dropped
 * and nothing reaches the light.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.view.View;

/**
 * Leaves the editor unsaved.
 */
class AlarmAddBackClickListener implements View.OnClickListener {
    final AlarmAddActivity activity;

    AlarmAddBackClickListener(AlarmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
