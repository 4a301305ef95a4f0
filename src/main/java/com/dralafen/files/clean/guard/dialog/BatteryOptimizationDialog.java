/*
 * Prompts the user to let the app run in the background or to allow battery optimisation. An
 * integer type chooses the title, the text and whether a cancel button appears. show() stamps the
 * display time in MMKV, and shouldShow reads it back to limit the prompt to once per two minutes.
 * Before that, shouldShow rules out premium users, devices where the check is unavailable, and
 * apps already ignoring battery optimisations.
 */
package com.dralafen.files.clean.guard.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;
import com.tencent.mmkv.MMKV;

public final class BatteryOptimizationDialog extends CommonAlertDialog {
    public BaseDialog.ActionCallback listener;

    public BatteryOptimizationDialog(Context context, int type) {
        super(context);

        String content;
        String negativeBtn = null;

        // Types 2, 3 and 5 share one text and get a cancel button. Type 4 has the same text
        // without cancel, and 6 and 1 have plain-text messages. Any other value leaves title and
        // content unset.
        switch (type) {
            case 2:
            case 3:
            case 5:
                setTitle("允许后台运行");
                content = "允许后台运行，可以及时发现<font color='#FF0000'>安全漏洞</font>和<font color='#FF0000'>病毒威胁</font>，实时保护手机安全";
                setContent(Html.fromHtml(content));
                negativeBtn = "取消";
                break;
            case 4:
                setTitle("允许后台运行");
                content = "允许后台运行，可以及时发现<font color='#FF0000'>安全漏洞</font>和<font color='#FF0000'>病毒威胁</font>，实时保护手机安全";
                setContent(Html.fromHtml(content));

                break;
            case 6:
                setTitle("允许后台运行");
                setContent("允许后台运行，及时清理后台进程，避免手机发热");
                break;
            case 1:
                setTitle("允许电池优化");
                setContent("允许电池优化功能，手机省电效果更佳");
                break;
        }

        setPositiveButton("好的", new BatteryOptimizationListener(this));

        // negativeBtn stays null unless the type is 2, 3 or 5, so other types show only the
        // positive button; the cancel button has no listener.
        if (!TextUtils.isEmpty(negativeBtn)) {
            setNegativeButton(negativeBtn, null);
        }
    }

    /**
     * 写入显示时间
     */
    @Override
    public final void show() {
        super.show();
        // This runs after super.show() even when that call returned early for a finishing Activity
        // or an already visible dialog, so the time is stored either way.
        MMKV.defaultMMKV().encode("battery_optimization_time", System.currentTimeMillis());
    }

    /**
     * 2分钟显示一次
     */
    public static boolean shouldShow(Context context) {
        if (AppConfig.getInstance().isPremium()) {
            return false;
        }
        if (!BatteryOptimizationUtil.isAvailable(context)) {
            return false;
        }

        if (BatteryOptimizationUtil.isIgnoringBatteryOptimizations(context)) {
            return false;
        }

        long lastTime = MMKV.defaultMMKV().decodeLong("battery_optimization_time", 0);
        long diff = System.currentTimeMillis() - lastTime;
        int twoMinute = 2 * 60 * 1000;
        // abs makes a stored time in the future also count once it is two minutes away. With
        // nothing stored, lastTime is 0, so diff is the whole current epoch time and the prompt is
        // due.
        return Math.abs(diff) >= twoMinute;
    }
}
