/*
 * Callback the grid calls with an entry's device, type and extra value on a click, and with the
 * device on a long click.
 */
package com.belretor.oden.dxyled_telink.app.adapter;

import com.belretor.oden.dxyled_telink.core.BleDevice;

public interface DeviceClickListener {
    void onDeviceClick(BleDevice device, DeviceType type, int extra);

    void onDeviceLongClick(BleDevice device);
}
