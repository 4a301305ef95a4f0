/*
 * Shows the success view with the fixed title, for a speed-up that is already marked done.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

final class ResultTitleRunnable implements Runnable {
  private final SpeedActivity activity;

  @Override
  public final void run() {
    activity.showCleanSuccess(false);
  }

  ResultTitleRunnable(SpeedActivity activity) {
    this.activity = activity;
  }
}
