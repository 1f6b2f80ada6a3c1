/*
 * Runnable posted by FlashActivity; when the delay expires it calls openDevices, which launches
 * the device grid.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

/**
 * Ends the splash.
 */
class FlashStartRunnable implements Runnable {
    final FlashActivity activity;

    FlashStartRunnable(FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openDevices();
    }
}
