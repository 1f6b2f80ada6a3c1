/*
 * Static state shared by the whole process: connect sets bleAddr, and isConnectGroup picks which
 * address refreshStatus queries.
 */
package com.belretor.oden.dxyled_telink.model;

/**
 * The light or folder the app controls. {-1, -1} means none yet.
 */
public class ConnectStatue {
    public static boolean isConnectGroup = false;
    public static byte[] controlAddr = {-1, -1};
    public static byte[] bleAddr = {-1, -1};
}
