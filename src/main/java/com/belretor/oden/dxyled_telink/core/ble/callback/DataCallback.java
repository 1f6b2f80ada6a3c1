/*
 * Receives raw notification bytes; through MeshDataListener they are still masked.
 */
package com.belretor.oden.dxyled_telink.core.ble.callback;

public interface DataCallback {
    void onReceiveData(byte[] data);
}
