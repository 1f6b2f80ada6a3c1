/*
 * Filters the light's incoming data down to alarm replies and passes each one to
 * AlarmSetActivity.onAlarm.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import com.belretor.oden.dxyled_telink.app.Service.command.LightCommands;
import com.belretor.oden.dxyled_telink.core.ble.callback.DataCallback;

/**
 * Hands each decoded ALARM reply to the alarm list.
 */
class AlarmSetDataCallback implements DataCallback {
    final AlarmSetActivity activity;

    AlarmSetDataCallback(AlarmSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveData(byte[] data) {
        byte[] decoded = LightCommands.decodeData(data);
        // Byte 4 of the decoded reply holds its command, and replies of any other kind are dropped
        // here.
        if (decoded[4] == LightCommands.ALARM) {
            activity.onAlarm(decoded);
        }
    }
}
