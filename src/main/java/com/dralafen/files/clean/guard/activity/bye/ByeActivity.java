package com.dralafen.files.clean.guard.activity.bye;

import android.os.Bundle;
import android.view.View;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.ad.AdContainer;

/**
 * Exit screen started by MainActivity when the exit ad is ready. It shows the goodbye page with
 * the loaded exit ad and closes itself after 3 s or on a tap.
 */
public class ByeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bye);
        AdContainer.ExitAdLoader.getInstance().show(findViewById(R.id.bye_ad_container));
        View root = findViewById(R.id.bye_root);
        root.setOnClickListener(v -> finish());
        root.postDelayed(this::finish, 3000);
    }
}
