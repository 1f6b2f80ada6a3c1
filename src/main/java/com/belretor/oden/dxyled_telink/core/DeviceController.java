/*
 * Thin layer over FolderHelper's record table that also tells listeners when the table changes.
 */
package com.belretor.oden.dxyled_telink.core;

import android.content.ContentValues;
import android.content.Context;

import com.belretor.oden.dxyled_telink.app.util.HexUtils;
import com.belretor.oden.dxyled_telink.data.helper.FolderHelper;

import java.util.ArrayList;

/**
 * Keeps the records of what was done to the light, which the scene tab lists.
 */
public class DeviceController {
    private final Context context;

    public DeviceController(Context context) {
        this.context = context;
    }

    public void saveRecord(String name, int type, int sceanId) {
        // Inserts before it broadcasts, so a receiver that rereads at once sees the new row; the
        // time is the current time in milliseconds.
        FolderHelper.getInstance(context).saveRecord(name, type, sceanId, System.currentTimeMillis());
        HexUtils.sendBroadcast(context, "ACTION_FRAGMENT_SCEN");
    }

    public ArrayList<ContentValues> getRecords() {
        return FolderHelper.getInstance(context).getRecords();
    }
}
