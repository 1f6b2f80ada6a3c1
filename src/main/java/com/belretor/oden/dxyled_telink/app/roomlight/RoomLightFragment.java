/*
 * Screen that controls one light or a group. A brightness bar, a colour-temperature bar and an
 * on/off switch send commands through LightCommands and log each change with
 * DeviceController.saveRecord, while the LED images are faded and tinted to mirror the values. On
 * start it installs LightStatusCallback and schedules status queries; replies come back as the
 * LIGHT_STATE_CODE broadcast, and updateLightState pushes them onto the bars. The static ignore
 * flags keep values applied from the device from being sent back. Views, listeners and receivers
 * are bound in RoomLightFragmentImpl.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belretor.oden.dxyled_telink.R;
import com.belretor.oden.dxyled_telink.app.Service.command.LightCommands;
import com.belretor.oden.dxyled_telink.app.util.Logger;
import com.belretor.oden.dxyled_telink.core.DeviceController;
import com.belretor.oden.dxyled_telink.core.PreferenceStore;
import com.belretor.oden.dxyled_telink.model.ConnectStatue;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.SeekBarProgressChange;
import org.androidannotations.annotations.SeekBarTouchStart;
import org.androidannotations.annotations.SeekBarTouchStop;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment
public class RoomLightFragment extends Fragment {

    /**
     * Static, so every instance shares it: toggleSwitch flips it, LightStatusCallback sets it from
     * status byte 9, and onPause saves it to prefs.
     */
    public static boolean lightOn = true;

    /**
     * Once a status query sets a flag, it swallows the next progress callback of its bar and is
     * then cleared, either by that callback or by updateLightState.
     */
    public static boolean ignoreLightChange = false;
    public static boolean ignoreTempChange = false;

    @Pref
    PreferenceStore prefs;

    @ViewById
    ImageView lightStrongImage, ledImage, ledOnImage, switchImage, ledOffImage;

    @ViewById
    SeekBar lightSeekBar, tempSeekBar;

    @ViewById
    TextView tempText, brightnessText;

    /**
     * Created in initViews; onTempSeekStop posts tempStopRunnable on it.
     */
    private Handler handler;
    DeviceController controller;

    /**
     * lastTime is shared by both bars and marks the last send or touch start; the progress
     * handlers send only when 100 ms or more have passed since then.
     */
    private long lastTime = 0;
    private long currentTime = 0;

    /**
     * Last values from the slider or the device; they default to 100 and 255 until a status reply
     * arrives, and also go into the record id and into prefs on pause.
     */
    int brightness = 100;
    int temperature = 255;

    /**
     * The green channel of the LED tint runs from normalcolor to normalcolor plus colorRangge.
     * Temperature 0 gives rgb(255, 200, 0), 128 gives rgb(255, 225, 128) since 128*50/255 is 25,
     * and 255 gives rgb(255, 250, 255).
     */
    private int normalcolor = 200, colorRangge = 50;

    private boolean showText = false;
    private int savedMode;

    /**
     * A single instance that reads temperature and brightness when it runs, not when it is posted.
     */
    Runnable tempStopRunnable = new SeekBarStopRunnable(this);

    @Receiver(actions = "LIGHT_STATE_CODE")
    public void updateLightState(){
        Logger.log("[RoomLightFragment]updateStatue");
        // Because the ignore flags are set, this does not send a command back. A bar that already
        // shows the value gives no callback, so the flags are cleared here too.
        lightSeekBar.setProgress(brightness);
        tempSeekBar.setProgress(temperature);
        ignoreLightChange = false;
        ignoreTempChange = false;

        // Both branches refresh alpha and tint, so the images already match the stored values when
        // the light is switched back on; only the switch image and visibility differ.
        if(lightOn){
            Logger.log("openflag");
            ledOnImage.setAlpha( toAlpha(brightness));
            lightStrongImage.setAlpha( toAlpha(brightness));
            ledOnImage.setColorFilter(Color.rgb(255,normalcolor+(temperature*colorRangge)/255,temperature));
            lightStrongImage.setColorFilter(Color.rgb(255,normalcolor+(temperature*colorRangge)/255,temperature));

            setSwitchImage(true);
            setViewsVisibility(View.VISIBLE);
        }else {
            Logger.log("!openflag");
            setSwitchImage(false);
            ledOnImage.setAlpha(toAlpha(brightness));
            lightStrongImage.setAlpha(toAlpha(brightness));
            ledOnImage.setColorFilter(Color.rgb(255, normalcolor + (temperature * colorRangge) / 255, temperature));
            lightStrongImage.setColorFilter(Color.rgb(255, normalcolor + (temperature * colorRangge) / 255, temperature));
            setViewsVisibility(View.GONE);
        }
        Logger.log("actions = Utils.LIGHT_STATE_CODE");
    }

    /**
     * Voice data changes only the LED images' alpha, and only while lightOn. brightness is left
     * alone, so the next slider move or status update restores the alpha.
     */
    @Receiver(actions = "ACTION_VOICE_LISTENER_DATA")
    public void onVoiceData(@Receiver.Extra("VOICE_LISTENER_DATA") byte data){
        Logger.log("[RoomLightFragment] voiceListener");
        if(lightOn){
            ledOnImage.setAlpha(toAlpha(data));
            lightStrongImage.setAlpha(toAlpha(data));
        }
    }

    @AfterViews
    void initViews(){
        // Images stay fully transparent until a status reply or slider move sets their alpha.
        // controller and handler are created here and must exist before any click or seek handler
        // runs, since those handlers use them.
        lightStrongImage.setAlpha(0);
        ledOnImage.setAlpha(0);

        setSwitchImage(false);
        controller = new DeviceController(getActivity());
        handler = new Handler();
     }
        ////////////////////////////////////////click code///////////////////////////////////////////////////
        @Click({R.id.img_led_off, R.id.img_switch_on})
        void onSwitchClick() {
            toggleSwitch();
        }

        @Click
        void onLedClick(){
        }

        private void toggleSwitch() {
            // lightOn is flipped first, so the new state decides which command and which record
            // are sent.
            lightOn=!lightOn;
            if (lightOn){
                setSwitchImage(true);
                setViewsVisibility(View.VISIBLE);
                if(!ConnectStatue.isConnectGroup){
                    LightCommands.switchLight(true,ConnectStatue.controlAddr);
                }else {
                    LightCommands.switchGroup(true,ConnectStatue.controlAddr);
                }
                // The record id packs 255 minus temperature, then temperature, then brightness
                // into three bytes: temperature 255 and brightness 100 give 0x00FF64, that is
                // 65380.
                int sceanId = ((255-temperature)<<16)+(temperature<<8)+(brightness);
                controller.saveRecord("开灯",1,sceanId);
            }else{
                setSwitchImage(false);
                setViewsVisibility(View.GONE);

                if(!ConnectStatue.isConnectGroup){
                    LightCommands.switchLight(false,ConnectStatue.controlAddr);
                }else {
                    LightCommands.switchGroup(false,ConnectStatue.controlAddr);
                }
                controller.saveRecord("关灯",0,0);
            }
        }

        private void setSwitchImage(boolean on) {
            if(on){
                switchImage.setImageResource(R.drawable.switch_on);
            }else {
                switchImage.setImageResource(R.drawable.switch_off);
            }
        }

        ///////////////////////////////////////////////////////lightSeekBar////////////////////////////////////////

        @SeekBarTouchStart(R.id.seekbar_light)
        void onLightSeekStart() {
            // Restarting the throttle clock here means a progress change within 100 ms of touching
            // the bar is not sent.
            lastTime = System.currentTimeMillis();
            Logger.log("[RoomLightFragment]seekbarLightStart");
        }

        @SeekBarTouchStop(R.id.seekbar_light)
            void onLightSeekStop() {
                Logger.log("[RoomLightFragment]seekbarLightStop: " + brightness);
                if (showText) {
                    brightnessText.setText("" + brightness);
                }
                // Touch stop always sends the final brightness, covering any last progress change
                // the throttle skipped.
                LightCommands.setBrightness(brightness, ConnectStatue.controlAddr);
                //for log
                int sceanId = ((255-temperature)<<16)+(temperature<<8)+(brightness);
                controller.saveRecord("调节亮度",1,sceanId);
        }

        @SeekBarProgressChange(R.id.seekbar_light)
                void onLightProgress(int progress) {
                // When the flag is set, the change came from updateLightState, so nothing is sent
                // and the flag is cleared for the next callback.
                if (!ignoreLightChange) {
                    brightness = progress;
                    // Values under 10 are raised to 10 for the images and the command, though the
                    // bar still shows the lower value; progress 3 sends 10.
                    if (brightness < 10) {
                        brightness = 10;
                    }
                    if (showText) {
                        brightnessText.setText("" + brightness);
                    }
                    Logger.log("[RoomLightFragment] seekbarLightChange: " + progress);

                    ledOnImage.setAlpha(toAlpha(brightness));
                    lightStrongImage.setAlpha(toAlpha(brightness));

                    currentTime = System.currentTimeMillis();
                    // Throttle example: with lastTime at 1000, a change at 1060 only moves the
                    // images, while one at 1100 sends and sets lastTime to 1100.
                    if (currentTime - lastTime >= 100) {
                        lastTime = currentTime;
                        Logger.log("[RoomLightFragment] seekbarLightChange: send");
                        LightCommands.setBrightness(brightness, ConnectStatue.controlAddr);
                        //for log
                        int sceanId = ((255-temperature)<<16)+(temperature<<8)+(brightness);
                        controller.saveRecord("调节亮度",1,sceanId);
                    }
                }else {
                    Logger.log("[RoomLightFragment]lightIsFirst");
                    ignoreLightChange = false;
                }
        }

        /**
         * Maps brightness to an image alpha of 80 plus about 0.686 per step, cut to int: 0 gives
         * 80, 10 gives 86 and 255 gives 254.
         */
        private int toAlpha(int b) {
            Logger.log("getAlphaValue: " + (int) (b * 0.68627 + 80));
            return (int) (b * 0.68627 + 80);
        }
    ////////////////////////////////////////////////////////////tempSeekBar////////////////////////////////////////
        @SeekBarTouchStart(R.id.seekbar_temp)
        void onTempSeekStart() {
            // Shares lastTime with the brightness bar, so the same 100 ms wait applies.
            lastTime = System.currentTimeMillis();
            Logger.log("seekbarLightStart");
        }

        @SeekBarTouchStop(R.id.seekbar_temp)
        void onTempSeekStop() {
            Logger.log("seekbarLightStop: " + temperature);
            Logger.log("[RoomLightFragment] seekbarTempStop: " + temperature);
            if (showText) {
                tempText.setText("" + temperature);
            }
            // The colour temperature is sent now and again after 200 ms by tempStopRunnable, which
            // also writes a second record.
            handler.postDelayed(tempStopRunnable, 200);
            LightCommands.setColorTemp(temperature, ConnectStatue.controlAddr);
            //for log
            int sceanId = ((255-temperature)<<16)+(temperature<<8)+(brightness);
            controller.saveRecord("调节色温",1,sceanId);
        }

        @SeekBarProgressChange(R.id.seekbar_temp)
        void onTempProgress(int progress) {
            // Mirrors onLightProgress but without the lower clamp, so temperature takes any
            // progress value.
            if (!ignoreTempChange) {
                temperature = progress;
                if (showText) {
                    tempText.setText("" + temperature);
                }
                Logger.log("[RoomLightFragment] seekbarTempChange: " + progress);
                Logger.log("RGB: " + (int) (255 - 0.1 * progress));

                ledOnImage.setColorFilter(Color.rgb(255, normalcolor + (colorRangge * progress) / 255, progress));
                lightStrongImage.setColorFilter(Color.rgb(255, normalcolor + (colorRangge * progress) / 255, progress));

                currentTime = System.currentTimeMillis();
                if (currentTime - lastTime >= 100) {
                    lastTime = currentTime;
                    Logger.log("[RoomLightFragment] seekbarLightChange: send");
                    LightCommands.setColorTemp(temperature, ConnectStatue.controlAddr);
                    //  for log
                    int sceanId = ((255-temperature)<<16)+(temperature<<8)+(brightness);
                    controller.saveRecord("调节色温",1,sceanId);
                }
            }else {
                ignoreTempChange = false;
            }
        }

        /**
         * Hides or shows the LED glow and both bars with their texts. The switch and plain LED
         * images stay visible, so the light can be turned back on.
         */
        private void setViewsVisibility(int visibility) {
            lightStrongImage.setVisibility(visibility);
            ledOnImage.setVisibility(visibility);
            lightSeekBar.setVisibility(visibility);
            tempSeekBar.setVisibility(visibility);
            tempText.setVisibility(visibility);
            brightnessText.setVisibility(visibility);

        }

    //////////////////////////function////////////////
        private void delayedQuery(int delayMillis) {
        // The new Handler binds to the calling thread's looper, here the main thread, since it is
        // called from onStart.
        new Handler().postDelayed(new DelayedQueryRunnable(this), delayMillis);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs must already be set; RoomLightFragmentImpl does this in setupFilters before
        // calling this method.
        savedMode = prefs.lightMode().get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_roomlight, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("[RoomLightFragment]onStart");
        // A new callback is installed on every start, so status replies are routed to this
        // fragment.
        LightCommands.setOnReceiveDataListener(new LightStatusCallback(this));
        // Queries are skipped when the first two bytes of controlAddr are both -1. Otherwise
        // status is queried at 20 ms and 250 ms and refreshed at 800 ms.
        if (!(ConnectStatue.controlAddr[1] == -1 && ConnectStatue.controlAddr[0] == -1)) {
            Handler handler = new Handler();
            handler.postDelayed(new FirstStatusQueryRunnable(this), 20);
            handler.postDelayed(new SecondStatusQueryRunnable(this), 250);
            delayedQuery(800);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("[RoomLightFragment] onPause: " + lightOn);
        // State is saved on every pause, including values that came from the last status reply
        // rather than from the user.
        prefs.lightOn().put(lightOn);
        prefs.brightness().put(brightness);//保存当前亮度
        prefs.colorTemp().put(temperature);//保存当前色
    }

}
