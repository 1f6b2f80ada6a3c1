/*
 * Robolectric tests of one light's alarm screens, built on AppTest's helpers. Each test starts
 * from two alarms written straight to the LIVING light and opens the list through the light
 * screen's settings. It then acts on the list or on its add or edit screen, and checks what the
 * light holds through ask. ask gives reply arrays, so bytes 5 to 9 are p0 to p4: index, hour,
 * minute, repeat and mode, in setAlarm's order.
 */
package com.belretor.oden.dxyled_telink;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belretor.oden.dxyled_telink.app.Activity.AlarmAddActivity_;
import com.belretor.oden.dxyled_telink.app.Activity.AlarmSetActivity_;
import com.belretor.oden.dxyled_telink.app.Activity.BleLightsActivity_;
import com.belretor.oden.dxyled_telink.app.Service.command.LightCommands;
import com.odenble.BleMesh;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AlarmTest extends AppTest {

    /** Alarm 0: 07:30 on weekdays, turns on; alarm 2: 22:05 once, turns off. */
    @Before
    public void setAlarms() {
        // The arguments after the address are index, hour, minute, repeat and mode. 0x3E sets bits
        // 1 to 5, shown as Mon to Fri, and index 1 is left free.
        LightCommands.setAlarm(LightCommands.address(LIVING), (byte) 0, (byte) 7, (byte) 30, (byte) 0x3E, (byte) 1);
        LightCommands.setAlarm(LightCommands.address(LIVING), (byte) 2, (byte) 22, (byte) 5, (byte) 0, (byte) 0);
    }

    /**
     * Opens light 0, taps its settings item and returns the alarm list activity that this starts.
     */
    private AlarmSetActivity_ alarmList() {
        BleLightsActivity_ lights = openLight(0);
        lights.findViewById(R.id.rl_setting).performClick();
        return next(lights);
    }

    private String row(Activity list, int position) {
        RecyclerView view = (RecyclerView) list.findViewById(R.id.mRecyclerView);
        // Reads a row's text straight from the RecyclerView's holder at that adapter position.
        return ((TextView) view.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private AlarmAddActivity_ editRow(AlarmSetActivity_ list, int position) {
        ((RecyclerView) list.findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(position).itemView.performClick();
        return next(list);
    }

    @Test
    public void theListShowsTheLightsAlarmsAndReadsThemAgain() {
        AlarmSetActivity_ list = alarmList();
        // The list shows alarm 0 first, then alarm 2, each as time, days and mode.
        assertEquals("07:30  Mon Tue Wed Thu Fri  Turn on", row(list, 0));
        assertEquals("22:05  Once  Turn off", row(list, 1));
        LightCommands.deleteAlarm(LightCommands.address(LIVING), (byte) 2);
        // Deleting on the light does not change the list until img_menu reads it again.
        list.findViewById(R.id.img_menu).performClick();
        idle(0);
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        list.findViewById(R.id.img_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void addTakesTheFirstFreeIndexAndWritesTheAlarm() {
        AlarmSetActivity_ list = alarmList();
        list.findViewById(R.id.img_add).performClick();
        AlarmAddActivity_ add = next(list);
        Intent extras = add.getIntent();
        // Indexes 0 and 2 are taken, so 1 is the first free one, and a new alarm starts with
        // repeat 0.
        assertEquals(1, extras.getByteExtra("nowIndex", (byte) -1));
        assertEquals(0, extras.getByteExtra("nowRepeat", (byte) -1));
        assertFalse(add.findViewById(R.id.rl_delete).isShown());
        ((TimePicker) add.findViewById(R.id.mTimePicker)).setHour(6);
        ((TimePicker) add.findViewById(R.id.mTimePicker)).setMinute(15);
        add.findViewById(R.id.tv_ok).performClick();
        assertTrue(add.isFinishing());
        byte[] alarm = ask(LIVING, true).get(1);
        // Expected: index 1, 6:15, no repeat days, mode 1.
        assertEquals("1 6 15 0 1", alarm[5] + " " + alarm[6] + " " + alarm[7] + " " + alarm[8] + " " + alarm[9]);
    }

    @Test
    public void editShowsTheAlarmAndRewritesItsIndex() {
        AlarmAddActivity_ edit = editRow(alarmList(), 1);
        TimePicker picker = (TimePicker) edit.findViewById(R.id.mTimePicker);
        assertEquals(22, (int) picker.getHour());
        assertEquals(5, (int) picker.getMinute());
        picker.setMinute(45);
        edit.findViewById(R.id.tv_ok).performClick();
        // The edit rewrites index 2 in place: only the minute changes, and the light still holds
        // two alarms.
        assertEquals(45, ask(LIVING, true).get(1)[7]);
        assertEquals(2, ask(LIVING, true).size());
    }

    @Test
    public void deleteRemovesTheAlarmFromTheLight() {
        AlarmSetActivity_ list = alarmList();
        AlarmAddActivity_ edit = editRow(list, 0);
        edit.findViewById(R.id.rl_delete).performClick();
        // With alarm 0 gone, the only alarm left is index 2.
        assertEquals(2, ask(LIVING, true).get(0)[5]);
        assertEquals(1, ask(LIVING, true).size());
    }

    @Test
    public void modeFlipsAndRepeatDaysAreChosen() {
        AlarmAddActivity_ edit = editRow(alarmList(), 1);
        // Row 1's mode was 0, Turn off, and one tap flips it.
        edit.findViewById(R.id.rl_mode).performClick();
        assertEquals("Turn on", ((TextView) edit.findViewById(R.id.tv_mode)).getText().toString());
        edit.findViewById(R.id.rl_repeat).performClick();
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        days.getListView().performItemClick(null, 1, 0);
        days.getListView().performItemClick(null, 6, 0);
        days.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("Mon Sat", ((TextView) edit.findViewById(R.id.tv_repeat)).getText().toString());
        edit.findViewById(R.id.tv_ok).performClick();
        byte[] alarm = ask(LIVING, true).get(1);
        // Items 1 and 6 set bits 1 and 6, so 2 + 64 = 0x42, shown as Mon Sat.
        assertEquals(0x42, alarm[8]);
        assertEquals(1, alarm[9]);
    }

    @Test
    public void disconnectShowsTheDialogOnBothScreens() {
        AlarmSetActivity_ list = alarmList();
        BleMesh.disconnect(list);
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The connect-success broadcast hides the dialog that the disconnect showed; the edit
        // screen then repeats the disconnect check.
        list.sendBroadcast(new Intent("com.belretor.oden.ACTION_CONNECT_SUCCESS"));
        idle(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AlarmAddActivity_ edit = editRow(list, 0);
        BleMesh.disconnect(edit);
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
