/*
 * Fills CleanSuccessView's icon and title fields from the source view and sets them back to null
 * on unbind; a second unbind throws.
 */
package com.dralafen.files.clean.guard.view.result;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dralafen.files.clean.guard.R;

/**
 * Binds CleanSuccessView's icon and title.
 */
public class CleanSuccessView_ViewBinding implements Unbinder {
    private CleanSuccessView target;

    public CleanSuccessView_ViewBinding(CleanSuccessView target, View source) {
        this.target = target;

        // The icon must be a CleanSuccessBlinkView; a missing id or any other type makes the
        // lookup throw.
        target.blinkView = Utils.findRequiredViewAsType(source, R.id.clean_success_icon, "field 'blinkView'", CleanSuccessBlinkView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.clean_success_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CleanSuccessView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.blinkView = null;
        target.tvTitle = null;
    }
}
