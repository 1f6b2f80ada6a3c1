/*
 * Listener for both kinds of click on the device grid. It looks up the Entry by position in the
 * adapter and passes the stored device to that Entry's own DeviceClickListener.
 */
package com.belretor.oden.dxyled_telink.app.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands a click on a grid cell to the entry's listener; a long click only for a light.
 */
public class DeviceItemClickListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    final DeviceGridAdapter adapter;

    public DeviceItemClickListener(DeviceGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DeviceGridAdapter.Entry entry = adapter.getItem(position);
        entry.listener.onDeviceClick(entry.device, entry.type, entry.extra);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        DeviceGridAdapter.Entry entry = adapter.getItem(position);
        if (entry.type == DeviceType.LIGHT) {
            entry.listener.onDeviceLongClick(entry.device);
        }
        // Returns true for folders too, so a long click is always consumed and never also fires as
        // a normal click.
        return true;
    }
}
