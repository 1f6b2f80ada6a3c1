/*
 * Lists the alarms read from the light at ConnectStatue.controlAddr and opens the editor for a new
 * or chosen alarm. Each resume installs AlarmSetDataCallback and asks the light for its alarms
 * again, so edits made in the editor show once the light replies. Replies arrive one per alarm
 * through onAlarm, which keeps each index at most once in the list and redraws the rows.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belretor.oden.dxyled_telink.R;
import com.belretor.oden.dxyled_telink.app.Service.command.LightCommands;
import com.belretor.oden.dxyled_telink.app.adapter.TextRowAdapter;
import com.belretor.oden.dxyled_telink.app.view.CustomDialog;
import com.belretor.oden.dxyled_telink.model.ConnectStatue;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The alarms stored on the light, kept as their decoded ALARM replies:
 * [5] index, [6] hour, [7] minute, [8] repeat, [9] mode.
 */
public class AlarmSetActivity extends Activity implements TextRowAdapter.RowClickListener {

    CustomDialog dialog;
    ImageButton addButton;
    ImageButton backButton;
    ImageButton menuButton;
    TextView titleText;
    RecyclerView recyclerView;
    TextRowAdapter adapter;
    /**
     * Each entry is a whole decoded reply. A row's position in the adapter is its position here,
     * and onRowClick relies on that.
     */
    final ArrayList<byte[]> alarms = new ArrayList<byte[]>();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TextRowAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Installed before queryAlarms so that the replies it triggers reach onAlarm.
        LightCommands.setOnReceiveDataListener(new AlarmSetDataCallback(this));
        readAlarms();
    }

    void readAlarms() {
        // Old rows are cleared first so alarms deleted on the light do not linger. The list fills
        // again as replies come in.
        alarms.clear();
        refreshList();
        LightCommands.queryAlarms(ConnectStatue.controlAddr);
    }

    /** A reply replaces the alarm of the same index. */
    void onAlarm(byte[] reply) {
        for (int i = 0; i < alarms.size(); i++) {
            if (alarms.get(i)[5] == reply[5]) {
                // The old alarm is removed and the reply is appended, so an updated alarm moves to
                // the end of the list.
                alarms.remove(i);
                break;
            }
        }
        alarms.add(reply);
        refreshList();
    }

    public void refreshList() {
        ArrayList<String> rows = new ArrayList<String>();
        for (byte[] alarm : alarms) {
            rows.add(String.format("%02d:%02d  %s  %s", alarm[6], alarm[7], AlarmAddActivity.repeatText(this, alarm[8]),
                    getString(alarm[9] == 1 ? R.string.turn_on : R.string.turn_off)));
        }
        adapter.setRows(rows);
    }

    /** The lowest index that no alarm uses. */
    byte firstFreeIndex() {
        boolean[] used = new boolean[256];
        for (byte[] alarm : alarms) {
            // Masking with 255 turns a negative byte into 128 to 255, so every index maps into the
            // table.
            used[alarm[5] & 255] = true;
        }
        int index = 0;
        // Example: with indexes 0, 1 and 3 in use, the loop stops at 2.
        while (used[index]) {
            index++;
        }
        return (byte) index;
    }

    void onAddClick() {
        Calendar now = Calendar.getInstance();
        // A new alarm starts at the current time, fires once (0), turns the light on (1) and takes
        // the lowest free index.
        openEditor((byte) now.get(Calendar.HOUR_OF_DAY), (byte) now.get(Calendar.MINUTE), (byte) 0, (byte) 1,
                firstFreeIndex(), alarms.size(), true);
    }

    @Override
    public void onRowClick(int position) {
        byte[] alarm = alarms.get(position);
        openEditor(alarm[6], alarm[7], alarm[8], alarm[9], alarm[5], position, false);
    }

    private void openEditor(byte hour, byte minute, byte repeat, byte mode, byte index, int position, boolean isAdd) {
        startActivity(new Intent(this, AlarmAddActivity_.class)
                .putExtra("nowHour", hour)
                .putExtra("nowMin", minute)
                .putExtra("nowRepeat", repeat)
                .putExtra("nowMode", mode)
                .putExtra("nowIndex", index)
                .putExtra("position", position)
                .putExtra("isAdd", isAdd));
    }
}
