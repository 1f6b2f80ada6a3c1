/*
 * Routes the menu button to showTitleDialog, which fills an edit box with the current title and
 * broadcasts the typed one on OK.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.view.View;

/**
 * Opens the dialog that renames the screen.
 */
class BleLightsMenuClickListener implements View.OnClickListener {
    final BleLightsActivity activity;

    BleLightsMenuClickListener(BleLightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTitleDialog();
    }
}
