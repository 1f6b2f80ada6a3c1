/*
 * Receiver tied to one FieldViewFragment. DeviceController.saveRecord sends this action right
 * after its insert, so refreshList sees the new record.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ACTION_FRAGMENT_SCEN: a record was saved, so the scene list is read again.
 */
class SceneReceiver extends BroadcastReceiver {
    final FieldViewFragment fragment;

    SceneReceiver(FieldViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshList();
    }
}
