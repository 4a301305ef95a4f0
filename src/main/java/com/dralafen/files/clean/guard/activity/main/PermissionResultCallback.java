/*
 * Handles the result of a permission request on the main activity, branching on the activity's
 * permissionRequestType. Type 1 records in MMKV that permissions were requested once and calls
 * showPermissionDialog with false. Types 4 to 6 start a clean flow if storage write permission is
 * held. Every path then notifies the storage scanner, clears the request type, and sets the
 * AppsFlyer device-id collection flags.
 */
package com.dralafen.files.clean.guard.activity.main;

import com.appsflyer.AppsFlyerLib;
import com.dralafen.files.clean.guard.common.CommonCallbacks;
import com.dralafen.files.clean.guard.manager.scan.StorageScanner;
import com.dralafen.files.clean.guard.manager.AppContextHolder;
import com.dralafen.files.clean.guard.permission.PermissionCheckHelper;
import com.tencent.mmkv.MMKV;

final class PermissionResultCallback implements CommonCallbacks.ResultCallback {
    private final MainActivity activity;
    PermissionResultCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onResult(Object obj) {
        if (activity.permissionRequestType == 1) {
            // The flag is written only when it is not already set, so once stored it stays true.
            if (!MMKV.defaultMMKV().decodeBool("request_permission_once", false)) {
                MMKV.defaultMMKV().encode("request_permission_once", true);
            }
            activity.showPermissionDialog(false);
        } else if (PermissionCheckHelper.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Types 4, 5 and 6 start their clean flows once storage, all they need, was granted,
            // whatever became of the phone permission asked with it. Other types do nothing here.
            if (activity.permissionRequestType == 4) {
                activity.startCleanCache();
            } else if (activity.permissionRequestType == 5) {
                activity.startWechatClean();
            } else if (activity.permissionRequestType == 6) {
                activity.startVideoClean();
            }
        }
        StorageScanner.getInstance().onPermissionsChecked();
        // The type is reset to 0 after the branches, so a later result that comes with no new
        // request starts none of the flows.
        activity.permissionRequestType = 0;
        AppContextHolder appInfo = AppContextHolder.getInstance();
        AppsFlyerLib.getInstance().setCollectOaid(true);
        AppsFlyerLib.getInstance().setCollectIMEI(true);
        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        // A session is reported only when phone state permission is held; the collection flags
        // above are set either way.
        if (PermissionCheckHelper.hasPermission(appInfo.context, "android.permission.READ_PHONE_STATE")) {
            AppsFlyerLib.getInstance().reportTrackSession(appInfo.context);
        }
    }
}
