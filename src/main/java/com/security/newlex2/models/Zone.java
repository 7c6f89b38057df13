/*
 * Holds one zone row as plain public fields, filled from a zones cursor and read either directly
 * or through three getters. The class has no link back to the database, so changing a field stores
 * nothing; writes go through DBHeler's per-slot update methods.
 */
package com.security.newlex2.models;

/**
 * One zone of a device. The constructor takes the zones table's columns in order; id is the slot
 * (0-7) and status the enabled flag.
 */
public class Zone {
    public int id;
    public String name;
    public int Device_id;
    public int status;
    public int dingdong;
    public int twentyfourhour;
    public int clopen;
    public int nimstaus;
    public int agirnimstatus;
    /**
     * delaytime is set for every zone of a device at once by updateZoneDelayTime. The in and out
     * delays below can differ per slot.
     */
    public int delaytime;
    public int delay;
    public int zone_any;
    public int zone_delay_in;
    public int zone_delay_out;

    /**
     * Callers pass cursor columns by index, so new Zone(c.getInt(0), c.getString(1), c.getInt(2),
     * c.getInt(3), ...) lines up with slot, name, device_id and enabled.
     */
    public Zone(int id, String name, int Device_id, int status, int dingdong, int twentyfourhour, int clopen,
                int nimstaus, int agirnimstatus, int delaytime, int delay, int zone_any, int zone_delay_in,
                int zone_delay_out) {
        this.id = id;
        this.name = name;
        this.Device_id = Device_id;
        this.status = status;
        this.dingdong = dingdong;
        this.twentyfourhour = twentyfourhour;
        this.clopen = clopen;
        this.nimstaus = nimstaus;
        this.agirnimstatus = agirnimstatus;
        this.delaytime = delaytime;
        this.delay = delay;
        this.zone_any = zone_any;
        this.zone_delay_in = zone_delay_in;
        this.zone_delay_out = zone_delay_out;
    }

    public String getName() {
        return name;
    }

    public int getDevice_id() {
        return Device_id;
    }

    public int getDelaytime() {
        return delaytime;
    }
}
