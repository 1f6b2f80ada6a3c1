/*
 * Asks the light for its status about 20 ms after RoomLightFragment.onStart. It first sets both
 * static ignore flags so that the reply, pushed onto the seek bars by updateLightState, is not
 * sent back as a new command. In group mode it queries bleAddr, otherwise controlAddr.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import com.belretor.oden.dxyled_telink.app.Service.command.LightCommands;
import com.belretor.oden.dxyled_telink.app.util.Logger;
import com.belretor.oden.dxyled_telink.model.ConnectStatue;

class FirstStatusQueryRunnable implements Runnable {
    final RoomLightFragment fragment;

    FirstStatusQueryRunnable(RoomLightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Logger.log("[RoomLightFragment] onStart getstatue");
        RoomLightFragment.ignoreLightChange = true;
        RoomLightFragment.ignoreTempChange = true;
        if (!ConnectStatue.isConnectGroup) {
            LightCommands.queryStatus(ConnectStatue.controlAddr); //查询单灯
        } else {
            LightCommands.queryStatus(ConnectStatue.bleAddr); //查询组灯
        }

    }
}
