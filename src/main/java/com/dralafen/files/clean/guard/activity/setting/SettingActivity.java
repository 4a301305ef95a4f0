/*
 * Runs the settings screen: three switches backed by MMKV boolean keys, a version label, and rows
 * that open the contact, privacy and terms pages. The screen-lock and charging-lock switches write
 * their keys directly. The notification switch goes through SettingSwitchListener, which may set
 * waitingPermission and send the user to the system settings. On the next onResume the activity
 * reads the real notification state once, and either stores true and starts LocalService or turns
 * the switch back off and stores false.
 */
package com.dralafen.files.clean.guard.activity.setting;

import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.service.LocalService;
import com.dralafen.files.clean.guard.util.PackageUtil;
import com.dralafen.files.clean.guard.util.ContactUsLauncher;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.rela_contact_us)
    RelativeLayout rela_contact_us;
    @BindView(R.id.rela_pricavy)
    RelativeLayout rela_pricavy;
    @BindView(R.id.rela_terms)
    RelativeLayout rela_terms;
    @BindView(R.id.screen_lock_switch)
    SwitchButton screen_lock_switch;
    @BindView(R.id.charging_lock_switch)
    SwitchButton charging_lock_switch;
    @BindView(R.id.notification_switch)
    SwitchButton notification_switch;
    /**
     * Set by SettingSwitchListener just before the user is sent to the system notification
     * settings; onResume acts on it once and then clears it.
     */
    boolean waitingPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before any use of the annotated fields below, which are null until
        // then.
        ButterKnife.bind(this);
        mNavigationView.setNavigationListener(this::finish);
        tv_version.setText("版本号 : " + PackageUtil.getVersionName(this));
        // Each key defaults to true when it has never been written, so on a fresh install all
        // three switches start on.
        screen_lock_switch.setChecked(MMKV.defaultMMKV().decodeBool("screen_lock", true));
        charging_lock_switch.setChecked(MMKV.defaultMMKV().decodeBool("charging_lock", true));
        notification_switch.setChecked(MMKV.defaultMMKV().decodeBool("notification_resident", true));
        // Listeners are attached only after the initial setChecked calls, so restoring the saved
        // state writes nothing back to MMKV and does not run SettingSwitchListener.
        screen_lock_switch.setOnCheckedChangeListener((view, isChecked) -> MMKV.defaultMMKV().encode("screen_lock", isChecked));
        charging_lock_switch.setOnCheckedChangeListener((view, isChecked) -> MMKV.defaultMMKV().encode("charging_lock", isChecked));
        notification_switch.setOnCheckedChangeListener(new SettingSwitchListener(this));
    }

    /**
     * One handler serves the three rows, chosen by view id; "setting" is the source tag
     * WebActivity reports with its page event.
     */
    @OnClick({R.id.rela_contact_us, R.id.rela_pricavy, R.id.rela_terms})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rela_contact_us:
                ContactUsLauncher.launch(this);
                break;
            case R.id.rela_pricavy:
                WebActivity.openPrivacy(this, "setting");
                break;
            case R.id.rela_terms:
                WebActivity.openTerms(this, "setting");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back with notifications enabled completes the switch-on that
        // SettingSwitchListener held back.
        if (waitingPermission && NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            MMKV.defaultMMKV().encode("notification_resident", true);
            LocalService.start(this);
        } else if (waitingPermission && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // Notifications are still off, so the switch the user turned on is reverted and the
            // key stored as false.
            notification_switch.setChecked(false);
            MMKV.defaultMMKV().encode("notification_resident", false);
        }
        // Cleared on every resume, so only the first resume after leaving for the settings screen
        // runs the check.
        waitingPermission = false;
    }
}
