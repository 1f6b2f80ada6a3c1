/*
 * Binds RoomLightFragment to its views and broadcasts by hand. onCreate registers receivers for
 * voice data and LIGHT_STATE_CODE, and onViewCreated fires the view notifier. onViewChanged then
 * looks up each view by id, attaches click and seek-bar listeners that forward into the base
 * class, and calls initViews. onDestroy unregisters both receivers.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belretor.oden.dxyled_telink.R;
import com.belretor.oden.dxyled_telink.core.PreferenceStore;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RoomLightFragmentImpl
        extends RoomLightFragment
        implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier viewNotifier =
            new OnViewChangedNotifier();
    private View rootView;

    private final IntentFilter voiceFilter = new IntentFilter();
    private final BroadcastReceiver voiceReceiver = new VoiceDataReceiver(this);
    private final IntentFilter stateFilter = new IntentFilter();
    private final BroadcastReceiver stateReceiver = new LightStateReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes registerOnViewChangedListener in setupFilters
        // attach to it; the previous notifier is restored at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Must come before super.onCreate, which reads lightMode from the prefs created here.
        setupFilters(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Both registrations are undone in onDestroy on the same activity.
        getActivity().registerReceiver(voiceReceiver, voiceFilter);
        getActivity().registerReceiver(stateReceiver, stateFilter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, while rootView is null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing rootView before super.onDestroyView makes findViewById return null from then
        // on.
        rootView = null;
        super.onDestroyView();
    }

    private void setupFilters(Bundle bundle) {
        prefs = new PreferenceStore(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        voiceFilter.addAction("ACTION_VOICE_LISTENER_DATA");
        stateFilter.addAction("LIGHT_STATE_CODE");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up in the layout inflated by RoomLightFragment.onCreateView, and each
        // listener below is attached only if its view was found.
        lightStrongImage = ((ImageView) hasViews.findViewById(R.id.img_light_strong));
        lightSeekBar = ((SeekBar) hasViews.findViewById(R.id.seekbar_light));
        ledOffImage = ((ImageView) hasViews.findViewById(R.id.img_led_off));
        tempSeekBar = ((SeekBar) hasViews.findViewById(R.id.seekbar_temp));
        tempText = ((TextView) hasViews.findViewById(R.id.tv_colortemp));
        ledImage = ((ImageView) hasViews.findViewById(R.id.img_led));
        ledOnImage = ((ImageView) hasViews.findViewById(R.id.img_led_on));
        // switchImage and ledOffImage both lead to onSwitchClick, so either one toggles the light.
        switchImage = ((ImageView) hasViews.findViewById(R.id.img_switch_on));
        brightnessText = ((TextView) hasViews.findViewById(R.id.tv_brightness));

        if (ledImage != null) {
            ledImage.setOnClickListener(new LedClickListener(this));
        }

        if (switchImage != null) {
            switchImage.setOnClickListener(new SwitchClickListener(this));
        }

        if (ledOffImage != null) {
            ledOffImage.setOnClickListener(new LedOffClickListener(this));
        }

        if (lightSeekBar != null) {
            lightSeekBar.setOnSeekBarChangeListener(new LightSeekBarListener(this));
        }

        if (tempSeekBar != null) {
            tempSeekBar.setOnSeekBarChangeListener(new TempSeekBarListener(this));
        }

        // initViews runs last because it uses the images and the switch bound above.
        initViews();
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(voiceReceiver);
        getActivity().unregisterReceiver(stateReceiver);
        super.onDestroy();
    }
}
