/*
 * Keeps the running Application in the static instance, which stays null until onCreate has run.
 */
package com.belretor.oden.dxyled_telink.app.application;

import android.app.Application;

public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
