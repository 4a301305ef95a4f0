package com.dralafen.files.clean.guard.model;

/**
 * Battery state taken from the last battery broadcast. Level is a percentage.
 */
public class BatteryStatus {
    public int level;
    public boolean isCharging;
    public boolean isBatteryFull;
}
