/*
 * Hosts the alarm list screen. Before the base onCreate, it registers for view-change callbacks
 * and registers receivers for the BLE disconnect and connect-success broadcasts. Inflating the
 * layout binds five views, attaches the menu, add and back listeners and calls initViews.
 * refreshList is redirected through a main-looper handler, so the base refresh always runs on the
 * UI thread whichever thread calls it. Both receivers are unregistered in onDestroy.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belretor.oden.dxyled_telink.R;
import com.belretor.oden.dxyled_telink.app.view.CustomDialog;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlarmSetActivity_ extends AlarmSetActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private final IntentFilter connectionLostFilter = new IntentFilter();
    private final BroadcastReceiver connectionLostReceiver = new AlarmSetDisconnectReceiver(this);
    private final IntentFilter connectSuccessFilter = new IntentFilter();
    private final BroadcastReceiver connectSuccessReceiver = new AlarmSetConnectSuccessReceiver(this);
    /**
     * The handler is bound to the main looper explicitly, so runnables posted to it run on the UI
     * thread no matter which thread created or uses it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_alarm_set);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dialog = CustomDialog.create(this);
        // This must come before the setContentView call in onCreate, because window features
        // cannot be requested once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 断开蓝牙连接广播接收器初始化
        connectionLostFilter.addAction("com.odenble.ACTION_BLE_DISCONNECT");
        // This registration is paired with the unregister call in onDestroy.
        registerReceiver(connectionLostReceiver, connectionLostFilter);
        // 建立蓝牙连接广播接收器初始化
        connectSuccessFilter.addAction("com.belretor.oden.ACTION_CONNECT_SUCCESS");
        // This registration is paired with the second unregister call in onDestroy.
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
        // Each lookup may return null if the layout lacks the id, so the listeners below are
        // attached only to views that were found.
        addButton = (ImageButton) hasViews.findViewById(R.id.img_add);
        titleText = (TextView) hasViews.findViewById(R.id.tv_title);
        backButton = (ImageButton) hasViews.findViewById(R.id.img_back);
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.mRecyclerView);
        menuButton = (ImageButton) hasViews.findViewById(R.id.img_menu);
        if (menuButton != null) {
            menuButton.setOnClickListener(new AlarmSetMenuClickListener(this));
        }
        if (addButton != null) {
            addButton.setOnClickListener(new AlarmSetAddClickListener(this));
        }
        if (backButton != null) {
            backButton.setOnClickListener(new AlarmSetBackClickListener(this));
        }
        // initViews runs after recyclerView and the buttons are bound.
        initViews();
    }

    @Override
    public void onDestroy() {
        // Both receivers are released before super.onDestroy, one for each registration in init_.
        this.unregisterReceiver(this.connectionLostReceiver);
        this.unregisterReceiver(this.connectSuccessReceiver);
        super.onDestroy();
    }

    // Runs the base implementation on the main thread
    @Override
    public void refreshList() {
        // post only queues the work, so even on the main thread this returns before the list is
        // refreshed, and the caller cannot rely on the refreshed state right after the call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The qualified super call invokes the base refreshList. Calling refreshList()
                // here would reach this override again and repost endlessly.
                AlarmSetActivity_.super.refreshList();
            }
        });
    }

}
