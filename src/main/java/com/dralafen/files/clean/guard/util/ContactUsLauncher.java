/*
 * Builds a mailto: SENDTO intent with the app name as subject and no recipient, and wraps it in a
 * chooser so the user picks the mail app. It starts as a new task, so any context can call it.
 */
package com.dralafen.files.clean.guard.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dralafen.files.clean.guard.R;

/**
 * Opens a mail app to write feedback about the app.
 */
public final class ContactUsLauncher {

    public static void launch(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
