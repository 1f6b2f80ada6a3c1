/*
 * Shows the light screen's connecting dialog over the tabs when its broadcast arrives, until
 * BleLightsConnectSuccessReceiver dismisses it.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Link lost: shows the connecting dialog.
 */
class BleLightsDisconnectReceiver extends BroadcastReceiver {
    final BleLightsActivity activity;

    BleLightsDisconnectReceiver(BleLightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.dialog.show();
    }
}
