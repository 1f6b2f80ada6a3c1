/*
 * Carries one light's name, address and part into the folder dialog and, on OK, saves the light
 * under the folder name typed in folderText.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * OK in the folder dialog: the light is saved in the typed folder.
 */
class BlesDeviceFolderDialogListener implements DialogInterface.OnClickListener {
    final BlesDeviceActivity activity;
    final String name;
    final String address;
    final String part;
    final EditText folderText;

    BlesDeviceFolderDialogListener(BlesDeviceActivity activity, String name, String address, String part, EditText folderText) {
        this.activity = activity;
        this.name = name;
        this.address = address;
        this.part = part;
        this.folderText = folderText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The typed name is trimmed first, so " A " files the light under A. Label, type, colour
        // and status go in as empty, 0, #000000 and 0.
        activity.saveGroupItem(name, "", address, folderText.getText().toString().trim(), part, (byte) 0, "#000000", 0);
    }
}
