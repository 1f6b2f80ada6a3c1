/*
 * Dismisses the light screen's connecting dialog when its broadcast arrives.
 * BleLightsDisconnectReceiver shows it again, so both need the dialog field set first.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Connected: closes the connecting dialog.
 */
class BleLightsConnectSuccessReceiver extends BroadcastReceiver {
    final BleLightsActivity activity;

    BleLightsConnectSuccessReceiver(BleLightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.dialog.dismiss();
    }
}
