/*
 * Shows a popup whose kind comes from the launching intent's extra_type: 5 shows an installed
 * app's info, 6 shows a removed package, and any other value shows a generic view. After reporting
 * the show event and filling the container view, it wires the close and action callbacks, loads
 * the container's ad and starts ad preloading. The ad is released in onDestroy, and back presses
 * are ignored.
 */
package com.dralafen.files.clean.guard.activity.popup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseOverlayActivity;
import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot.AdPosition;
import com.dralafen.files.clean.guard.ad.loader.AdPreloader;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.dralafen.files.clean.guard.util.PackageUtil;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.view.dialog.PopupContainerView;
import com.dralafen.files.clean.guard.view.dialog.PopupContentView;

import java.util.HashMap;
import java.util.Map;

public class PopupActivity extends BaseOverlayActivity {
   @BindView(R.id.popup_container_view)
   PopupContainerView mPopupContainerView;
   /**
    * Popup kind from extra_type; it is also sent with the click event and mapped to a MainActivity
    * pending_intent_type.
    */
   private int popupType;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.activity_popup);
      // Binds mPopupContainerView and must run after setContentView so the view exists in the
      // layout.
      ButterKnife.bind(this);
      // 弹窗类型，默认是2，弹窗5安装，弹窗6卸载
      popupType = this.getIntent().getIntExtra("extra_type", 2);

      // The show event is reported before validation, so types 5 and 6 are counted even when the
      // popup then finishes for a missing package.
      if (this.popupType == 5) {
         EventReporter.report(this, "show_popup_install");
      } else if (this.popupType == 6) {
         EventReporter.report(this, "show_popup_uninstall");
      } else {
         EventReporter.report(this, "show_popup_alert");
      }

      if (popupType == 5) {
         String pkgName = this.getIntent().getStringExtra("package_name");
         // TextUtils.isEmpty covers both a missing and an empty package_name; returning here skips
         // the listener and ad setup below.
         if (TextUtils.isEmpty(pkgName)) {
            this.finish();
            return;
         } else {
            // If the lookup returns null, the popup finishes without being shown.
            AppInfo appInfo = PackageUtil.getAppInfo(this, pkgName);
            if (appInfo == null) {
               this.finish();
               return;
            } else {
               this.mPopupContainerView.setViewTypeApp(appInfo);
            }
         }
      } else if (popupType == 6) {
         String pkgName = this.getIntent().getStringExtra("package_name");
         if (TextUtils.isEmpty(pkgName)) {
            this.finish();
            return;
         } else {
            // The uninstall view gets only the package name; no app info is looked up for it.
            this.mPopupContainerView.setUninstallAppPackage(pkgName);
         }
      } else {
         // Any type other than 5 or 6, including the default 2, is passed straight to the
         // container.
         this.mPopupContainerView.setViewType(this.popupType);
      }

      this.mPopupContainerView.setOnActionListener(new PopupContentView.ActionListener() {
         @Override
         public final void onCloseClick() {
            // 弹窗关闭
            // 按配置的概率拉起前台activity
            if (RandomUtil.isHit(RemoteConfig.getInstance().popupCloseMainRate)) {
               // This launch is tagged pending_intent_from 5, which differs from the 4 used by the
               // action button.
               Intent intent = new Intent(PopupActivity.this, LauncherActivity.class);
               intent.putExtra("pending_intent_from", 5);
               PopupActivity.this.startActivity(intent);
            }

            // Finishes whether or not the launcher was started.
            PopupActivity.this.finish();
         }

         @Override
         public final void onPositiveClick() {
            // finish() only requests teardown, so the report and startActivity below still run in
            // this callback.
            PopupActivity.this.finish();
            // 弹窗动作 点击
            Map<String, String> params = new HashMap<>();
            params.put("popup_type", String.valueOf(popupType));
            EventReporter.report(PopupActivity.this, "click_popup_action", params);
            Intent intent = new Intent(PopupActivity.this, MainActivity.class);
            // Type maps to pending_intent_type as follows: 1 to 4, 3 to 2, 4 and 5 to 6, 7 to 5,
            // and any other value (such as 2 or 6) to 1.
            if (popupType == 1) {
               intent.putExtra("pending_intent_type", 4);
            } else if (popupType == 3) {
               intent.putExtra("pending_intent_type", 2);
            } else if (popupType != 5 && popupType != 4) {
               if (popupType == 7) {
                  intent.putExtra("pending_intent_type", 5);
               } else {
                  intent.putExtra("pending_intent_type", 1);
               }
            } else {
               intent.putExtra("pending_intent_type", 6);
            }

            intent.putExtra("pending_intent_from", 4);
            PopupActivity.this.startActivity(intent);
         }
      });
      // The ad loads only after the listener is set; releaseAd in onDestroy is its counterpart.
      this.mPopupContainerView.loadAd();
      // Also triggers preloading in the general preloader and in the SPLASH position slot.
      AdPreloader.preload();
      AdPositionSlot.get(AdPosition.SPLASH).preload();
   }

   @Override
   protected void onDestroy() {
      // Guarded because the field is set only once ButterKnife.bind has run.
      if (this.mPopupContainerView != null) {
         this.mPopupContainerView.releaseAd();
      }

      super.onDestroy();
   }

   /**
    * Left empty, so the back key does nothing; the popup closes only through its callbacks or the
    * early finish paths.
    */
   @Override
   public void onBackPressed() {
   }
}
