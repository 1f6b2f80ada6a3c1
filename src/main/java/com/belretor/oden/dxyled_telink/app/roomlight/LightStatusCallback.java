/*
 * Handles status replies from the light. It decodes the raw bytes, copies brightness and
 * temperature into the fragment and the on/off state into the static lightOn, then broadcasts
 * LIGHT_STATE_CODE so the fragment redraws.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import com.belretor.oden.dxyled_telink.app.Service.command.LightCommands;
import com.belretor.oden.dxyled_telink.app.application.MyApplication;
import com.belretor.oden.dxyled_telink.app.util.HexUtils;
import com.belretor.oden.dxyled_telink.app.util.Logger;
import com.belretor.oden.dxyled_telink.core.ble.callback.DataCallback;

class LightStatusCallback implements DataCallback {
    final RoomLightFragment fragment;

    LightStatusCallback(RoomLightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveData(byte[] data) {
        // The decoded array needs at least ten bytes, since indexes 6 to 9 are read; byte 7 is
        // only logged.
        byte[] decoded = LightCommands.decodeData(data);
        Logger.log("[RoomLightFragment] onStart OnReceiverData: " + HexUtils.bytesToHex(decoded));
        Logger.log("receiveDat[6]亮度: " + (decoded[6] & 255));
        Logger.log("receiveDat[7]冷白: " + (decoded[7] & 255));
        Logger.log("receiveDat[8]暖白: " + (decoded[8] & 255));
        Logger.log("receiveDat[9]开关: " + (decoded[9] & 255));
        // The & 255 reads each byte as unsigned, so a byte of -1 becomes 255.
        this.fragment.brightness = decoded[6] & 255;
        this.fragment.temperature = decoded[8] & 255;
        // Any value other than 1 or 2 in byte 9 leaves lightOn unchanged.
        if (decoded[9] == 2) {
            RoomLightFragment.lightOn = false;
        } else if (decoded[9] == 1) {
            RoomLightFragment.lightOn = true;
        }

        HexUtils.sendBroadcast(MyApplication.instance, "LIGHT_STATE_CODE");
    }
}
