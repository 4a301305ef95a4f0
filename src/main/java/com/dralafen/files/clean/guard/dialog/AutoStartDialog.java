/*
 * Builds a prompt asking the user to enable auto-start, with parts of the message in red through
 * HTML. The dialog's creation time is stored in MMKV under the key that shouldShowAutoStartPrompt
 * reads back. The confirm and cancel listeners receive this dialog so they can call saveChoice and
 * the public listener field.
 */
package com.dralafen.files.clean.guard.dialog;

import android.content.Context;
import android.text.Html;

import com.dralafen.files.clean.guard.util.EventReporter;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

public final class AutoStartDialog extends CommonAlertDialog {
    public BaseDialog.ActionCallback listener;

    public AutoStartDialog(Context context) {
        super(context);
        setTitle("开启自启动");
        String content = "由于系统限制，建议开启自启动，能及时发现<font color='#FF0000'>安全漏洞</font>和<font color='#FF0000'>病毒威胁</font>，全面的保护您的手机安全，请<font color='#FF0000'>放心开启</font>";
        setContent(Html.fromHtml(content));
        // The time is stored at construction, not at show, so the 10-second window below starts
        // when the dialog object is created.
        MMKV.defaultMMKV().encode("permission_auto_start_last_time", System.currentTimeMillis());

        setPositiveButton("去开启", new AutoStartConfirmListener(this));

        setNegativeButton("取消", new AutoStartCancelListener(this));

    }

    /**
     * A stored 0 means never created, so false; 1 is the confirm listener's sentinel, so true.
     * Otherwise the result is true only within 10 seconds either side of the stored time: stored
     * 5000 and now 12000 gives 7000 < 10000, so true.
     */
    public static boolean shouldShowAutoStartPrompt() {
        long time = MMKV.defaultMMKV().decodeLong("permission_auto_start_last_time", 0);
        if (time == 0) {
            return false;
        }
        if (time == 1) {
            return true;
        }
        //间隔10秒
        return Math.abs(System.currentTimeMillis() - time) < 10 * 1000;
    }

    /**
     * Sends the choice as the string parameter "value", so 1 becomes "1".
     */
    final void saveChoice(int choice) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("value", String.valueOf(choice));
        EventReporter.report(getContext(), "auto_start_dialog_choose", params);
    }
}
