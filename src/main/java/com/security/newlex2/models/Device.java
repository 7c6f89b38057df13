package com.security.newlex2.models;

/**
 * One alarm panel, as listed on the main screen.
 */
public class Device {
    public int id;
    public String name;
    public String password;
    public String phone;

    /** The date the device was added is part of the row but nothing shows it. */
    public Device(int id, String name, String password, String date, String phone) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }
}
