/*
 * Adapts the mesh scan callback to the device screen: each name and MAC found goes to
 * BlesDeviceActivity.onLightFound, unchanged.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import com.odenble.BleMesh;

/**
 * Each light the search finds is saved and shown.
 */
class BlesDeviceScanListener implements BleMesh.ScanListener {
    final BlesDeviceActivity activity;

    BlesDeviceScanListener(BlesDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFound(String name, String mac) {
        activity.onLightFound(name, mac);
    }
}
