/*
 * Hosts the device grid screen. Before the base onCreate, init_ creates a PreferenceStore, a
 * dialog and a FolderHelper, then registers four broadcast receivers. Setting the layout binds the
 * progress bar, title, grid and search and share buttons, attaches three click listeners and calls
 * initViews. The remaining overrides move work between threads. Progress, device-list, dialog,
 * status and message methods are posted to a main-looper handler, while saving items, syncing
 * groups and sending commands go to BackgroundExecutor. Every one of them returns before the base
 * method has run.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belretor.oden.dxyled_telink.R;
import com.belretor.oden.dxyled_telink.app.adapter.DeviceClickListener;
import com.belretor.oden.dxyled_telink.app.adapter.DeviceType;
import com.belretor.oden.dxyled_telink.app.view.CustomDialog;
import com.belretor.oden.dxyled_telink.core.BleDevice;
import com.belretor.oden.dxyled_telink.core.MyGrideView;
import com.belretor.oden.dxyled_telink.core.PreferenceStore;
import com.belretor.oden.dxyled_telink.data.helper.FolderHelper;
import com.belretor.oden.dxyled_telink.model.BlesItem;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BlesDeviceActivity_ extends BlesDeviceActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private final IntentFilter folderInitFilter = new IntentFilter();
    // 文件夹创建广播
    private final BroadcastReceiver folderInitReceiver = new BlesDeviceFolderInitReceiver(this);
    private final IntentFilter getLocationFilter = new IntentFilter();
    // 获取地理位置广播
    private final BroadcastReceiver getLocationReceiver = new BlesDeviceGetLocationReceiver(this);
    private final IntentFilter dialogCancelFilter = new IntentFilter();
    // 关闭对话框广播
    private final BroadcastReceiver dialogCancelReceiver = new BlesDeviceDialogCancelReceiver(this);
    private final IntentFilter groupSyncFilter = new IntentFilter();
    // 设备分组广播
    private final BroadcastReceiver groupSyncReceiver = new BlesDeviceGroupSyncReceiver(this);
    /**
     * The handler is bound to the main looper, so posted runnables run on the UI thread even when
     * a background task posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.device_grid_list);
    }

    private void init_(Bundle savedInstanceState) {
        preferenceStore = new PreferenceStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dialog = CustomDialog.create(this);
        // The folder helper is obtained before super.onCreate, so the base onCreate can already
        // use it.
        folderHelper = FolderHelper.getInstance(this);
        // The feature request precedes setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        folderInitFilter.addAction("com.oden.ACTION_FOLDER_INIT");
        registerReceiver(folderInitReceiver, folderInitFilter);
        getLocationFilter.addAction("com.oden.GET_LOCATION");
        registerReceiver(getLocationReceiver, getLocationFilter);
        dialogCancelFilter.addAction("ACTION_DIALOG_CANCEL");
        registerReceiver(dialogCancelReceiver, dialogCancelFilter);
        groupSyncFilter.addAction("com.oden.ACTION_GROUP_SYNC");
        // The fourth registration; onDestroy removes all four in the same order.
        registerReceiver(groupSyncReceiver, groupSyncFilter);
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
        // gridView is cast to MyGrideView. Any lookup may return null, so the listener attachments
        // below are guarded.
        progressBar = (ProgressBar) hasViews.findViewById(R.id.pro_search);
        titleText = (TextView) hasViews.findViewById(R.id.tv_title);
        gridView = (MyGrideView) hasViews.findViewById(R.id.gride);
        searchButton = (ImageView) hasViews.findViewById(R.id.img_search);
        shareButton = (ImageView) hasViews.findViewById(R.id.img_share);
        if (shareButton != null) {
            shareButton.setOnClickListener(new BlesDeviceShareClickListener(this));
        }
        if (titleText != null) {
            titleText.setOnClickListener(new BlesDeviceTitleClickListener(this));
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(new BlesDeviceSearchClickListener(this));
        }
        // initViews runs once the five view fields are bound and the listeners are attached.
        initViews();
    }

    @Override
    public void onDestroy() {
        // Each receiver is unregistered exactly once before super.onDestroy.
        this.unregisterReceiver(this.folderInitReceiver);
        this.unregisterReceiver(this.getLocationReceiver);
        this.unregisterReceiver(this.dialogCancelReceiver);
        this.unregisterReceiver(this.groupSyncReceiver);
        super.onDestroy();
    }

    // The following overrides run the base implementation on the main thread
    @Override
    public void showSearchProgress(final int value) {
        // Runnables posted to one handler run in the order they were posted. For example,
        // clearDevices() followed by addDevice(...) from a worker thread clears the grid first and
        // then adds the device on the UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The parameter is final so the anonymous Runnable can capture it. The value is
                // read when the runnable runs, not when it is posted.
                BlesDeviceActivity_.super.showSearchProgress(value);
            }
        });
    }

    @Override
    public void addDevice(final BleDevice bleDevice, final DeviceType deviceType, final int extra, final DeviceClickListener clickListener, final String address, final int position) {
        // When the base class calls addDevice on this object, the call also resolves to this
        // override, so base code running in a background task reaches the grid only on the UI
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                BlesDeviceActivity_.super.addDevice(bleDevice, deviceType, extra, clickListener, address, position);
            }
        });
    }

    @Override
    public void clearDevices() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches the base method directly. An unqualified call
                // would re-enter this override and post again.
                BlesDeviceActivity_.super.clearDevices();
            }
        });
    }

    @Override
    public void showFolderDialog(final String name, final String address, final String partImage) {
        // The dialog is built on the UI thread, which also makes this method callable from any
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                BlesDeviceActivity_.super.showFolderDialog(name, address, partImage);
            }
        });
    }

    @Override
    public void updateDeviceStatus(final String name, final String address, final String label, final int status, final String tvColor) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // updateDeviceStatus is also posted, so status changes queued after an addDevice
                // for the same device are applied after it.
                BlesDeviceActivity_.super.updateDeviceStatus(name, address, label, status, tvColor);
            }
        });
    }

    @Override
    public void showMessage(final String message, final String detail, final String tag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BlesDeviceActivity_.super.showMessage(message, detail, tag);
            }
        });
    }

    @Override
    public void reloadList() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BlesDeviceActivity_.super.reloadList();
            }
        });
    }

    @Override
    public void stopSearch() {
        // stopSearch is queued behind any earlier posted work, such as progress updates, rather
        // than running at once.
        handler.post(new Runnable() {
            @Override
            public void run() {
                BlesDeviceActivity_.super.stopSearch();
            }
        });
    }

    // The following overrides run the base implementation in the background
    @Override
    public void saveItem(final String name, final String label, final String address, final byte type, final String tvColor, final boolean flag) {
        // BackgroundExecutor runs the base saveItem on a worker thread, and the caller returns
        // before the item is saved.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                BlesDeviceActivity_.super.saveItem(name, label, address, type, tvColor, flag);
            }
        });
    }

    @Override
    public void saveGroupItem(final String name, final String label, final String address, final String groupName, final String part, final byte type, final String tvColor, final int status) {
        // saveGroupItem is executed through BackgroundExecutor in the same way as saveItem. Any UI
        // updates its base body makes through the posted methods above still reach the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                BlesDeviceActivity_.super.saveGroupItem(name, label, address, groupName, part, type, tvColor, status);
            }
        });
    }

    @Override
    public void syncGroups(final ArrayList<BlesItem> items, final int position) {
        // The task holds the same list reference that was passed in, so any changes the caller
        // makes to items before the task runs are visible to syncGroups.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                BlesDeviceActivity_.super.syncGroups(items, position);
            }
        });
    }

    @Override
    public void sendCommand(final String address, final String name, final byte param, final DeviceType deviceType, final int color, final DeviceClickListener listener, final int location) {
        // sendCommand runs on a worker thread. If the base implementation reports back through
        // showMessage or updateDeviceStatus, virtual dispatch sends those calls to the main-thread
        // wrappers above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                // The listener and the other final parameters are captured by the task and handed
                // unchanged to the base method.
                BlesDeviceActivity_.super.sendCommand(address, name, param, deviceType, color, listener, location);
            }
        });
    }

}
