/*
 * Base for the app's dialogs. It applies the shared dialog theme and keeps the constructing
 * Context. Its show() does nothing when that Context is a finishing Activity or the dialog is
 * already visible. ActionCallback is the one-method callback that subclasses expose.
 */
package com.dralafen.files.clean.guard.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatDialog;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.util.Logger;

public class BaseDialog extends AppCompatDialog {
    protected Context context;
    /**
     * getClass() yields the runtime subclass, so each dialog logs under its own class.
     */
    protected Logger logger = Logger.getLogger(getClass());


    public BaseDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
    }

    @Override
    public void show() {
        if (context != null && context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        if (isShowing()) {
            return;
        }

        super.show();
    }

    public interface ActionCallback {
        void onAction();
    }
}
