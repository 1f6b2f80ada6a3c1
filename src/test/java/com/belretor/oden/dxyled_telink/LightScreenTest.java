/*
 * Drives the light screen opened on the living-room light: its title, scene tab, settings and
 * rename menu, and its disconnect dialog. It also checks how the switch, brightness and
 * temperature controls become packets by reading the light's status back with status(LIVING). In
 * that status, byte 6 is brightness, 7 cold, 8 warm, and 9 is 1 for on and 2 for off, the layout
 * BleMesh.reply writes. image reports which drawable resource the switch icon was last set from.
 */
package com.belretor.oden.dxyled_telink;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belretor.oden.dxyled_telink.app.Activity.AlarmSetActivity_;
import com.belretor.oden.dxyled_telink.app.Activity.BleLightsActivity_;
import com.belretor.oden.dxyled_telink.app.Service.command.LightCommands;
import com.belretor.oden.dxyled_telink.app.roomlight.FieldViewFragment;
import com.belretor.oden.dxyled_telink.app.roomlight.RoomLightFragmentImpl;
import com.belretor.oden.dxyled_telink.core.DeviceController;
import com.belretor.oden.dxyled_telink.core.PreferenceStore;
import com.odenble.BleMesh;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LightScreenTest extends AppTest {

    private int image(BleLightsActivity_ lights) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it compares
        // directly with R.drawable constants.
        return shadowOf(((ImageView) lights.findViewById(R.id.img_switch_on)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void titleTabsMenuAndBack() {
        BleLightsActivity_ lights = openLight(0);
        assertEquals("Living room", ((TextView) lights.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(lights.getFragmentManager().findFragmentById(R.id.fl_content) instanceof RoomLightFragmentImpl);
        lights.findViewById(R.id.rl_scene).performClick();
        idle(0);
        assertTrue(lights.getFragmentManager().findFragmentById(R.id.fl_content) instanceof FieldViewFragment);
        assertTrue(lights.findViewById(R.id.view_scene).isShown());
        assertFalse(lights.findViewById(R.id.view_light).isShown());
        lights.findViewById(R.id.rl_setting).performClick();
        // Only the started intent is checked; the alarm screen itself is never built.
        assertEquals(AlarmSetActivity_.class.getName(), shadowOf(lights).getNextStartedActivity().getComponent().getClassName());
        lights.findViewById(R.id.img_menu).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Desk");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("Desk", ((TextView) lights.findViewById(R.id.tv_title)).getText().toString());
        lights.findViewById(R.id.img_back).performClick();
        assertTrue(lights.isFinishing());
    }

    @Test
    public void disconnectShowsTheDialogAndConnectingClosesIt() {
        BleLightsActivity_ lights = openLight(0);
        // BleMesh.disconnect broadcasts the disconnect action, and receivers run when the looper
        // is idled, hence idle(0) before each check.
        BleMesh.disconnect(lights);
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        lights.sendBroadcast(new Intent("com.belretor.oden.ACTION_CONNECT_SUCCESS"));
        idle(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void switchTurnsTheLightOffAndOn() {
        BleLightsActivity_ lights = openLight(0);
        lights.findViewById(R.id.img_switch_on).performClick();
        assertEquals(2, status(LIVING)[9]);
        assertEquals(R.drawable.switch_off, image(lights));
        assertFalse(lights.findViewById(R.id.seekbar_light).isShown());
        // The switch tap also saved one scene record through DeviceController.
        assertEquals(1, new DeviceController(lights).getRecords().size());
        // Turning the light back on goes through img_led_off, not through the switch icon.
        lights.findViewById(R.id.img_led_off).performClick();
        assertEquals(1, status(LIVING)[9]);
        assertEquals(R.drawable.switch_on, image(lights));
        assertTrue(lights.findViewById(R.id.seekbar_light).isShown());
    }

    @Test
    public void brightnessIsThrottledNeverUnderTenAndSentOnRelease() throws InterruptedException {
        BleLightsActivity_ lights = openLight(0);
        SeekBar bar = (SeekBar) lights.findViewById(R.id.seekbar_light);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(60);
        // Waits in real time so that the next value falls outside the throttle window that began
        // when 60 was sent.
        Thread.sleep(150);
        bar.setProgress(3);
        bar.setProgress(50);
        // Trace: 60 is sent, then 3 arrives after the wait and is raised to 10. 50 follows at
        // once, inside the new window, and is held back, so the light reads 10. Releasing then
        // sends the last progress, 50.
        assertEquals(10, status(LIVING)[6]);
        listener.onStopTrackingTouch(bar);
        assertEquals(50, status(LIVING)[6]);
    }

    @Test
    public void temperatureSetsWarmAndColdAndIsSentAgainAfterRelease() {
        BleLightsActivity_ lights = openLight(0);
        SeekBar bar = (SeekBar) lights.findViewById(R.id.seekbar_temp);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(200);
        bar.setProgress(201);
        listener.onStopTrackingTouch(bar);
        // Progress 201 sets warm to 201 and cold to 255 - 201 = 54; the earlier 200 is superseded.
        assertEquals(54, status(LIVING)[7]);
        // This overwrites the light directly with warm 0. Within 250 ms the screen sends its last
        // temperature again, so warm reads 201 again, -55 as a signed byte.
        LightCommands.setColorTemp(0, LightCommands.address(LIVING));
        idle(250);
        assertEquals((byte) 201, status(LIVING)[8]);
    }

    @Test
    public void theLightsStatusMovesTheControlsWithoutEcho() {
        byte[] living = LightCommands.address(LIVING);
        LightCommands.setBrightness(40, living);
        LightCommands.setColorTemp(30, living);
        LightCommands.switchLight(false, living);
        // The state is set on the light before the screen opens, so the controls can only follow
        // the status the screen reads back.
        BleLightsActivity_ lights = openLight(0);
        assertEquals(40, ((SeekBar) lights.findViewById(R.id.seekbar_light)).getProgress());
        assertEquals(30, ((SeekBar) lights.findViewById(R.id.seekbar_temp)).getProgress());
        assertEquals(R.drawable.switch_off, image(lights));
        assertEquals(View.GONE, lights.findViewById(R.id.seekbar_temp).getVisibility());
        // No record was saved, unlike a tap on the switch, which saves one.
        assertEquals(0, new DeviceController(lights).getRecords().size());
    }

    @Test
    public void voiceDataSetsTheGlow() {
        BleLightsActivity_ lights = openLight(0);
        lights.sendBroadcast(new Intent("ACTION_VOICE_LISTENER_DATA").putExtra("VOICE_LISTENER_DATA", (byte) 100));
        idle(0);
        assertEquals(148, ((ImageView) lights.findViewById(R.id.img_led_on)).getImageAlpha());
    }

    @Test
    public void pauseStoresTheLightsState() {
        byte[] living = LightCommands.address(LIVING);
        LightCommands.setBrightness(70, living);
        LightCommands.setColorTemp(20, living);
        LightCommands.switchLight(false, living);
        openLight(0);
        // Pause is driven through shown, the controller next kept for this screen. The store then
        // holds what the screen read from the light: brightness 70, colour temperature 20, off.
        shown.pause();
        PreferenceStore store = new PreferenceStore(app);
        assertEquals(70, (int) store.brightness().get());
        assertEquals(20, (int) store.colorTemp().get());
        assertFalse(store.lightOn().get());
    }
}
