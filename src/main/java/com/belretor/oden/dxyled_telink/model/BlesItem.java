/*
 * One row of the item table as an object. Its fields mirror the columns, and address is the key on
 * which saveItem replaces or ignores. FolderHelper reads the columns in the constructor's argument
 * order.
 */
package com.belretor.oden.dxyled_telink.model;

/**
 * A saved light. groupName is its folder, empty when it is in none.
 */
public class BlesItem {
    public String name;
    public String label;
    public String address;
    public String groupName;
    public String part;
    public byte type;
    public String tvColor;
    public int status;

    public BlesItem(String name, String label, String address, String groupName, String part, byte type, String tvColor, int status) {
        this.name = name;
        this.label = label;
        this.address = address;
        this.groupName = groupName;
        this.part = part;
        this.type = type;
        this.tvColor = tvColor;
        this.status = status;
    }
}
