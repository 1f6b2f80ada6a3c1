/*
 * Routes a click on the repeat row to onRepeatClick, which opens a tick list of the seven weekdays
 * seeded from the repeat bits.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.view.View;

/**
 * Opens the weekday choice.
 */
class AlarmAddRepeatClickListener implements View.OnClickListener {
    final AlarmAddActivity activity;

    AlarmAddRepeatClickListener(AlarmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRepeatClick();
    }
}
