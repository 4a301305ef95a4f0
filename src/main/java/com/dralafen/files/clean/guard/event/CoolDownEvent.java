package com.dralafen.files.clean.guard.event;

/**
 * Posted after the CPU cooler has lowered the temperature.
 */
public class CoolDownEvent {
}
