/*
 * Guide screen that PermissionActivity opens alongside a settings page. It shows the app's icon
 * and a title naming the app in green, and starts a switch animation half a second after the first
 * resume. Back and return both just finish it, and every lifecycle step is forwarded to
 * DotActivityLifeCycleManager after the matching super call.
 */
package com.dralafen.files.clean.guard.activity.permission;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.notification.view.SwitchAnimationView;
import com.dralafen.files.clean.guard.util.PackageUtil;
import com.tendcloud.dot.DotActivityLifeCycleManager;

public class PermissionGuideActivity extends Activity {

    @BindView(R.id.notification_permission_guide_icon)
    ImageView ivAppIcon;

    @BindView(R.id.notification_permission_guide_title)
    TextView tvTitle;

    @BindView(R.id.notification_permission_guide_switch)
    SwitchAnimationView mSwitchAnimationView;
    @BindView(R.id.notification_permission_guide_finger)
    ImageView ivFinger;

    private boolean animationStarted = false;
    /**
     * Kept in a field so onDestroy can remove the exact Runnable that onResume posted.
     */
    private final Runnable switchStarter = new SwitchAnimationStarter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this,
            savedInstanceState);
        setContentView(R.layout.activity_guide_permission);
        ButterKnife.bind(this);

        // Falls back to the launcher icon when the lookup returns null.
        Drawable drawable = PackageUtil.getAppIcon(this, getPackageName());
        if (drawable != null) {
            ivAppIcon.setImageDrawable(drawable);
        } else {
            ivAppIcon.setImageResource(R.mipmap.ic_launcher);
        }

        // Html.fromHtml renders the font tag, so only the bracketed app name is green.
        String content =
            "找到<font color='#46CD85'>【" + getString(R.string.app_name) + "】</font>并开启";
        tvTitle.setText(Html.fromHtml(content));
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
        // The flag limits the delayed start to the first resume; coming back from settings does
        // not post it again.
        if (!animationStarted) {
            animationStarted = true;

            // Posted on the switch view, so it runs on the main thread once 500 ms have passed.
            mSwitchAnimationView.postDelayed(switchStarter, 500);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the view was never bound. A start still pending is
        // dropped and the animation is stopped before the activity is torn down.
        if (mSwitchAnimationView != null) {
            mSwitchAnimationView.removeCallbacks(switchStarter);
            mSwitchAnimationView.stopAnimation();
        }
        // Cleanup runs before super.onDestroy, and the tracker is told last.
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    @OnClick({R.id.notification_permission_guide_back, R.id.notification_permission_guide_return})
    public void onClick(View view) {
        finish();
    }

    /**
     * Each lifecycle override calls super first and then forwards the event with the activity to
     * the tracker.
     */
    @Override
    protected void onPause() {
        super.onPause();
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
    }
}
