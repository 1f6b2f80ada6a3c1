/*
 * Routes OK to onOkClick, which sends the picker's time with the current days and mode under the
 * alarm's index, then closes.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.view.View;

/**
 * Writes the alarm to the light.
 */
class AlarmAddOkClickListener implements View.OnClickListener {
    final AlarmAddActivity activity;

    AlarmAddOkClickListener(AlarmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onOkClick();
    }
}
