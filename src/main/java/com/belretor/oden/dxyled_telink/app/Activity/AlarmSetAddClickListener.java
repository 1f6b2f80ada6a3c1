/*
 * Routes the add button to onAddClick, which opens the editor for a new alarm at the current time
 * in the lowest free index.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.view.View;

/**
 * Opens the editor for a new alarm.
 */
class AlarmSetAddClickListener implements View.OnClickListener {
    final AlarmSetActivity activity;

    AlarmSetAddClickListener(AlarmSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onAddClick();
    }
}
