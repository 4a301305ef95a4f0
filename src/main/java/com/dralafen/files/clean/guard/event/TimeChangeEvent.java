package com.dralafen.files.clean.guard.event;

/**
 * Posted on every time tick while the resident service runs.
 */
public class TimeChangeEvent {
}
