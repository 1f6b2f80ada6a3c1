/*
 * Feeds the days broadcast by the repeat dialog's OK into setRepeat, which stores them and
 * rewrites the repeat label. A missing extra reads as 0, which shows as once.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ACTION_SET_ALARM_REPEAT: keeps and shows the chosen days (extra repeat).
 */
class AlarmAddRepeatReceiver extends BroadcastReceiver {
    final AlarmAddActivity activity;

    AlarmAddRepeatReceiver(AlarmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.setRepeat(intent.getByteExtra("repeat", (byte) 0));
    }
}
