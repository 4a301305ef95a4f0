/*
 * Guide screen for the app's own settings page, in two modes chosen by the app_setting_type extra:
 * 1 for runtime permissions and 2 for notifications. In permission mode it checks the storage and
 * phone permissions and names whichever still needs turning on in its texts. Like the other guide,
 * it starts the switch animation 500 ms after the first resume, finishes on back or return, and
 * forwards lifecycle events to DotActivityLifeCycleManager.
 */
package com.dralafen.files.clean.guard.activity.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.permission.PermissionCheckHelper;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.notification.view.SwitchAnimationView;
import com.tendcloud.dot.DotActivityLifeCycleManager;

public class PermissionGuideAppSettingActivity extends Activity {

    @BindView(R.id.notification_permission_guide_title)
    TextView tvTitle;

    @BindView(R.id.notification_permission_guide_app_name)
    TextView tvAppName;

    @BindView(R.id.notification_permission_guide_switch)
    SwitchAnimationView mSwitchAnimationView;
    @BindView(R.id.notification_permission_guide_finger)
    ImageView ivFinger;
    private int settingType;
    private boolean animationStarted = false;

    /**
     * Starts the guide in permission mode, type 1.
     */
    public static void launchPermissionSetting(Context context) {
        Intent intent = new Intent(context, PermissionGuideAppSettingActivity.class);
        intent.putExtra("app_setting_type", 1);
        context.startActivity(intent);
    }

    /**
     * Starts the guide in notification mode, type 2.
     */
    public static void launchNotificationSetting(Context context) {
        Intent intent = new Intent(context, PermissionGuideAppSettingActivity.class);
        intent.putExtra("app_setting_type", 2);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, bundle);
        // A missing extra defaults to 1, so any value other than 2 shows the permission texts.
        settingType = getIntent().getIntExtra("app_setting_type", 1);
        setContentView(R.layout.activity_guide_permission_app_setting);
        ButterKnife.bind(this);

        String titleContent;
        if (settingType == 2) {
            tvAppName.setText("允许通知");
            titleContent = "进入" + "<font color='#46CD85'>【通知】</font>" + "，" + "开启" + "<font color='#46CD85'>【允许通知】</font>";
            tvTitle.setText(Html.fromHtml(titleContent));
        } else {
            boolean hasStorage = PermissionCheckHelper.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            boolean hasPhoneState = PermissionCheckHelper.hasPermission(this, "android.permission.READ_PHONE_STATE");

            String appName;
            // Names only the permission still missing: storage granted names phone, phone granted
            // names storage, and neither names both. With storage granted the phone check is not
            // consulted, so both granted still names phone.
            if (hasStorage) {
                appName = "电话";
                titleContent = "进入" + "<font color='#46CD85'>【权限】</font>" + "，" + "开启" + "<font color='#46CD85'>【电话】</font>" + "权限";
            } else {
                if (hasPhoneState) {
                    appName = "存储";
                    titleContent = "进入" + "<font color='#46CD85'>【权限】</font>" + "，" + "开启" + "<font color='#46CD85'>【存储】</font>" + "权限";
                } else {
                    appName = "存储/电话";
                    titleContent = "进入" + "<font color='#46CD85'>【权限】</font>" + "，" + "开启" + "<font color='#46CD85'>【存储】</font>" + "和" + "<font color='#46CD85'>【电话】</font>" + "权限";
                }
            }
            // The same choice fills the short name label and the highlighted title.
            tvAppName.setText(appName);
            tvTitle.setText(Html.fromHtml(titleContent));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
        if (!animationStarted) {
            animationStarted = true;
            // Posted once, on the first resume; a fresh starter is created for the post.
            mSwitchAnimationView.postDelayed(new SettingGuideAnimationStarter(this), 500);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a view that was never bound; the animation is stopped before
        // super.onDestroy.
        if (mSwitchAnimationView != null) {
            mSwitchAnimationView.stopAnimation();
        }
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    /**
     * Both back controls just close the guide.
     */
    @OnClick({R.id.notification_permission_guide_back, R.id.notification_permission_guide_return})
    public void onClick(View view) {
        finish();
    }

    /**
     * Lifecycle overrides call super first, then forward the event to the tracker.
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
