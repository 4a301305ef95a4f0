package com.dralafen.files.clean.guard.activity.power;

import android.view.MotionEvent;
import android.view.View;

/**
 * Slide to unlock: the lock screen follows the finger to the right and closes once it has been slid
 * over a third of its width; a shorter slide springs back.
 */
final class PowerTouchHandler {
    private final PowerLockActivity activity;
    private float downX;

    PowerTouchHandler(PowerLockActivity activity) {
        this.activity = activity;
    }

    void handleTouch(MotionEvent event) {
        View content = activity.getWindow().getDecorView();
        float dx = Math.max(0, event.getRawX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
                if (dx > content.getWidth() / 3f) {
                    activity.finish();
                } else {
                    content.animate().translationX(0).setDuration(200L).start();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationX(0);
                break;
            default:
                break;
        }
    }
}
