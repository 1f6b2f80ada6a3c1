/*
 * Dismisses the editor's connecting dialog when its broadcast arrives. The activity's dialog field
 * must already be set, or onReceive throws NullPointerException.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Connected: closes the connecting dialog.
 */
class AlarmAddConnectSuccessReceiver extends BroadcastReceiver {
    final AlarmAddActivity activity;

    AlarmAddConnectSuccessReceiver(AlarmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.dialog.dismiss();
    }
}
