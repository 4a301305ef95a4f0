package com.dralafen.files.clean.guard.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.CleanApp;

/**
 * Clipboard privacy check. Text left on the clipboard is a privacy leak, and the clipboard is
 * protected once no text is left that the user has not had checked by a repair.
 */
public final class ClipboardHelper {
    private static final ClipboardHelper instance = new ClipboardHelper();
    private static String clipText;
    private static String checkedText;

    public static ClipboardHelper getInstance() {
        return instance;
    }

    // Reads the current clipboard text.
    public static void refresh() {
        ClipboardManager manager = (ClipboardManager) CleanApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipText = null;
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            CharSequence text = clip.getItemAt(0).coerceToText(CleanApp.getInstance());
            clipText = text == null ? null : text.toString();
        }
    }

    public static boolean hasPrivacyLeak() {
        return !TextUtils.isEmpty(clipText);
    }

    public static boolean isProtected() {
        return !hasPrivacyLeak() || clipText.equals(checkedText);
    }

    // The text now on the clipboard has been dealt with by a repair.
    public static void markChecked() {
        checkedText = clipText;
    }

    public static int getRiskCount() {
        refresh();
        return (hasPrivacyLeak() ? 1 : 0) + (isProtected() ? 0 : 1);
    }
}
