package com.security.newlex2.models;

/**
 * One admin phone of a device; id is the slot (0-19), the other ints are 1/0 flags.
 */
public class Admin {
    public int id;
    public String phone;
    public int call;
    public int sms;
    public int report;
    public int master;

    public Admin(int id, String phone, int call, int sms, int report, int master) {
        this.id = id;
        this.phone = phone;
        this.call = call;
        this.sms = sms;
        this.report = report;
        this.master = master;
    }
}
