package com.security.newlex2.Classes;

/**
 * The phone's SIM information. AddDevice only declares a field of this type; the SIM that sends
 * is the subscription id stored with each device.
 */
public class TelephonyInfo {
}
