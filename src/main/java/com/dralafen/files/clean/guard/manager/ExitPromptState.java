package com.dralafen.files.clean.guard.manager;

/**
 * What the user did on the main screen since it opened, for the exit prompt: which features were
 * used and how many tools were launched (at 2 the prompt is no longer offered).
 */
public final class ExitPromptState {
    public boolean cleanUsed;
    public boolean speedUsed;
    public int toolLaunchCount;

    public void markSpeedUsed() {
        speedUsed = true;
        toolLaunchCount++;
    }

    public void markToolUsed() {
        toolLaunchCount++;
    }
}
