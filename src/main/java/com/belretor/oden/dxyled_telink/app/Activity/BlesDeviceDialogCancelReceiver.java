/*
 * Closes the connecting dialog that onDeviceClick shows, however sendCommand ends, because it
 * broadcasts ACTION_DIALOG_CANCEL after both a failed and a successful connect.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ACTION_DIALOG_CANCEL: closes the connecting dialog.
 */
class BlesDeviceDialogCancelReceiver extends BroadcastReceiver {
    final BlesDeviceActivity activity;

    BlesDeviceDialogCancelReceiver(BlesDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.dialog.dismiss();
    }
}
