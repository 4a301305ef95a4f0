package com.dralafen.files.clean.guard.event;

/**
 * The screen was switched. Type 0: on, 1: off.
 */
public class ScreenActionEvent {
    public final int type;

    public ScreenActionEvent(int type) {
        this.type = type;
    }
}
