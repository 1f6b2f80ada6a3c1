/*
 * Click listener for img_led_off that calls onSwitchClick, so this image toggles the light the
 * same way the switch image does.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import android.view.View;

class LedOffClickListener implements View.OnClickListener {
    final RoomLightFragmentImpl fragment;

    LedOffClickListener(RoomLightFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onSwitchClick();
    }
}
