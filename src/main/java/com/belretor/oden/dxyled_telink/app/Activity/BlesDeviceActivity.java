/*
 * Runs the device grid: it fills the grid from saved lights and folders, scans for new lights,
 * files lights into folders and connects when an entry is tapped. Folders double as mesh groups,
 * numbered from 1 in the order getFolderNames returns. reloadList gives each folder entry that
 * number, syncGroups assigns it to the member lights, and sendCommand turns it into the group
 * address, so all three must see the same order. Folder changes run by broadcast: saveGroupItem
 * sends com.oden.ACTION_FOLDER_INIT and com.oden.ACTION_GROUP_SYNC, which the matching receivers
 * turn into reloadList and syncGroups.
 */
package com.belretor.oden.dxyled_telink.app.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belretor.oden.dxyled_telink.R;
import com.belretor.oden.dxyled_telink.app.Service.command.LightCommands;
import com.belretor.oden.dxyled_telink.app.adapter.DeviceClickListener;
import com.belretor.oden.dxyled_telink.app.adapter.DeviceGridAdapter;
import com.belretor.oden.dxyled_telink.app.adapter.DeviceItemClickListener;
import com.belretor.oden.dxyled_telink.app.adapter.DeviceType;
import com.belretor.oden.dxyled_telink.app.util.HexUtils;
import com.belretor.oden.dxyled_telink.app.util.Logger;
import com.belretor.oden.dxyled_telink.app.view.CustomDialog;
import com.belretor.oden.dxyled_telink.core.BleDevice;
import com.belretor.oden.dxyled_telink.core.MyGrideView;
import com.belretor.oden.dxyled_telink.core.PreferenceStore;
import com.belretor.oden.dxyled_telink.data.helper.FolderHelper;
import com.belretor.oden.dxyled_telink.model.BlesItem;
import com.belretor.oden.dxyled_telink.model.ConnectStatue;
import com.odenble.BleMesh;

import java.util.ArrayList;

/**
 * The device grid: the saved lights and one entry for each folder. A click opens the light screen,
 * a long click on a light puts it in a folder.
 */
public class BlesDeviceActivity extends Activity implements DeviceClickListener {

    PreferenceStore preferenceStore;
    CustomDialog dialog;
    FolderHelper folderHelper;
    ProgressBar progressBar;
    TextView titleText;
    MyGrideView gridView;
    ImageView searchButton;
    ImageView shareButton;
    /**
     * Holds the grid entries; addDevice, clearDevices and updateDeviceStatus all go through it.
     */
    DeviceGridAdapter adapter;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void initViews() {
        titleText.setText(R.string.app_name);
        adapter = new DeviceGridAdapter(this);
        gridView.setAdapter(adapter);
        DeviceItemClickListener itemClickListener = new DeviceItemClickListener(adapter);
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setOnItemLongClickListener(itemClickListener);
        reloadList();
    }

    /** The saved lights, then the folders; a folder's extra is its number, counted from 1. */
    public void reloadList() {
        clearDevices();
        for (BlesItem item : folderHelper.getItems()) {
            // A light's extra is 0. It is ignored on click because only groups read it.
            addDevice(new BleDevice(item.name, item.address), DeviceType.LIGHT, 0, this, item.address, -1);
        }
        ArrayList<String> folders = folderHelper.getFolderNames();
        for (int n = 1; n <= folders.size(); n++) {
            // A folder entry carries its first member's address, which is the light sendCommand
            // connects to for the whole group.
            String member = folderHelper.getFolderItems(folders.get(n - 1)).get(0).address;
            // Example: with folders A and B, B gets extra 2, the same number that syncGroups gives
            // B's lights.
            addDevice(new BleDevice(folders.get(n - 1), member), DeviceType.GROUP, n, this, member, -1);
        }
    }

    void onSearchClick() {
        // Without the location permission, the request is raised by broadcast to
        // BlesDeviceGetLocationReceiver and this click scans nothing.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            HexUtils.sendBroadcast(this, "com.oden.GET_LOCATION");
            return;
        }
        // The grid is emptied first, and saved lights return only on the next reloadList.
        clearDevices();
        showSearchProgress(0);
        BleMesh.scan(new BlesDeviceScanListener(this));
        showSearchProgress(100);
        stopSearch();
    }

    void onLightFound(String name, String mac) {
        // Every found light is saved with no label, type 0 and colour #000000 before it joins the
        // grid.
        saveItem(name, "", mac, (byte) 0, "#000000", false);
        addDevice(new BleDevice(name, mac), DeviceType.LIGHT, 0, this, mac, -1);
    }

    void requestLocation() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    void onShareClick() {
        StringBuilder text = new StringBuilder();
        for (BlesItem item : folderHelper.getItems()) {
            // Each saved light becomes one line: its name, a space, then its address.
            text.append(item.name).append(' ').append(item.address).append('\n');
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }

    @Override
    public void onDeviceClick(BleDevice device, DeviceType type, int extra) {
        // Shown before connecting. sendCommand broadcasts ACTION_DIALOG_CANCEL on both success and
        // failure, and BlesDeviceDialogCancelReceiver dismisses the dialog on that broadcast.
        dialog.show();
        sendCommand(device.address, device.name, (byte) 0, type, 0, this, extra);
    }

    @Override
    public void onDeviceLongClick(BleDevice device) {
        // An empty part is passed on, so the saved row's part is empty too.
        showFolderDialog(device.name, device.address, "");
    }

    public void showSearchProgress(int value) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(value);
    }

    public void stopSearch() {
        progressBar.setVisibility(View.GONE);
    }

    public void addDevice(BleDevice bleDevice, DeviceType deviceType, int extra, DeviceClickListener clickListener, String address, int position) {
        adapter.add(bleDevice, deviceType, extra, clickListener);
    }

    public void clearDevices() {
        adapter.clear();
    }

    public void showFolderDialog(String name, String address, String partImage) {
        EditText folderText = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.folder)
                .setView(folderText)
                .setPositiveButton(android.R.string.ok, new BlesDeviceFolderDialogListener(this, name, address, partImage, folderText))
                .show();
    }

    public void updateDeviceStatus(String name, String address, String label, int status, String tvColor) {
        // Only the address, label and colour reach the adapter. tvColor must be a string
        // Color.parseColor accepts, such as #RRGGBB, or it throws IllegalArgumentException.
        adapter.setLabel(address, label, Color.parseColor(tvColor));
    }

    public void showMessage(String message, String detail, String tag) {
        Toast.makeText(this, message + " " + detail, Toast.LENGTH_SHORT).show();
        // Example: message x, an empty detail and tag syncGroups log as [syncGroups] x followed by
        // a space.
        Logger.log("[" + tag + "] " + message + " " + detail);
    }

    /** Saves a light that is not saved yet; a saved one keeps its folder. */
    public void saveItem(String name, String label, String address, byte type, String tvColor, boolean flag) {
        // Passes false to folderHelper.saveItem and no folder, unlike saveGroupItem.
        folderHelper.saveItem(new BlesItem(name, label, address, "", "", type, tvColor, 0), false);
    }

    /** Saves the whole row, folder included, then reloads the grid and syncs the groups. */
    public void saveGroupItem(String name, String label, String address, String groupName, String part, byte type, String tvColor, int status) {
        folderHelper.saveItem(new BlesItem(name, label, address, groupName, part, type, tvColor, status), true);
        // Both broadcasts follow the save, so the grid reload and the group sync read the new
        // folder.
        HexUtils.sendBroadcast(this, "com.oden.ACTION_FOLDER_INIT");
        HexUtils.sendBroadcast(this, "com.oden.ACTION_GROUP_SYNC");
    }

    /** Puts each light from position on into its folder's mesh group. */
    public void syncGroups(ArrayList<BlesItem> items, int position) {
        ArrayList<String> folders = folderHelper.getFolderNames();
        for (int i = position; i < items.size(); i++) {
            // indexOf gives -1 for a light outside every folder, so n is 0 and the light is
            // skipped. Otherwise n is its folder's number, counted from 1.
            int n = folders.indexOf(items.get(i).groupName) + 1;
            if (n > 0) {
                // Example: a light in the second folder is sent the group bytes {2, 0x80}.
                LightCommands.setGroup(LightCommands.address(items.get(i).address), new byte[]{(byte) n, (byte) 0x80});
            }
        }
        showMessage(getString(R.string.groups_synced), "", "syncGroups");
    }

    /** Connects to the light (for a folder, to one of its lights) and opens the light screen. */
    public void sendCommand(String address, String name, byte param, DeviceType deviceType, int color, DeviceClickListener listener, int location) {
        // On failure the user sees a toast naming the light, and the dialog is closed by
        // broadcast.
        if (!LightCommands.connect(address)) {
            showMessage(getString(R.string.connect_failed), name, "sendCommand");
            HexUtils.sendBroadcast(this, "ACTION_DIALOG_CANCEL");
            return;
        }
        // AlarmSetActivity and AlarmAddActivity later send their commands to the address in these
        // statics.
        ConnectStatue.isConnectGroup = deviceType == DeviceType.GROUP;
        ConnectStatue.controlAddr = ConnectStatue.isConnectGroup
                ? new byte[]{(byte) location, (byte) 0x80} : LightCommands.address(address);
        HexUtils.sendBroadcast(this, "com.belretor.oden.ACTION_CONNECT_SUCCESS");
        HexUtils.sendBroadcast(this, "ACTION_DIALOG_CANCEL");
        updateDeviceStatus(name, address, getString(R.string.connected), 1, "#2E7D32");
        // The name is passed as extra mTitle, the same key the rename broadcast uses.
        startActivity(new Intent(this, BleLightsActivity_.class).putExtra("mTitle", name));
    }
}
