package com.security.newlex2.models;

/**
 * One remote of a device; id is the slot (0-19) and any the permission bits (ring 8, mute 4,
 * open 2, lock 1).
 */
public class Remote {
    public int id;
    public int status;
    public int valume;
    private String name;
    private int any;

    public Remote(String name, int status, int id, int valume, int any) {
        this.name = name;
        this.status = status;
        this.id = id;
        this.valume = valume;
        this.any = any;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getId() {
        return id;
    }

    public int getAny() {
        return any;
    }
}
