/*
 * Stand-in for the maker's BLE mesh library and its lights, which can't be had here: it simulates
 * lights in memory. Each keeps its own state (on/off, brightness, warm/cold, group, alarms), applies
 * the packets addressed to it and answers queries the way LightCommands reads them. Packets reach
 * every light in range, whichever light the app connected to.
 */
package com.odenble;

import android.content.Context;
import android.content.Intent;

import com.belretor.oden.dxyled_telink.app.Service.command.LightCommands;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class BleMesh {

    public interface ScanListener {
        void onFound(String name, String mac);
    }

    public interface Listener {
        void onNotify(byte[] data);
    }

    static class Light {
        String name;
        int address;
        int group;
        boolean on = true;
        int brightness = 100;
        int warm = 255;
        int cold = 0;
        /** index to {hour, minute, repeat, mode} */
        Map<Integer, byte[]> alarms = new TreeMap<Integer, byte[]>();
    }

    private static final Map<String, Light> lights = new LinkedHashMap<String, Light>();
    private static Listener listener;

    /** Puts a light in range, on at brightness 100, warm 255 and cold 0. */
    public static synchronized void addLight(String name, String mac) {
        Light light = new Light();
        light.name = name;
        light.address = LightCommands.address(mac)[0] & 255;
        lights.put(mac, light);
    }

    public static synchronized void scan(ScanListener scanListener) {
        for (Map.Entry<String, Light> entry : lights.entrySet()) {
            scanListener.onFound(entry.getValue().name, entry.getKey());
        }
    }

    public static synchronized boolean connect(String mac) {
        return lights.containsKey(mac);
    }

    public static synchronized void disconnect(Context context) {
        context.sendBroadcast(new Intent("com.odenble.ACTION_BLE_DISCONNECT"));
    }

    public static synchronized void setListener(Listener meshListener) {
        listener = meshListener;
    }

    /** A masked packet [dstLo, dstHi, opcode, params...] from the app, through the mesh. */
    public static synchronized void write(byte[] data) {
        byte[] packet = LightCommands.decodeData(data);
        int dst = (packet[0] & 255) | (packet[1] & 255) << 8;
        for (Light light : lights.values()) {
            if (dst == 0xFFFF || dst == light.address || dst == light.group) {
                apply(light, packet);
            }
        }
    }

    private static void apply(Light light, byte[] packet) {
        byte opcode = packet[2];
        if (opcode == LightCommands.SWITCH || opcode == LightCommands.GROUP_SWITCH) {
            light.on = packet[3] == 1;
        } else if (opcode == LightCommands.BRIGHTNESS) {
            light.brightness = packet[3] & 255;
        } else if (opcode == LightCommands.COLOR_TEMP) {
            light.warm = packet[3] & 255;
            light.cold = packet[4] & 255;
        } else if (opcode == LightCommands.SET_GROUP) {
            light.group = (packet[3] & 255) | (packet[4] & 255) << 8;
        } else if (opcode == LightCommands.STATUS_QUERY) {
            reply(light, LightCommands.STATUS, 0, light.brightness, light.cold, light.warm, light.on ? 1 : 2);
        } else if (opcode == LightCommands.ALARM_SET) {
            light.alarms.put(packet[3] & 255, new byte[]{packet[4], packet[5], packet[6], packet[7]});
        } else if (opcode == LightCommands.ALARM_DELETE) {
            light.alarms.remove(packet[3] & 255);
        } else if (opcode == LightCommands.ALARM_QUERY) {
            for (Map.Entry<Integer, byte[]> alarm : light.alarms.entrySet()) {
                byte[] a = alarm.getValue();
                reply(light, LightCommands.ALARM, alarm.getKey(), a[0], a[1], a[2], a[3]);
            }
        }
    }

    private static void reply(Light light, byte opcode, int... params) {
        byte[] packet = new byte[5 + params.length];
        packet[0] = (byte) light.address;
        packet[4] = opcode;
        for (int i = 0; i < params.length; i++) {
            packet[5 + i] = (byte) params[i];
        }
        if (listener != null) {
            listener.onNotify(LightCommands.decodeData(packet));
        }
    }
}
