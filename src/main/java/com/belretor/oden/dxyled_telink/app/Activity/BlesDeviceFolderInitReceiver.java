/*
 * Rebuilds the grid through reloadList whenever a folder save broadcasts
 * com.oden.ACTION_FOLDER_INIT, so new folders and moved lights show up.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * com.oden.ACTION_FOLDER_INIT: a folder changed, so the grid is reloaded.
 */
class BlesDeviceFolderInitReceiver extends BroadcastReceiver {
    final BlesDeviceActivity activity;

    BlesDeviceFolderInitReceiver(BlesDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.reloadList();
    }
}
