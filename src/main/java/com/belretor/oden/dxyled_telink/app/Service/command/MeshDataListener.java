/*
 * Bridges BleMesh.Listener to DataCallback: each notification's bytes pass through unmodified, so
 * the receiver must call LightCommands.decodeData to read them.
 */
package com.belretor.oden.dxyled_telink.app.Service.command;

import com.belretor.oden.dxyled_telink.core.ble.callback.DataCallback;
import com.odenble.BleMesh;

/**
 * Hands the mesh's notifications, still masked, to the app's data listener.
 */
class MeshDataListener implements BleMesh.Listener {
    final DataCallback callback;

    MeshDataListener(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNotify(byte[] data) {
        callback.onReceiveData(data);
    }
}
