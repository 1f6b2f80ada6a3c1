/*
 * Checks the splash hand-off to the grid, the packet path between LightCommands and the lights
 * BleMesh holds, and how FolderHelper stores lights, folders and scene records.
 */
package com.belretor.oden.dxyled_telink;

import android.widget.TextView;

import com.belretor.oden.dxyled_telink.app.Activity.BlesDeviceActivity_;
import com.belretor.oden.dxyled_telink.app.Service.command.LightCommands;
import com.belretor.oden.dxyled_telink.data.helper.FolderHelper;
import com.belretor.oden.dxyled_telink.model.BlesItem;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    @Test
    public void splashLeadsToTheDeviceGrid() {
        BlesDeviceActivity_ grid = start();
        assertEquals("LED Lights", ((TextView) grid.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void packetsReachTheAddressedLightAndItsStatusComesBackDecoded() {
        byte[] living = LightCommands.address(LIVING);
        LightCommands.switchLight(false, living);
        LightCommands.setBrightness(40, living);
        LightCommands.setColorTemp(200, living);
        // The status from BleMesh.reply reads address 10 and the opcode at index 4, then 0 and
        // brightness 40. Cold is 55 = 255 - 200, warm is 200, and 2 means off.
        assertArrayEquals(new byte[]{10, 0, 0, 0, LightCommands.STATUS, 0, 40, 55, (byte) 200, 2}, status(LIVING));
        // The bedroom got none of these packets and keeps the values addLight gives: brightness
        // 100, cold 0, warm 255 (-1 as a byte) and on.
        assertEquals(Arrays.toString(new byte[]{100, 0, (byte) 255, 1}),
                Arrays.toString(Arrays.copyOfRange(status(BEDROOM), 6, 10)));
    }

    @Test
    public void folderHelperKeepsLightsFoldersAndRecords() {
        FolderHelper helper = FolderHelper.getInstance(app);
        helper.saveItem(new BlesItem("Bedroom", "", BEDROOM, "Upstairs", "", (byte) 0, "#000000", 0), true);
        // Saving Bedroom again without a folder adds no second item, so getItems still counts two.
        helper.saveItem(new BlesItem("Bedroom", "", BEDROOM, "", "", (byte) 0, "#000000", 0), false);
        helper.saveItem(new BlesItem("Living room", "", LIVING, "Downstairs", "", (byte) 0, "#000000", 0), true);
        assertEquals(Arrays.asList("Downstairs", "Upstairs"), helper.getFolderNames());
        assertEquals(BEDROOM, helper.getFolderItems("Upstairs").get(0).address);
        assertEquals(2, helper.getItems().size());
        helper.saveRecord("first", 0, 0, 1);
        helper.saveRecord("second", 1, 5, 2);
        // The newer record comes first, and its third argument is read back as sceanId.
        assertEquals("second", helper.getRecords().get(0).getAsString("name"));
        assertEquals(5, (int) helper.getRecords().get(0).getAsInteger("sceanId"));
    }
}
