package com.dralafen.files.clean.guard.activity.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.manager.AdManager;

/**
 * The app's entry. It hands every pending_intent_* and title_type extra on to MainActivity and
 * finishes, so MainActivity reads where the launch came from.
 */
public class LauncherActivity extends BaseActivity {

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.putExtra("pending_intent_from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash ad runs openMain when it closes, or at once when there is none.
        AdManager.getInstance().showSplash(this, this::openMain);
    }

    private void openMain() {
        // Back during the splash ad already closed the app.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Bundle forwarded = new Bundle(extras);
            for (String key : extras.keySet()) {
                if (!key.startsWith("pending_intent_") && !key.equals("title_type")) {
                    forwarded.remove(key);
                }
            }
            intent.putExtras(forwarded);
        }
        startActivity(intent);
        finish();
    }
}
