/*
 * Completes the rename begun in BleLightsTitleDialogListener by passing extra mTitle to
 * changeTitle. A broadcast without that extra hands null to changeTitle and the header.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ACTION_CHANGE_TITLE: shows the new title from extra mTitle.
 */
class BleLightsChangeTitleReceiver extends BroadcastReceiver {
    final BleLightsActivity activity;

    BleLightsChangeTitleReceiver(BleLightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.changeTitle(intent.getStringExtra("mTitle"));
    }
}
