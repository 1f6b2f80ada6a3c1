/*
 * Passes seek bar events to RoomLightFragmentImpl: touch start, each progress change and touch
 * stop, in that order while dragging.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import android.widget.SeekBar;

/**
 * Forwards every seekbar_temp event, as LightSeekBarListener does for seekbar_light.
 */
class TempSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final RoomLightFragmentImpl fragment;

    TempSeekBarListener(RoomLightFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // fromUser is ignored, so progress set from code also reaches onTempProgress.
        fragment.onTempProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        fragment.onTempSeekStart();
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        fragment.onTempSeekStop();
    }
}
