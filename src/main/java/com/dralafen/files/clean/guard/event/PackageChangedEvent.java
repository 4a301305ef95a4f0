package com.dralafen.files.clean.guard.event;

/**
 * A package was installed or removed. Type 0: added, 1: removed.
 */
public class PackageChangedEvent {
    public final int type;
    public final String packageName;

    public PackageChangedEvent(int type, String packageName) {
        this.type = type;
        this.packageName = packageName;
    }
}
