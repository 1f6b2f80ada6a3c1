/*
 * Routes the delete row to onDeleteClick, which removes the alarm under the editor's index from
 * the light and closes the screen.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.view.View;

/**
 * Deletes the alarm from the light.
 */
class AlarmAddDeleteClickListener implements View.OnClickListener {
    final AlarmAddActivity activity;

    AlarmAddDeleteClickListener(AlarmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDeleteClick();
    }
}
