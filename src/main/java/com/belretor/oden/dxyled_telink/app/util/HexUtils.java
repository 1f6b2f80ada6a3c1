/*
 * Two static helpers: the uppercase hex of a byte array, and a broadcast that carries only an
 * action.
 */
package com.belretor.oden.dxyled_telink.app.util;

import android.content.Context;
import android.content.Intent;

public class HexUtils {
    public static String bytesToHex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            // Masking with 255 avoids sign extension: -1 gives "FF", {0x1F, 0} gives "1F00", and
            // an empty array gives an empty string.
            hex.append(String.format("%02X", b & 255));
        }
        return hex.toString();
    }

    public static void sendBroadcast(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }
}
