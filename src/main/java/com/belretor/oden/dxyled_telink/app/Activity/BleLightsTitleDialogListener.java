/*
 * Sends the typed title out by broadcast instead of setting it directly, so the header changes
 * only when BleLightsChangeTitleReceiver gets it.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

/**
 * OK in the title dialog: the typed title is broadcast as ACTION_CHANGE_TITLE.
 */
class BleLightsTitleDialogListener implements DialogInterface.OnClickListener {
    final BleLightsActivity activity;
    final EditText titleEdit;

    BleLightsTitleDialogListener(BleLightsActivity activity, EditText titleEdit) {
        this.activity = activity;
        this.titleEdit = titleEdit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is sent as typed, without trimming, so an empty box gives an empty title.
        activity.sendBroadcast(new Intent("ACTION_CHANGE_TITLE").putExtra("mTitle", titleEdit.getText().toString()));
    }
}
