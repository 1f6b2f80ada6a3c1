/*
 * Edits one alarm and sends it to the light at ConnectStatue.controlAddr. The fields hour, minute,
 * repeat, mode, index and isAdd must hold the alarm before initViews copies them into the views.
 * After that, the time picker holds the time that OK sends, not hour and minute. The repeat bits
 * go out to a dialog and come back through a broadcast that AlarmAddRepeatReceiver hands to
 * setRepeat. OK writes the alarm and Delete removes it, both under the same index, and both close
 * the screen.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belretor.oden.dxyled_telink.R;
import com.belretor.oden.dxyled_telink.app.Service.command.LightCommands;
import com.belretor.oden.dxyled_telink.app.view.CustomDialog;
import com.belretor.oden.dxyled_telink.model.ConnectStatue;

/**
 * Edits one alarm of the light: its time, the days it repeats on (bit 0 Sunday ... bit 6
 * Saturday) and whether it turns the light on (mode 1) or off (mode 0).
 */
public class AlarmAddActivity extends Activity {

    CustomDialog dialog;
    TextView modeText;
    TextView okText;
    TextView repeatText;
    RelativeLayout modeLayout;
    RelativeLayout deleteLayout;
    RelativeLayout repeatLayout;
    ImageButton backButton;
    TimePicker timePicker;
    byte hour;
    byte minute;
    /**
     * Bit day set means the alarm repeats on that day. Only bits 0 to 6 are read, and 0 means it
     * fires once.
     */
    byte repeat;
    byte mode;
    /**
     * The light's slot for this alarm, used by both setAlarm and deleteAlarm.
     */
    byte index;
    int position;
    boolean isAdd;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void initViews() {
        timePicker.setIs24HourView(true);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        setRepeat(repeat);
        modeText.setText(mode == 1 ? R.string.turn_on : R.string.turn_off);
        // A new alarm has nothing on the light to delete, so the delete row is hidden.
        deleteLayout.setVisibility(isAdd ? View.GONE : View.VISIBLE);
    }

    void onModeClick() {
        // Any mode other than 1 becomes 1, so an unexpected value flips to turning on.
        mode = (byte) (mode == 1 ? 0 : 1);
        modeText.setText(mode == 1 ? R.string.turn_on : R.string.turn_off);
    }

    void onRepeatClick() {
        boolean[] checked = new boolean[7];
        for (int day = 0; day < 7; day++) {
            checked[day] = (repeat & 1 << day) != 0;
        }
        // The listener works on its own copy of the bits. Ticks change nothing here until OK
        // broadcasts them, and closing the dialog any other way drops them.
        AlarmAddRepeatDialogListener listener = new AlarmAddRepeatDialogListener(this, repeat);
        new AlertDialog.Builder(this)
                .setTitle(R.string.repeat)
                .setMultiChoiceItems(R.array.weekdays, checked, listener)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    void setRepeat(byte days) {
        repeat = days;
        repeatText.setText(repeatText(this, repeat));
    }

    void onOkClick() {
        LightCommands.setAlarm(ConnectStatue.controlAddr, index, (byte) timePicker.getHour(), (byte) timePicker.getMinute(), repeat, mode);
        finish();
    }

    void onDeleteClick() {
        LightCommands.deleteAlarm(ConnectStatue.controlAddr, index);
        finish();
    }

    /** The days of a repeat byte, or "once" when it has none. */
    static String repeatText(Context context, byte repeat) {
        String[] weekdays = context.getResources().getStringArray(R.array.weekdays);
        StringBuilder text = new StringBuilder();
        for (int day = 0; day < 7; day++) {
            // Example: repeat 34 has bits 1 and 5 set, giving weekdays[1] and weekdays[5] joined
            // by one space.
            if ((repeat & 1 << day) != 0) {
                text.append(text.length() == 0 ? "" : " ").append(weekdays[day]);
            }
        }
        return text.length() == 0 ? context.getString(R.string.once) : text.toString();
    }
}
