/*
 * Hosts the alarm add/edit screen. Before the base onCreate runs, init_ registers this activity
 * for view-change callbacks, copies the alarm fields from the launching intent and registers three
 * broadcast receivers. Inflating the layout afterwards makes the setContentView overrides fire
 * onViewChanged, which binds eight views, attaches five click listeners and then calls initViews.
 * Because of this order, hour, minute, repeat, mode, index, position and isAdd are already set
 * when initViews runs. Each receiver registered in init_ is unregistered in onDestroy.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belretor.oden.dxyled_telink.R;
import com.belretor.oden.dxyled_telink.app.view.CustomDialog;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlarmAddActivity_ extends AlarmAddActivity implements HasViews, OnViewChangedListener {

    /**
     * This notifier is current only while init_ and super.onCreate run, so listener registrations
     * made then land on it; the setContentView overrides notify it directly afterwards.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Each filter and receiver pair listens for one action string. The receiver objects get this
     * activity so they can act on it.
     */
    private final IntentFilter connectSuccessFilter = new IntentFilter();
    // 蓝牙连接成功广播接收器
    private final BroadcastReceiver connectSuccessReceiver = new AlarmAddConnectSuccessReceiver(this);
    private final IntentFilter disconnectFilter = new IntentFilter();
    // 蓝牙断开连接广播接收器
    private final BroadcastReceiver disconnectReceiver = new AlarmAddDisconnectReceiver(this);
    private final IntentFilter repeatFilter = new IntentFilter();
    // 设置重复广播接收器
    private final BroadcastReceiver repeatReceiver = new AlarmAddRepeatReceiver(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored and still triggers onViewChanged,
        // because the overrides below call this instance's own notifier rather than the static
        // current one.
        setContentView(R.layout.activity_alarm_add);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dialog = CustomDialog.create(this);
        // Android rejects window feature requests once content has been added, so this must run
        // before the setContentView call at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Extras are read before super.onCreate so the base onCreate already sees the alarm
        // values.
        loadExtras();
        connectSuccessFilter.addAction("com.belretor.oden.ACTION_CONNECT_SUCCESS");
        // Registered once per onCreate and removed once in onDestroy. Unregistering a receiver
        // that was never registered throws IllegalArgumentException, so the two lists must stay in
        // step.
        registerReceiver(connectSuccessReceiver, connectSuccessFilter);
        disconnectFilter.addAction("com.odenble.ACTION_BLE_DISCONNECT");
        registerReceiver(disconnectReceiver, disconnectFilter);
        repeatFilter.addAction("ACTION_SET_ALARM_REPEAT");
        registerReceiver(repeatReceiver, repeatFilter);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView ensures that findViewById in onViewChanged searches
        // the newly inflated hierarchy.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the current layout lacks an id, so each listener is
        // attached only to a view that exists. This method runs on every setContentView call, so
        // the fields are rebound and initViews runs again each time.
        modeText = (TextView) hasViews.findViewById(R.id.tv_mode);
        modeLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_mode);
        backButton = (ImageButton) hasViews.findViewById(R.id.img_back);
        deleteLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_delete);
        okText = (TextView) hasViews.findViewById(R.id.tv_ok);
        repeatText = (TextView) hasViews.findViewById(R.id.tv_repeat);
        timePicker = (TimePicker) hasViews.findViewById(R.id.mTimePicker);
        repeatLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_repeat);
        if (modeLayout != null) {
            modeLayout.setOnClickListener(new AlarmAddModeClickListener(this));
        }
        if (backButton != null) {
            backButton.setOnClickListener(new AlarmAddBackClickListener(this));
        }
        if (deleteLayout != null) {
            deleteLayout.setOnClickListener(new AlarmAddDeleteClickListener(this));
        }
        if (okText != null) {
            okText.setOnClickListener(new AlarmAddOkClickListener(this));
        }
        if (repeatLayout != null) {
            repeatLayout.setOnClickListener(new AlarmAddRepeatClickListener(this));
        }
        // initViews runs last, once every field is bound and every listener is attached.
        initViews();
    }

    private void loadExtras() {
        // A key that is absent leaves its field unchanged. For example, extras holding only
        // nowHour=7 and nowMin=30 set hour and minute, while repeat, mode, index, position and
        // isAdd keep their earlier values. A value stored under a different type reads as 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("nowMin")) {
                minute = extras.getByte("nowMin");
            }
            if (extras.containsKey("nowRepeat")) {
                repeat = extras.getByte("nowRepeat");
            }
            if (extras.containsKey("position")) {
                position = extras.getInt("position");
            }
            if (extras.containsKey("nowMode")) {
                mode = extras.getByte("nowMode");
            }
            if (extras.containsKey("isAdd")) {
                isAdd = extras.getBoolean("isAdd");
            }
            if (extras.containsKey("nowHour")) {
                hour = extras.getByte("nowHour");
            }
            if (extras.containsKey("nowIndex")) {
                index = extras.getByte("nowIndex");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // super.setIntent runs first so that getIntent inside loadExtras returns the new intent.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onDestroy() {
        // All three receivers are released before super.onDestroy, matching the three
        // registrations in init_.
        this.unregisterReceiver(this.connectSuccessReceiver);
        this.unregisterReceiver(this.disconnectReceiver);
        this.unregisterReceiver(this.repeatReceiver);
        super.onDestroy();
    }

}
