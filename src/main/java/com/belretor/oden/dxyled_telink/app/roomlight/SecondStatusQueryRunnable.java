/*
 * Same status query as FirstStatusQueryRunnable, posted 250 ms after onStart. It sets both ignore
 * flags before querying controlAddr, or bleAddr in group mode, so the reply's slider updates are
 * not echoed back.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import com.belretor.oden.dxyled_telink.app.Service.command.LightCommands;
import com.belretor.oden.dxyled_telink.app.util.Logger;
import com.belretor.oden.dxyled_telink.model.ConnectStatue;

class SecondStatusQueryRunnable implements Runnable {
    final RoomLightFragment fragment;

    SecondStatusQueryRunnable(RoomLightFragment fragment) {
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
