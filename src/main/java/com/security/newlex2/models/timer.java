package com.security.newlex2.models;

/**
 * One timer of a device; id is the slot (0-9), the days are 1/0 flags, date the time as "HHmm"
 * ("" when unset) and status the action code.
 */
public class timer {
    public int id;
    public int sat;
    public int sun;
    public int mon;
    public int thu;
    public int wed;
    public int tue;
    public int fri;
    public String date;
    public int status;

    public timer(int id, int sat, int sun, int mon, int thu, int wed, int tue, int fri, String date, int status) {
        this.id = id;
        this.sat = sat;
        this.sun = sun;
        this.mon = mon;
        this.thu = thu;
        this.wed = wed;
        this.tue = tue;
        this.fri = fri;
        this.date = date;
        this.status = status;
    }
}
