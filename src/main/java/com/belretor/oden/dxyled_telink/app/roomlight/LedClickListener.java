/*
 * Click listener for img_led that forwards every click to RoomLightFragmentImpl.onLedClick,
 * whichever view was clicked.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import android.view.View;

class LedClickListener implements View.OnClickListener {
    final RoomLightFragmentImpl fragment;

    LedClickListener(RoomLightFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onLedClick();
    }
}
