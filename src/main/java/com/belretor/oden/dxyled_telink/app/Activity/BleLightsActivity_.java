/*
 * Hosts the BLE lights screen. Before the base onCreate runs, init_ creates a PreferenceStore and
 * a dialog, reads the title from the launching intent and registers receivers for disconnect,
 * title-change and connect-success broadcasts. Setting the layout then fires onViewChanged, which
 * binds twelve views, gives only the back and menu buttons click listeners and calls initViews.
 * Each receiver registered in init_ is unregistered in onDestroy, so the registrations and
 * removals must be kept in step.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belretor.oden.dxyled_telink.R;
import com.belretor.oden.dxyled_telink.app.view.CustomDialog;
import com.belretor.oden.dxyled_telink.core.PreferenceStore;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BleLightsActivity_ extends BleLightsActivity implements HasViews, OnViewChangedListener {

    /**
     * This notifier is made current during init_ and super.onCreate so that this activity
     * registers with it. The setContentView overrides notify it afterwards.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private final IntentFilter disconnectFilter = new IntentFilter();
    // 蓝牙断开连接广播
    private final BroadcastReceiver disconnectReceiver = new BleLightsDisconnectReceiver(this);
    private final IntentFilter titleChangeFilter = new IntentFilter();
    // 改变标题广播
    private final BroadcastReceiver titleChangeReceiver = new BleLightsChangeTitleReceiver(this);
    private final IntentFilter connectSuccessFilter = new IntentFilter();
    // 连接成功广播
    private final BroadcastReceiver connectSuccessReceiver = new BleLightsConnectSuccessReceiver(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_ble_lights);
    }

    private void init_(Bundle savedInstanceState) {
        // The preference store is created before super.onCreate, so the base onCreate and
        // initViews can use it.
        preferenceStore = new PreferenceStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dialog = CustomDialog.create(this);
        // The title bar is removed before any content is set, because Android refuses feature
        // requests after that point.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // title is filled in before the base onCreate runs.
        loadExtras();
        disconnectFilter.addAction("com.odenble.ACTION_BLE_DISCONNECT");
        registerReceiver(disconnectReceiver, disconnectFilter);
        titleChangeFilter.addAction("ACTION_CHANGE_TITLE");
        registerReceiver(titleChangeReceiver, titleChangeFilter);
        connectSuccessFilter.addAction("com.belretor.oden.ACTION_CONNECT_SUCCESS");
        // The third registration; each of these registrations is undone by one call in onDestroy.
        registerReceiver(connectSuccessReceiver, connectSuccessFilter);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // sceneView, settingView and lightView are kept as plain View references. Any lookup can
        // be null when the layout lacks the id, which is why the listener attachments below are
        // guarded.
        sceneView = hasViews.findViewById(R.id.view_scene);
        lightText = (TextView) hasViews.findViewById(R.id.tv_light);
        backButton = (ImageView) hasViews.findViewById(R.id.img_back);
        settingView = hasViews.findViewById(R.id.view_setting);
        menuButton = (ImageView) hasViews.findViewById(R.id.img_menu);
        settingLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_setting);
        sceneText = (TextView) hasViews.findViewById(R.id.tv_scene);
        sceneLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_scene);
        titleText = (TextView) hasViews.findViewById(R.id.tv_title);
        settingText = (TextView) hasViews.findViewById(R.id.tv_setting);
        lightLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_light);
        lightView = hasViews.findViewById(R.id.view_light);
        if (backButton != null) {
            backButton.setOnClickListener(new BleLightsBackClickListener(this));
        }
        // Of the bound views, only the back and menu buttons get click listeners in this method.
        if (menuButton != null) {
            menuButton.setOnClickListener(new BleLightsMenuClickListener(this));
        }
        // initViews is called once all twelve fields are assigned.
        initViews();
    }

    private void loadExtras() {
        // If mTitle is absent, title keeps its current value. If mTitle holds a non-String value,
        // getString returns null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("mTitle")) {
                title = extras.getString("mTitle");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Calling super first makes loadExtras read the new intent's extras.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onDestroy() {
        // The three receivers are released before super.onDestroy, mirroring init_.
        this.unregisterReceiver(this.disconnectReceiver);
        this.unregisterReceiver(this.titleChangeReceiver);
        this.unregisterReceiver(this.connectSuccessReceiver);
        super.onDestroy();
    }

}
