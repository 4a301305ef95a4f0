/*
 * Shows which of three permissions (notification listener, usage access and overlay) are still
 * off, with their count in the number view, and opens the matching settings page with
 * PermissionGuideActivity on top. Tapping a row opens one guide; the activate button walks the
 * missing ones in order through stepState, stopping after each guide it opens and continuing in
 * onResume. Each opened guide records pendingPermission, so the next onResume reports that
 * permission's success or failure to EventReporter before any further step runs. onResume also
 * recounts and restyles every row, since the user may change permissions while away.
 */
package com.dralafen.files.clean.guard.activity.permission;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.permission.FloatWindowPermissionHelper;
import com.dralafen.files.clean.guard.permission.NotificationPermissionChecker;
import com.dralafen.files.clean.guard.permission.PermissionUtils;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.common.view.ShakeButton;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;

import java.util.HashMap;
import java.util.Map;

public class PermissionActivity extends BaseActivity {


    /**
     * Positions in the activate-button sequence; stepState holds the next one to try, and
     * STEP_NONE means no sequence is running.
     */
    private static final int STEP_NONE = 0;
    private static final int STEP_NOTIFICATION = 1;
    private static final int STEP_USAGE = 2;
    private static final int STEP_FLOAT_WINDOW = 3;

    /**
     * Records which guide was opened last, so the following onResume knows which result to report.
     */
    private static final int PENDING_NONE = 0;
    private static final int PENDING_NOTIFICATION = 1;
    private static final int PENDING_USAGE = 2;
    private static final int PENDING_FLOAT_WINDOW = 3;

    @BindView(R.id.permission_notification)
    View mItemNotification;
    @BindView(R.id.permission_usage)
    View mItemUsage;
    @BindView(R.id.permission_float_window)
    View mItemFloatWindow;
    @BindView(R.id.permission_notification_action)
    TextView mTvNotification;
    @BindView(R.id.permission_usage_action)
    TextView mTvUsage;
    @BindView(R.id.permission_float_window_action)
    TextView mTvFloatWindow;
    @BindView(R.id.permission_active)
    ShakeButton mButtonPermissionActive;
    @BindView(R.id.permission_active_disable)
    View mViewDisable;
    @BindView(R.id.permission_hint)
    TextView mTvPermissionHint;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;

    @BindView(R.id.number_scan_view)
    NumberScanView mNumberScanView;

    private int stepState = STEP_NONE;
    private int pendingPermission = PENDING_NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        ButterKnife.bind(this);
        // Back in the navigation bar closes the screen.
        mNavigationView.setNavigationListener(this::finish);

        // Row visibility is decided only here; onResume hides rows but never shows them, so a row
        // granted later stays listed with the repaired styling.
        int ungrantedCount = 0;
        // Notification access is only checked from API 18; on older devices the row is hidden and
        // not counted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && !NotificationPermissionChecker.isEnabled(this)) {
            mItemNotification.setVisibility(View.VISIBLE);
            ungrantedCount++;
        } else {
            mItemNotification.setVisibility(View.GONE);
        }
        // Usage access needs API 21 and a device where the helper reports it supported; otherwise
        // the row is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && PermissionUtils.isUsageSupported(this) && !PermissionUtils.isUsageGranted(this)) {
            mItemUsage.setVisibility(View.VISIBLE);
            ungrantedCount++;
        } else {
            mItemUsage.setVisibility(View.GONE);
        }
        if (!FloatWindowPermissionHelper.isGranted(this)) {
            mItemFloatWindow.setVisibility(View.VISIBLE);
            ungrantedCount++;
        } else {
            mItemFloatWindow.setVisibility(View.GONE);
        }

        // Seeds the counter here; onResume overwrites it with a fresh count.
        mNumberScanView.setUnit("项");
        mNumberScanView.setNumber(ungrantedCount);
        mNumberScanView.setState(R.string.permission_content_title);

        String content = "由于" + "<font color='#FF0000'>系统限制</font>" + "，部分功能需要" + "<font color='#FF0000'>开启相关权限</font>" + "，才能更好的保护您的手机安全";
        // Html.fromHtml turns the font tags into red spans around the two highlighted phrases.
        mTvPermissionHint.setText(Html.fromHtml(content));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counted again because the user may have changed permissions in settings while away.
        int ungrantedCount = 0;
        // 消息通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // A missing permission gets the green action button and the item background; a granted
            // one drops both backgrounds and is dimmed to 35% alpha.
            if (!NotificationPermissionChecker.isEnabled(this)) {
                mTvNotification.setText(R.string.permission_repair);
                mTvNotification.setBackgroundResource(R.drawable.bg_7ed321_radius15);
                mTvNotification.setAlpha(1.0f);
                mTvNotification.setTextColor(getResources().getColor(R.color.colorWhite));
                mItemNotification.setBackgroundResource(R.drawable.bg_item);
                ungrantedCount++;
            } else {
                mTvNotification.setText(R.string.permission_repaired);
                mTvNotification.setBackground(null);
                mTvNotification.setAlpha(0.35f);
                mTvNotification.setTextColor(getResources().getColor(R.color.colorDark));
                mItemNotification.setBackground(null);
            }
        } else {
            mItemNotification.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && PermissionUtils.isUsageSupported(this)) {
            if (!PermissionUtils.isUsageGranted(this)) {
                mTvUsage.setText(R.string.permission_repair);
                mTvUsage.setBackgroundResource(R.drawable.bg_7ed321_radius15);
                mTvUsage.setAlpha(1.0f);
                mTvUsage.setTextColor(getResources().getColor(R.color.colorWhite));
                mItemUsage.setBackgroundResource(R.drawable.bg_item);
                ungrantedCount++;
            } else {
                mTvUsage.setText(R.string.permission_repaired);
                mTvUsage.setBackground(null);
                mTvUsage.setAlpha(0.35f);
                mTvUsage.setTextColor(getResources().getColor(R.color.colorDark));
                mItemUsage.setBackground(null);
            }
        } else {
            mItemUsage.setVisibility(View.GONE);
        }
        // 悬浮窗权限
        if (!FloatWindowPermissionHelper.isGranted(this)) {
            mTvFloatWindow.setText(R.string.permission_repair);
            mTvFloatWindow.setBackgroundResource(R.drawable.bg_7ed321_radius15);
            mTvFloatWindow.setAlpha(1.0f);
            mTvFloatWindow.setTextColor(getResources().getColor(R.color.colorWhite));
            mItemFloatWindow.setBackgroundResource(R.drawable.bg_item);
            ungrantedCount++;
        } else {
            mTvFloatWindow.setText(R.string.permission_repaired);
            mTvFloatWindow.setBackground(null);
            mTvFloatWindow.setAlpha(0.35f);
            mTvFloatWindow.setTextColor(getResources().getColor(R.color.colorDark));
            mItemFloatWindow.setBackground(null);
        }

        mNumberScanView.setUnit("项");
        mNumberScanView.setNumber(ungrantedCount);
        mNumberScanView.setState(R.string.permission_content_title);

        // 通用
        if (ungrantedCount > 0) {
            mViewDisable.setVisibility(View.INVISIBLE);
            mButtonPermissionActive.setVisibility(View.VISIBLE);
            mButtonPermissionActive.startShake();
        } else {
            mViewDisable.setVisibility(View.VISIBLE);
            mButtonPermissionActive.setVisibility(View.INVISIBLE);
            mButtonPermissionActive.cancelAnimation();
        }

        // Reports the result for the guide opened before leaving; with PENDING_NONE nothing is
        // sent. Each report is gated by the same support checks as its row.
        if (pendingPermission == PENDING_NOTIFICATION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Map<String, String> data = new HashMap<>();
                if (NotificationPermissionChecker.isEnabled(this)) {
                    data.put("result", "success");
                } else {
                    data.put("result", "failed");
                }
                EventReporter.report(this, "permission_notification_result", data);
            }
        } else if (pendingPermission == PENDING_FLOAT_WINDOW) {
            Map<String, String> data = new HashMap<>();
            if (FloatWindowPermissionHelper.isGranted(this)) {
                data.put("result", "success");
            } else {
                data.put("result", "failed");
            }
            EventReporter.report(this, "permission_float_window_result", data);
        } else if (pendingPermission == PENDING_USAGE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && PermissionUtils.isUsageSupported(this)) {
                Map<String, String> data = new HashMap<>();
                if (PermissionUtils.isUsageGranted(this)) {
                    data.put("result", "success");
                } else {
                    data.put("result", "failed");
                }
                EventReporter.report(this, "permission_usage_result", data);
            }
        }
        // Reported once: the next resume reports only a guide opened since.
        pendingPermission = PENDING_NONE;

        // Runs after the reset so that a guide opened by the next step keeps its pending value for
        // the following resume; with no sequence running it returns at once.
        runPendingSteps();
    }

    @OnClick({R.id.permission_notification, R.id.permission_usage, R.id.permission_float_window, R.id.permission_active})
    public void onClickItem(View view) {
        // Rows open their own guide alone and leave stepState untouched; the activate button
        // starts the sequence from the notification step.
        switch (view.getId()) {
        case R.id.permission_notification:
            startNotificationGuide();
            break;
        case R.id.permission_usage:
            startUsageGuide();
            break;
        case R.id.permission_float_window:
            startFloatWindowGuide();
            break;
        case R.id.permission_active:
            // Restarting from the first step on every press means already granted permissions are
            // skipped by the loop's own checks.
            stepState = STEP_NOTIFICATION;
            runPendingSteps();
            break;
        }
    }

    /**
     * Returns true only if a guide screen was opened. When the settings page cannot open, nothing opens and
     * the sequence moves on.
     */
    private boolean startNotificationGuide() {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
            && !NotificationPermissionChecker.isEnabled(this)) {
            if (NotificationPermissionChecker.openListenerSettings(this)) {
                result = true;
                // Set only after the settings call reports success, so a failed open leaves no
                // result to report.
                pendingPermission = PENDING_NOTIFICATION;
                startActivity(new Intent(this, PermissionGuideActivity.class));
            }
        }
        return result;
    }

    /**
     * Same pattern as the notification guide, for usage access: true only when the settings page
     * opened and the guide was started.
     */
    private boolean startUsageGuide() {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            && PermissionUtils.isUsageSupported(this) && !PermissionUtils.isUsageGranted(this)) {
            if (PermissionUtils.openUsageSettings(this)) {
                result = true;
                pendingPermission = PENDING_USAGE;
                startActivity(new Intent(this, PermissionGuideActivity.class));
            }
        }
        return result;
    }

    /**
     * Overlay counterpart; runPendingSteps ignores its result because the overlay step is the last
     * one.
     */
    private boolean startFloatWindowGuide() {
        boolean result = false;
        if (!FloatWindowPermissionHelper.isGranted(this)) {
            if (FloatWindowPermissionHelper.openOverlaySettings(this)) {
                result = true;
                pendingPermission = PENDING_FLOAT_WINDOW;
                startActivity(new Intent(this, PermissionGuideActivity.class));
            }
        }
        return result;
    }

    // 依次引导未开启的权限，打开引导页后暂停，待返回时继续
    private void runPendingSteps() {
        // Each step advances stepState before it may return, so the next resume continues with the
        // following step instead of repeating this one. A step whose permission is already on, or
        // whose page fails to open, falls through in the same call. For example, with notification
        // granted and usage missing, the first pass moves to STEP_USAGE, the second opens the
        // usage guide, sets STEP_FLOAT_WINDOW and returns; the next resume handles the overlay and
        // ends at STEP_NONE.
        while (stepState != STEP_NONE) {
            if (stepState == STEP_NOTIFICATION) {
                boolean startedGuide = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                    && !NotificationPermissionChecker.isEnabled(this)) {
                    startedGuide = startNotificationGuide();
                }
                stepState = STEP_USAGE;
                if (startedGuide) {
                    return;
                }
            } else if (stepState == STEP_USAGE) {
                boolean startedGuide = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && PermissionUtils.isUsageSupported(this) && !PermissionUtils.isUsageGranted(this)) {
                    startedGuide = startUsageGuide();
                }
                stepState = STEP_FLOAT_WINDOW;
                if (startedGuide) {
                    return;
                }
            } else if (stepState == STEP_FLOAT_WINDOW) {
                if (!FloatWindowPermissionHelper.isGranted(this)) {
                    startFloatWindowGuide();
                }
                // The sequence ends here whether or not the overlay guide opened.
                stepState = STEP_NONE;
            } else {
                return;
            }
        }
    }

}
