package com.dralafen.files.clean.guard.event;

/**
 * A battery broadcast arrived. Type 0: the level or plug state changed, 1: the battery is full.
 */
public class BatteryChangeEvent {
    public final int type;

    public BatteryChangeEvent(int type) {
        this.type = type;
    }
}
