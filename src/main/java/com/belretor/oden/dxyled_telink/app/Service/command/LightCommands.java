/*
 * Builds mesh packets and writes them through BleMesh. Every public command goes through send,
 * which puts the two destination bytes and the opcode first, appends the parameters and masks the
 * whole packet with decodeData before BleMesh.write. connect records the connected light's address
 * in ConnectStatue.bleAddr, and refreshStatus later reads that together with controlAddr and
 * isConnectGroup.
 */
package com.belretor.oden.dxyled_telink.app.Service.command;

import com.belretor.oden.dxyled_telink.core.ble.callback.DataCallback;
import com.belretor.oden.dxyled_telink.model.ConnectStatue;
import com.odenble.BleMesh;

/**
 * Mesh packets. Sent plain as [dstLo, dstHi, opcode, params...]; replies are
 * [srcLo, srcHi, dstLo, dstHi, opcode, p0..p4]. On the air every packet is masked with MESH_KEY.
 */
public class LightCommands {

    public static final byte SWITCH = (byte) 0xD0;
    public static final byte GROUP_SWITCH = (byte) 0xD1;
    public static final byte BRIGHTNESS = (byte) 0xD2;
    public static final byte COLOR_TEMP = (byte) 0xE2;
    public static final byte STATUS_QUERY = (byte) 0xDA;
    public static final byte STATUS = (byte) 0xDB;
    public static final byte SET_GROUP = (byte) 0xD7;
    public static final byte ALARM_SET = (byte) 0xE5;
    public static final byte ALARM_DELETE = (byte) 0xE6;
    public static final byte ALARM_QUERY = (byte) 0xE7;
    public static final byte ALARM = (byte) 0xE8;

    private static final byte[] MESH_KEY = {0x6F, 0x64, 0x65, 0x6E, 0x2D, 0x6D, 0x65, 0x73, 0x68, 0x21};

    /** Masks a plain packet and unmasks a masked one. */
    public static byte[] decodeData(byte[] data) {
        // XOR with the key byte at i mod 10, so the output has the input's length and an empty
        // array gives an empty one. Applying it twice returns the original.
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ MESH_KEY[i % MESH_KEY.length]);
        }
        return out;
    }

    public static void setOnReceiveDataListener(DataCallback callback) {
        BleMesh.setListener(new MeshDataListener(callback));
    }

    public static boolean connect(String mac) {
        // On failure, bleAddr keeps its previous value.
        if (!BleMesh.connect(mac)) {
            return false;
        }
        ConnectStatue.bleAddr = address(mac);
        return true;
    }

    /** A light's mesh address is the last byte of its MAC. */
    public static byte[] address(String mac) {
        // Parses the last two characters as hex, e.g. a MAC ending in "1F" gives {0x1F, 0}. The
        // high byte is always 0, and a MAC shorter than two characters or not ending in hex
        // throws.
        return new byte[]{(byte) Integer.parseInt(mac.substring(mac.length() - 2), 16), 0};
    }

    public static void queryStatus(byte[] addr) {
        send(addr, STATUS_QUERY);
    }

    public static void refreshStatus() {
        // A group connection queries the connected light's bleAddr; otherwise the selected
        // controlAddr is queried.
        queryStatus(ConnectStatue.isConnectGroup ? ConnectStatue.bleAddr : ConnectStatue.controlAddr);
    }

    public static void switchLight(boolean on, byte[] addr) {
        send(addr, SWITCH, (byte) (on ? 1 : 0));
    }

    public static void switchGroup(boolean on, byte[] addr) {
        send(addr, GROUP_SWITCH, (byte) (on ? 1 : 0));
    }

    public static void setBrightness(int brightness, byte[] addr) {
        // The cast keeps the low 8 bits, so 300 is sent as 44.
        send(addr, BRIGHTNESS, (byte) brightness);
    }

    /** Warm white is the temperature, cold white its complement. */
    public static void setColorTemp(int temperature, byte[] addr) {
        // e.g. 200 sends 200 and 55; the two bytes always sum to 255 modulo 256.
        send(addr, COLOR_TEMP, (byte) temperature, (byte) (255 - temperature));
    }

    public static void setGroup(byte[] addr, byte[] group) {
        send(addr, SET_GROUP, group[0], group[1]);
    }

    public static void setAlarm(byte[] addr, byte index, byte hour, byte minute, byte repeat, byte mode) {
        send(addr, ALARM_SET, index, hour, minute, repeat, mode);
    }

    public static void deleteAlarm(byte[] addr, byte index) {
        send(addr, ALARM_DELETE, index);
    }

    public static void queryAlarms(byte[] addr) {
        send(addr, ALARM_QUERY);
    }

    /**
     * addr must hold at least two bytes, as must group in setGroup. switchLight(true, {0x1F, 0})
     * builds [0x1F, 0x00, 0xD0, 0x01] before masking.
     */
    private static void send(byte[] addr, byte opcode, byte... params) {
        byte[] packet = new byte[3 + params.length];
        packet[0] = addr[0];
        packet[1] = addr[1];
        packet[2] = opcode;
        System.arraycopy(params, 0, packet, 3, params.length);
        BleMesh.write(decodeData(packet));
    }
}
