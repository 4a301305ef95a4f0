/*
 * Prompts the user with one of three messages. showPrompt picks the variant and sets the icon, a
 * title with the given name in red, the content text and both button labels. The positive and
 * negative buttons dismiss the dialog and then report onConfirm or onCancel to the PleaseCallback,
 * while the close button only dismisses. The window is transparent, narrowed by a margin on each
 * side, and ignores outside taps.
 */
package com.dralafen.files.clean.guard.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.util.DensityUtil;

public class PleaseDialog extends BaseDialog {

    @SuppressWarnings({"RedundantSuppression", "unused"})
    @BindView(R.id.dialog_common_icon)
    public ImageView ivIcon;
    @SuppressWarnings({"RedundantSuppression", "unused"})
    @BindView(R.id.dialog_common_title)
    public TextView tvTitle;
    @SuppressWarnings({"RedundantSuppression", "unused"})
    @BindView(R.id.dialog_common_content)
    public TextView tvContent;
    @SuppressWarnings({"RedundantSuppression", "unused"})
    @BindView(R.id.dialog_common_negative_button)
    public Button buttonNegative;
    @SuppressWarnings({"RedundantSuppression", "unused"})
    @BindView(R.id.dialog_common_positive_button)
    public Button buttonPositive;

    /**
     * Assigned by the host after construction; while it is null, the buttons still close the
     * dialog.
     */
    public PleaseCallback callback;
    private Context hostContext;

    public PleaseDialog(Context context) {
        super(context);
        this.hostContext = context;
        setContentView(R.layout.dialog_please);
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //noinspection ConstantConditions
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtil.getScreenWidth(context) - 2 * DensityUtil.dpToPx(context, 30.0F);
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
    }

    /**
     * which 0, 1 and 2 select the clean, virus and battery variants by their icon and string
     * resources. Any other value changes nothing, so the dialog keeps whatever the layout or an
     * earlier call set. name is placed inside a red font tag and rendered by Html.fromHtml.
     */
    public final void showPrompt(int which, String name) {
        Spanned spanned;
        switch (which) {
            case 0: {
                ivIcon.setImageResource(R.drawable.ic_popup_view_clean);
                spanned = Html.fromHtml("<font color='#FF0000'>" + name + "</font> 垃圾未清理");
                tvTitle.setText(spanned);
                tvContent.setText(R.string.please_clean_content);
                // All three variants share the same cancel label; only the positive label differs.
                buttonNegative.setText(R.string.virus_repair_cancel);
                buttonPositive.setText(R.string.please_clean_continue);
            }
            break;
            case 1: {
                ivIcon.setImageResource(R.drawable.ic_popup_view_virus);
                spanned = Html.fromHtml("<font color='#FF0000'>" + name + "</font> 隐私安全未修复");
                tvTitle.setText(spanned);
                tvContent.setText(R.string.please_virus_content);
                buttonNegative.setText(R.string.virus_repair_cancel);
                buttonPositive.setText(R.string.please_virus_fix);
            }
            break;
            case 2: {
                ivIcon.setImageResource(R.drawable.ic_popup_view_cpu);
                spanned = Html.fromHtml("<font color='#FF0000'>" + name + "</font> 耗电程序未清理");
                tvTitle.setText(spanned);
                tvContent.setText(R.string.please_battery_content);
                buttonNegative.setText(R.string.virus_repair_cancel);
                buttonPositive.setText(R.string.please_battery_fix);
            }
            break;
            default:
                //do nothing.
        }
    }

    @OnClick({R.id.dialog_common_negative_button, R.id.dialog_common_positive_button, R.id.dialog_common_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_common_negative_button:
                // Each button dismisses first and then calls back; a null callback is skipped.
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            case R.id.dialog_common_positive_button:
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            // The close button dismisses without any callback, so the host hears neither onConfirm
            // nor onCancel.
            case R.id.dialog_common_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * onConfirm follows the positive button and onCancel the negative one.
     */
    public interface PleaseCallback {
        void onConfirm();

        void onCancel();
    }
}
