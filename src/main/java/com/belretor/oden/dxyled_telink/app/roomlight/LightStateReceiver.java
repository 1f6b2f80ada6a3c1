/*
 * Receives the LIGHT_STATE_CODE broadcast sent after a status reply and redraws the fragment
 * through updateLightState; the intent's contents are not read.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LightStateReceiver extends BroadcastReceiver {
    final RoomLightFragmentImpl fragment;

    LightStateReceiver(RoomLightFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.updateLightState();
    }
}
