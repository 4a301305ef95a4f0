/*
 * Wires a PopupContentView to the views inside a source view. The constructor stores the icon,
 * title and description views and the close and positive buttons in the target's fields, and sends
 * both buttons' clicks to the target's onClick. The two button views are also kept here so that
 * unbind, which may run only once, can take their listeners off again.
 */
package com.dralafen.files.clean.guard.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.view.BlinkButton;
import com.tendcloud.dot.DotOnclickListener;

public class PopupContentView_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a second unbind is detected and rejected.
     */
    private PopupContentView target;

    private View closeView;
    private View positiveView;

    public PopupContentView_ViewBinding(final PopupContentView target, View source) {
        this.target = target;

        View view;
        target.ivPopupIcon = Utils.findRequiredViewAsType(source, R.id.popup_content_icon, "field 'ivPopupIcon'", ImageView.class);
        target.tvPopupTitle = Utils.findRequiredViewAsType(source, R.id.popup_content_title, "field 'tvPopupTitle'", TextView.class);
        target.tvPopupDesc = Utils.findRequiredViewAsType(source, R.id.popup_content_desc, "field 'tvPopupDesc'", TextView.class);
        // findRequiredView throws IllegalStateException when the id is absent, naming the field
        // and method in its message; castView then throws if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.popup_content_close, "field 'buttonClose' and method 'onClick'");
        target.buttonClose = Utils.castView(view, R.id.popup_content_close, "field 'buttonClose'", Button.class);
        closeView = view;
        // The debouncing listener passes one click and drops repeats until the main thread runs
        // again, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.popup_content_positive, "field 'buttonPositive' and method 'onClick'");
        target.buttonPositive = Utils.castView(view, R.id.popup_content_positive, "field 'buttonPositive'", BlinkButton.class);
        positiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PopupContentView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPopupIcon = null;
        target.tvPopupTitle = null;
        target.tvPopupDesc = null;
        target.buttonClose = null;
        target.buttonPositive = null;

        // Replacing the listeners drops the anonymous ones, which capture the target, so the
        // buttons stop referring to the popup.
        closeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        closeView = null;
        positiveView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        positiveView = null;
    }
}
