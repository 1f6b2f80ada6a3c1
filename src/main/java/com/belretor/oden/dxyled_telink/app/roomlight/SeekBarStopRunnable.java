/*
 * Posted 200 ms after the colour-temperature bar is released, it sends the fragment's current
 * temperature again and logs a record.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import com.belretor.oden.dxyled_telink.app.Service.command.LightCommands;
import com.belretor.oden.dxyled_telink.app.util.Logger;
import com.belretor.oden.dxyled_telink.model.ConnectStatue;

class SeekBarStopRunnable implements Runnable {
    final RoomLightFragment fragment;

    SeekBarStopRunnable(RoomLightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Logger.log("[RoomLightFragment] seekbarStopRunable");
        LightCommands.setColorTemp(this.fragment.temperature, ConnectStatue.controlAddr);
        //for log
        int sceanId = (255 - this.fragment.temperature << 16) + (this.fragment.temperature << 8) + this.fragment.brightness;
        // sceanId above parses as (255 - temperature) << 16, since minus binds tighter than shift,
        // which gives the same packing as in RoomLightFragment.
        this.fragment.controller.saveRecord("调节色温", 1, sceanId);
    }
}
