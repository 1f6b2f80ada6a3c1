/*
 * Collects weekday ticks into a private byte and hands it to the editor only when OK is pressed,
 * by broadcast.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * The weekday choice: each tick sets or clears its day's bit, OK broadcasts the days as
 * ACTION_SET_ALARM_REPEAT.
 */
class AlarmAddRepeatDialogListener implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnClickListener {
    final AlarmAddActivity activity;
    byte repeat;

    AlarmAddRepeatDialogListener(AlarmAddActivity activity, byte repeat) {
        this.activity = activity;
        this.repeat = repeat;
    }

    @Override
    public void onClick(DialogInterface dialog, int day, boolean isChecked) {
        // Example: repeat 5 (bits 0 and 2) with day 2 unticked gives 5 & ~4 = 1. Ticking day 1
        // after that gives 1 | 2 = 3.
        repeat = (byte) (isChecked ? repeat | 1 << day : repeat & ~(1 << day));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendBroadcast(new Intent("ACTION_SET_ALARM_REPEAT").putExtra("repeat", repeat));
    }
}
