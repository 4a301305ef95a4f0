package com.dralafen.files.clean.guard.event;

/**
 * Posted when the cache clean screen returns to the main screen; the home page refreshes its clean state.
 */
public class ActivityResultEvent {
}
