package com.dralafen.files.clean.guard.activity.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's full-screen pages; subclasses set their own content and bind their views.
 */
public class BaseActivity extends AppCompatActivity {
}
