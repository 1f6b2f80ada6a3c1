/*
 * Writes debug-level log lines under the single tag "dxyled".
 */
package com.belretor.oden.dxyled_telink.app.util;

import android.util.Log;

public class Logger {
    public static void log(String message) {
        Log.d("dxyled", message);
    }
}
