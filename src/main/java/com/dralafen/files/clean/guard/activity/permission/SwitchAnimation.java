package com.dralafen.files.clean.guard.activity.permission;

import android.app.Activity;
import android.view.View;

import com.dralafen.files.clean.guard.R;

/**
 * Moves a guide screen's finger icon with the demo switch's thumb, starting from x and at y.
 */
public class SwitchAnimation {
    private final View finger;
    private final float startX;

    public SwitchAnimation(Activity activity, float x, float y) {
        finger = activity.findViewById(R.id.notification_permission_guide_finger);
        startX = x;
        finger.setY(y);
    }

    public void moveFinger(float offset) {
        finger.setX(startX + offset);
    }
}
