/*
 * Exercises the device grid. Searching fills it with the lights BleMesh reports and saves them
 * through FolderHelper, and without location permission the grid asks for it instead. Tapping a
 * light opens the light screen, or toasts when the light is out of range, and a long press makes a
 * folder whose tap addresses a group. Share sends the saved lights, and tapping the title reloads
 * them. cells renders every adapter cell to one string so a test compares the whole grid at once.
 */
package com.belretor.oden.dxyled_telink;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belretor.oden.dxyled_telink.app.Activity.BleLightsActivity_;
import com.belretor.oden.dxyled_telink.app.Activity.BlesDeviceActivity_;
import com.belretor.oden.dxyled_telink.data.helper.FolderHelper;
import com.belretor.oden.dxyled_telink.model.BlesItem;
import com.belretor.oden.dxyled_telink.model.ConnectStatue;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceGridTest extends AppTest {

    private String cells(BlesDeviceActivity_ grid) {
        GridView view = (GridView) grid.findViewById(R.id.gride);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Each cell is built fresh with no view to recycle and must be a TextView; every name
            // gets a trailing '|', so an empty grid gives "" and two lights give "A|B|".
            text.append(((TextView) view.getAdapter().getView(i, null, view)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void searchShowsAndSavesTheLightsInRange() {
        BlesDeviceActivity_ grid = search();
        assertTrue(cells(grid).contains("Living room|"));
        assertTrue(cells(grid).contains("Bedroom|"));
        // split drops the trailing empty piece, so "A|B|" counts 2, which must equal the number of
        // saved items.
        assertEquals(cells(grid).split("\\|").length, FolderHelper.getInstance(app).getItems().size());
        assertFalse(grid.findViewById(R.id.pro_search).isShown());
    }

    @Test
    public void searchWithoutLocationAsksForIt() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BlesDeviceActivity_ grid = search();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(grid).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("", cells(grid));
    }

    @Test
    public void openingALightConnectsAndShowsTheLightScreen() {
        BleLightsActivity_ lights = openLight(0);
        assertEquals("Living room", lights.getIntent().getStringExtra("mTitle"));
        assertFalse(ConnectStatue.isConnectGroup);
        // BleMesh.write reads a target address as byte 0 plus byte 1 shifted left by 8, so {10, 0}
        // is 10, the address the living-room light replies with.
        assertArrayEquals(new byte[]{10, 0}, ConnectStatue.controlAddr);
    }

    @Test
    public void aLightOutOfRangeGivesAMessageAndClosesTheDialog() {
        // This MAC was never added to BleMesh, so BleMesh.connect returns false for it. start
        // without search lists only saved items, which puts Attic at position 0.
        FolderHelper.getInstance(app).saveItem(new BlesItem("Attic", "", "A4:C1:38:00:00:7F", "", "", (byte) 0, "#000000", 0), false);
        BlesDeviceActivity_ grid = start();
        ((GridView) grid.findViewById(R.id.gride)).performItemClick(null, 0, 0);
        idle(0);
        assertEquals("Light not in range: Attic", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(grid).getNextStartedActivity());
    }

    @Test
    public void aFolderGroupsItsLightsOnTheMesh() {
        BlesDeviceActivity_ grid = search();
        GridView view = (GridView) grid.findViewById(R.id.gride);
        // The long press calls the listener directly on the first cell, with no item view.
        view.getOnItemLongClickListener().onItemLongClick(view, null, 0, 0);
        idle(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Hall");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(cells(grid).endsWith("Hall|"));
        BleLightsActivity_ lights = open(grid, view.getAdapter().getCount() - 1);
        // Read low byte first, {1, 0x80} is 0x8001, the folder's group address.
        assertArrayEquals(new byte[]{1, (byte) 0x80}, ConnectStatue.controlAddr);
        lights.findViewById(R.id.img_switch_on).performClick();
        // With the group as target, only the light taken into the folder switches off (2), while
        // the bedroom stays on (1); byte 9 of a status is 1 for on and 2 for off.
        assertEquals(2, status(LIVING)[9]);
        assertEquals(1, status(BEDROOM)[9]);
    }

    @Test
    public void shareSendsTheSavedLights() {
        BlesDeviceActivity_ grid = search();
        grid.findViewById(R.id.img_share).performClick();
        // The share click starts a chooser, and the send intent it wraps travels in EXTRA_INTENT.
        Intent send = shadowOf(grid).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Living room " + LIVING + "\n"));
    }

    @Test
    public void savedLightsShowAtStartAndTheTitleReloadsThem() {
        FolderHelper helper = FolderHelper.getInstance(app);
        helper.saveItem(new BlesItem("Attic", "", "A4:C1:38:00:00:7F", "", "", (byte) 0, "#000000", 0), false);
        BlesDeviceActivity_ grid = start();
        // Before any search the grid shows only what FolderHelper already holds.
        assertEquals("Attic|", cells(grid));
        helper.saveItem(new BlesItem("Cellar", "", "A4:C1:38:00:00:7E", "", "", (byte) 0, "#000000", 0), false);
        grid.findViewById(R.id.tv_title).performClick();
        idle(0);
        assertEquals("Attic|Cellar|", cells(grid));
    }
}
