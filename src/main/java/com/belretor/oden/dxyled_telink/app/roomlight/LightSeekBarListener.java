/*
 * Forwards the brightness bar's touch start, progress and touch stop events to
 * RoomLightFragmentImpl.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import android.widget.SeekBar;

class LightSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final RoomLightFragmentImpl fragment;

    LightSeekBarListener(RoomLightFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // fromUser is dropped, so progress set by code also reaches onLightProgress; only the
        // static ignore flag keeps such updates from being sent.
        fragment.onLightProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        fragment.onLightSeekStart();
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        fragment.onLightSeekStop();
    }
}
