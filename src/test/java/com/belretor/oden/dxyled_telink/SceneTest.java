/*
 * Checks the scene tab of the light screen: records saved through DeviceController are listed
 * newest first, and tapping one applies it to the living-room light.
 */
package com.belretor.oden.dxyled_telink;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belretor.oden.dxyled_telink.app.Activity.BleLightsActivity_;
import com.belretor.oden.dxyled_telink.core.DeviceController;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SceneTest extends AppTest {

    private RecyclerView scenes(BleLightsActivity_ lights) {
        lights.findViewById(R.id.rl_scene).performClick();
        idle(0);
        return (RecyclerView) lights.findViewById(R.id.mRecyclerView);
    }

    private String row(RecyclerView list, int position) {
        // A row exists only for a laid-out position; a position that is not laid out gives null
        // here.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    @Test
    public void theSceneTabListsTheRecordsNewestFirst() {
        BleLightsActivity_ lights = openLight(0);
        lights.findViewById(R.id.img_switch_on).performClick();
        RecyclerView list = scenes(lights);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(row(list, 0).startsWith("关灯"));
        new DeviceController(lights).saveRecord("Reading", 1, 0);
        idle(0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(row(list, 0).startsWith("Reading"));
    }

    @Test
    public void aRecordIsAppliedToTheLight() {
        BleLightsActivity_ lights = openLight(0);
        new DeviceController(lights).saveRecord("Dim", 0, 0);
        // The value packs 225, 30 and 50 into bytes 2, 1 and 0, giving 14753330.
        new DeviceController(lights).saveRecord("Warm", 1, (225 << 16) + (30 << 8) + 50);
        RecyclerView list = scenes(lights);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Row 0 is Warm, the newer record: its low byte 50 becomes the brightness and the next
        // byte 30 the warm value. Row 1, Dim, switches the light off.
        assertEquals(50, status(LIVING)[6]);
        assertEquals(30, status(LIVING)[8]);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, status(LIVING)[9]);
    }
}
