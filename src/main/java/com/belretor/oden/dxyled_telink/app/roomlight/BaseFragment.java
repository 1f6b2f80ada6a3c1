/*
 * Fragment that lists saved records through TextRowAdapter. initViews needs recyclerView already
 * set, and it must run before refreshList. refreshList reads the records through DeviceController
 * and rebuilds the rows in the same order, so a row's position is also its index in records.
 * onRowClick uses that index to send commands to ConnectStatue.controlAddr.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import android.app.Fragment;
import android.content.ContentValues;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belretor.oden.dxyled_telink.app.Service.command.LightCommands;
import com.belretor.oden.dxyled_telink.app.adapter.TextRowAdapter;
import com.belretor.oden.dxyled_telink.core.DeviceController;
import com.belretor.oden.dxyled_telink.model.ConnectStatue;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The scene tab: the saved records, newest first. A click applies one to the light.
 */
public class BaseFragment extends Fragment implements TextRowAdapter.RowClickListener {

    RecyclerView recyclerView;
    TextRowAdapter adapter;
    ArrayList<ContentValues> records = new ArrayList<ContentValues>();

    void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TextRowAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshList();
    }

    void refreshList() {
        records = new DeviceController(getActivity()).getRecords();
        ArrayList<String> rows = new ArrayList<String>();
        DateFormat format = DateFormat.getDateTimeInstance();
        for (ContentValues record : records) {
            // Each row is the record's name, two spaces, and its time in the locale's date-time
            // format.
            rows.add(record.getAsString("name") + "  " + format.format(new Date(record.getAsLong("time"))));
        }
        adapter.setRows(rows);
    }

    /** Type 1 sets the brightness and temperature packed in its scene id; type 0 turns the light off. */
    @Override
    public void onRowClick(int position) {
        ContentValues record = records.get(position);
        // e.g. sceanId 0xC864 gives brightness 0x64 = 100 and temperature 0xC8 = 200.
        int sceanId = record.getAsInteger("sceanId");
        if (record.getAsInteger("type") == 1) {
            LightCommands.setBrightness(sceanId & 255, ConnectStatue.controlAddr);
            LightCommands.setColorTemp((sceanId >> 8) & 255, ConnectStatue.controlAddr);
        } else {
            LightCommands.switchLight(false, ConnectStatue.controlAddr);
        }
    }
}
