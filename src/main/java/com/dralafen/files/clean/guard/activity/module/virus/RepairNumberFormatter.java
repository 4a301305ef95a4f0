package com.dralafen.files.clean.guard.activity.module.virus;

import com.dralafen.files.clean.guard.view.NumberAnimationView;

/**
 * Repair progress in whole percent, as the number view shows it while repairing.
 */
final class RepairNumberFormatter implements NumberAnimationView.NumberFormatter {
    private final CleanVirusActivity activity;

    RepairNumberFormatter(CleanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String format(long number) {
        return String.valueOf(number);
    }
}
