/*
 * Runs syncGroups over every saved light from position 0 when com.oden.ACTION_GROUP_SYNC arrives,
 * so each light in a folder is sent that folder's group number.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * com.oden.ACTION_GROUP_SYNC: puts every saved light into its folder's group.
 */
class BlesDeviceGroupSyncReceiver extends BroadcastReceiver {
    final BlesDeviceActivity activity;

    BlesDeviceGroupSyncReceiver(BlesDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.syncGroups(activity.folderHelper.getItems(), 0);
    }
}
