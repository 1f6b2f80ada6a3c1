/*
 * Runnable that asks LightCommands to refresh the light's status; RoomLightFragment posts it 800
 * ms after onStart through delayedQuery.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import com.belretor.oden.dxyled_telink.app.Service.command.LightCommands;

class DelayedQueryRunnable implements Runnable {
    final RoomLightFragment fragment;

    DelayedQueryRunnable(RoomLightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LightCommands.refreshStatus();
    }
}
