package com.dralafen.files.clean.guard.activity.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the pages shown over other apps or the lock screen (popup, charging lock, uninstall clean).
 */
public class BaseOverlayActivity extends AppCompatActivity {
}
