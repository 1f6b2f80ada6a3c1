/*
 * Reads the VOICE_LISTENER_DATA byte from an ACTION_VOICE_LISTENER_DATA broadcast and passes it to
 * onVoiceData.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class VoiceDataReceiver extends BroadcastReceiver {
    final RoomLightFragmentImpl fragment;

    VoiceDataReceiver(RoomLightFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle extras;
        // Without extras an empty Bundle is used, so getByte returns 0 and the images get alpha
        // 80.
        if (intent.getExtras() != null) {
            extras = intent.getExtras();
        } else {
            extras = new Bundle();
        }
        // The byte is signed, so values over 127 arrive negative: -1 gives alpha 79.
        byte data = extras.getByte("VOICE_LISTENER_DATA");
        fragment.onVoiceData(data);
    }
}
