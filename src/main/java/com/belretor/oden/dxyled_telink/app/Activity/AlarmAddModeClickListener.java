/*
 * Routes a click on the mode row to onModeClick, which swaps the mode between 1 and 0 and updates
 * the label to match.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.view.View;

/**
 * Flips the alarm between turning the light on and off.
 */
class AlarmAddModeClickListener implements View.OnClickListener {
    final AlarmAddActivity activity;

    AlarmAddModeClickListener(AlarmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onModeClick();
    }
}
