/*
 * Click listener for img_switch_on that calls onSwitchClick, toggling the light and sending the
 * matching command.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import android.view.View;

class SwitchClickListener implements View.OnClickListener {
    final RoomLightFragmentImpl fragment;

    SwitchClickListener(RoomLightFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onSwitchClick();
    }
}
