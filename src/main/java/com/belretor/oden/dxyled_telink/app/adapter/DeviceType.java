/*
 * Kind of grid cell: LIGHT cells take long clicks and status labels, GROUP cells do not.
 */
package com.belretor.oden.dxyled_telink.app.adapter;

public enum DeviceType {
    LIGHT, GROUP
}
