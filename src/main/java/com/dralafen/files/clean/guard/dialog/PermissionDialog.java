/*
 * Asks the user to grant permissions before use, with text that depends on how many times it has
 * been confirmed. The count lives in MMKV under permission_dialog_show_time and defaults to 1. On
 * the first showing the text names three permissions, and unless remote config turns on the start
 * page, a terms row with two tappable links and a tick box appears. Later showings name two
 * permissions and hide the row. Confirming stores the count plus one and reports the old count to
 * the PermissionCallback. Back presses and outside taps do not close it.
 */
package com.dralafen.files.clean.guard.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.tencent.mmkv.MMKV;
import com.tendcloud.dot.DotOnclickListener;

public class PermissionDialog extends BaseDialog {

    @SuppressWarnings("RedundantSuppression")
    @BindView(R.id.dialog_permission_content)
    public TextView tvContent;
    @SuppressWarnings("RedundantSuppression")
    @BindView(R.id.dialog_permission_confirm)
    public Button buttonConfirm;

    @SuppressWarnings("RedundantSuppression")
    @BindView(R.id.dialog_permission_term_layout)
    public View layoutTerms;
    @SuppressWarnings("RedundantSuppression")
    @BindView(R.id.dialog_permission_term_agree_layout)
    public View viewTermAgreeLayout;
    @SuppressWarnings("RedundantSuppression")
    @BindView(R.id.dialog_permission_term_choose)
    public ImageView ivTermChoose;
    @SuppressWarnings("RedundantSuppression")
    @BindView(R.id.dialog_permission_term_content)
    public TextView tvTermContent;

    /**
     * Starts ticked; the agree row flips it and swaps the tick icon to match.
     */
    boolean termsEnabled = true;
    /**
     * Read from MMKV when the dialog is built, so one instance keeps the value it saw then.
     */
    public int showCount;
    public PermissionCallback callback;
    private Context hostContext;

    public PermissionDialog(Context context) {
        super(context);
        this.hostContext = context;
        setContentView(R.layout.dialog_permission);
        ButterKnife.bind(this);

        String needContent = null;
        String privacyContent = null;
        showCount = MMKV.defaultMMKV().decodeInt("permission_dialog_show_time", 1);

        String appName = context.getString(R.string.app_name);
        if (showCount <= 1) {
            needContent = String.format("%s需要获取<font color='#3C84FD'>存储空间</font>、<font color='#3C84FD'>设备信息（电话）</font>和<font color='#3C84FD'>地理位置</font>权限，" +
                    "用于帮助您释放手机空间，保障手机顺畅与设备安全。", appName);
            tvContent.setText(Html.fromHtml(needContent));

            if (RemoteConfig.getInstance().showStartPage()) {
                layoutTerms.setVisibility(View.GONE);
            } else {
                layoutTerms.setVisibility(View.VISIBLE);
                privacyContent = "在您使用前，请仔细阅读《使用协议》和《隐私政策》，开始使用代表您已阅读并同意。";
                final int linkColor = Color.parseColor("#801A1A1A");
                // Span offsets are counted from the literal pieces of privacyContent. The prefix
                // is 11 characters, so the agreement link covers 11 to 17, and privacyStart is 11
                // + 6 + 1 = 18, covering 18 to 24. Changing the sentence without changing these
                // pieces moves the links.
                int agreementStart = "在您使用前，请仔细阅读".length();
                int privacyStart = agreementStart + "《使用协议》".length() + "和".length();

                SpannableString spannableString = new SpannableString(privacyContent);
                spannableString.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        if (callback != null) {
                            callback.onAgreementClick();
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super applies the standard link styling, then the color is replaced with
                        // linkColor.
                        super.updateDrawState(ds);
                        ds.setColor(linkColor);
                    }
                }, agreementStart, agreementStart + "《使用协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        if (callback != null) {
                            callback.onPrivacyClick();
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(linkColor);
                    }
                }, privacyStart, privacyStart + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the text view does not pass taps to the
                // ClickableSpans.
                tvTermContent.setMovementMethod(new LinkMovementMethod());
                tvTermContent.setText(spannableString);
            }
        } else {
            needContent = String.format("%s需要获取<font color='#3C84FD'>存储空间</font>和<font color='#3C84FD'>设备信息（电话）</font>权限，" +
                    "用于帮助您释放手机空间，保障手机顺畅与设备安全。", appName);
            tvContent.setText(Html.fromHtml(needContent));
            layoutTerms.setVisibility(View.GONE);
        }

        viewTermAgreeLayout.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                termsEnabled = !termsEnabled;
                ivTermChoose.setImageResource(termsEnabled ? R.drawable.ic_button_choose_enter : R.drawable.ic_button_choose_enter_no);
            }
        }));

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //noinspection ConstantConditions
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtil.getScreenWidth(context) - 2 * DensityUtil.dpToPx(context, 30.0F);
        window.setAttributes(layoutParams);
        // Together with the empty onBackPressed, this leaves the confirm button as the only one of
        // the dialog's own controls that closes it.
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.dialog_permission_confirm)
    public void onClickConfirm(View v) {
        if (v.getId() != R.id.dialog_permission_confirm) {
            return;
        }
        // With the terms row shown, the user must have ticked the agreement.
        if (layoutTerms.getVisibility() == View.VISIBLE && !termsEnabled) {
            return;
        }
        // Example: with no stored value showCount is 1, so 2 is saved and onConfirmed gets 1. The
        // next PermissionDialog then reads 2 and shows the shorter text without terms.
        this.dismiss();
        MMKV.defaultMMKV().encode("permission_dialog_show_time", showCount + 1);
        if (callback != null) {
            callback.onConfirmed(showCount);
        }
    }

    /**
     * Left empty so the back key does not cancel the dialog.
     */
    @Override
    public void onBackPressed() {
        //do nothing.
    }

    /**
     * The agreement and privacy methods fire from the two links in the terms row. onConfirmed
     * receives the count as it was before the increment.
     */
    public interface PermissionCallback {

        void onAgreementClick();

        void onPrivacyClick();

        void onConfirmed(int showCount);
    }
}
