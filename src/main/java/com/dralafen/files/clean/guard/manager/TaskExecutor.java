package com.dralafen.files.clean.guard.manager;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one background executor for scans, deletes and app lists.
 */
public final class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static TaskExecutor getInstance() {
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }
}
