/*
 * Plain pair of a name and an address; DeviceGridAdapter compares the address with equals, so
 * LIGHT entries need one that is not null.
 */
package com.belretor.oden.dxyled_telink.core;

/**
 * A grid entry: a light, or a folder through one of its lights.
 */
public class BleDevice {
    public String name;
    public String address;

    public BleDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
