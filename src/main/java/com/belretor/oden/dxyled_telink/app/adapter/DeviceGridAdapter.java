/*
 * Grid adapter over a private list of Entry objects. add appends an entry along with the listener
 * that DeviceItemClickListener later calls; setLabel later attaches status text and a color to
 * matching lights; getView draws each entry as one TextView. Every change calls
 * notifyDataSetChanged so the grid redraws.
 */
package com.belretor.oden.dxyled_telink.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belretor.oden.dxyled_telink.core.BleDevice;

import java.util.ArrayList;

/**
 * The device grid: one text cell for each light or folder, with the label that its status gives.
 */
public class DeviceGridAdapter extends BaseAdapter {

    /**
     * One cell; its label starts empty and its color black until setLabel changes them.
     */
    static class Entry {
        BleDevice device;
        DeviceType type;
        int extra;
        DeviceClickListener listener;
        String label = "";
        int color = Color.BLACK;
    }

    private final Context context;
    private final ArrayList<Entry> entries = new ArrayList<Entry>();

    public DeviceGridAdapter(Context context) {
        this.context = context;
    }

    public void add(BleDevice device, DeviceType type, int extra, DeviceClickListener listener) {
        Entry entry = new Entry();
        entry.device = device;
        entry.type = type;
        entry.extra = extra;
        entry.listener = listener;
        entries.add(entry);
        notifyDataSetChanged();
    }

    public void clear() {
        entries.clear();
        notifyDataSetChanged();
    }

    public void setLabel(String address, String label, int color) {
        for (Entry entry : entries) {
            // Only LIGHT entries match, and every one with that address is updated. With no match
            // nothing changes, but the grid still redraws.
            if (entry.type == DeviceType.LIGHT && entry.device.address.equals(address)) {
                entry.label = label;
                entry.color = color;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Entry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused; simple_list_item_1 inflates to a single TextView, which the
        // cast relies on.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        Entry entry = entries.get(position);
        // An empty label shows the name alone; otherwise the name and the label go on two lines.
        view.setText(entry.label.isEmpty() ? entry.device.name : entry.device.name + "\n" + entry.label);
        view.setTextColor(entry.color);
        return view;
    }
}
