package com.belretor.oden.dxyled_telink.app.roomlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class VoiceDataReceiver extends BroadcastReceiver {
    final RoomLightFragmentImpl fragment;

    VoiceDataReceiver(RoomLightFragmentImpl paramRoomLightFragmentImpl) {
        this.fragment = paramRoomLightFragmentImpl;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle localBundle;
        // Missing extras count as an empty Bundle. getByte then returns 0, which toAlpha turns
        // into 80.
        if (intent.getExtras() != null) {
            localBundle = intent.getExtras();
        } else {
            localBundle = new Bundle();
        }
        byte data = localBundle.getByte("VOICE_LISTENER_DATA");
        fragment.onVoiceData(data);
    }
}
