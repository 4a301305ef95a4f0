/*
 * Shows a message dialog with a title, content text and up to two buttons, on a transparent window
 * narrower than the screen. Callers set the texts and attach an ActionCallback to each button. The
 * negative button stays hidden until setNegativeButton is called. A tap on either button closes
 * the dialog and then runs that button's callback, if one was set.
 */
package com.dralafen.files.clean.guard.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.util.DensityUtil;

public class CommonAlertDialog extends BaseDialog {

    @SuppressWarnings("RedundantSuppression")
    @BindView(R.id.dialog_common_title)
    public TextView tvTitle;
    @SuppressWarnings("RedundantSuppression")
    @BindView(R.id.dialog_common_content)
    public TextView tvContent;
    @SuppressWarnings("RedundantSuppression")
    @BindView(R.id.dialog_common_negative_button)
    public Button buttonNegative;
    @SuppressWarnings("RedundantSuppression")
    @BindView(R.id.dialog_common_positive_button)
    public Button buttonPositive;
    private ActionCallback negativeListener;
    private ActionCallback positiveListener;

    public CommonAlertDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_common_alert);
        // Binding has to follow setContentView, since it looks up the annotated views in the
        // content just set.
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //noinspection ConstantConditions
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the screen width minus twice dpToPx(30). For example, if dpToPx gives 90 on
        // a 1080 px screen, the dialog is 900 px wide.
        layoutParams.width = DensityUtil.getScreenWidth(context) - 2 * DensityUtil.dpToPx(context, 30.0F);
        window.setAttributes(layoutParams);

        // Hidden by default, so a one-button alert needs no extra call.
        buttonNegative.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        tvTitle.setText(titleId);
    }

    public final void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    public final void setNegativeButton(String text, ActionCallback listener) {
        buttonNegative.setText(text);
        negativeListener = listener;
        buttonNegative.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the negative button, this button's visibility is left as the layout sets it.
     */
    public final void setPositiveButton(String text, ActionCallback listener) {
        buttonPositive.setText(text);
        positiveListener = listener;
    }

    @OnClick({R.id.dialog_common_negative_button, R.id.dialog_common_positive_button})
    public void onClick(View v) {
        // Dismissal comes before the callback in both cases, and with no callback set the tap only
        // closes the dialog.
        this.dismiss();
        switch (v.getId()) {
            case R.id.dialog_common_negative_button:
                if (negativeListener != null) {
                    negativeListener.onAction();
                }
                break;
            case R.id.dialog_common_positive_button:
                if (positiveListener != null) {
                    positiveListener.onAction();
                }
                break;
            default:
                //do nothing.
        }
    }
}
