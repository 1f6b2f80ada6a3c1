/*
 * Routes the menu button to readAlarms, which empties the list and queries the light, so the rows
 * refill as its replies arrive.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.view.View;

/**
 * Reads the alarms from the light again.
 */
class AlarmSetMenuClickListener implements View.OnClickListener {
    final AlarmSetActivity activity;

    AlarmSetMenuClickListener(AlarmSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.readAlarms();
    }
}
