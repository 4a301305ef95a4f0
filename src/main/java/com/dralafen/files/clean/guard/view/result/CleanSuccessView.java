/*
 * Success banner that inflates a layout holding the blink view and a title. The title can come
 * from an XML attribute or be set later. show and hide bracket the blink animation. show fades the
 * banner in, starts the blink and reports completion after a fixed delay; hide stops the blink,
 * hides the banner and reports at once.
 */
package com.dralafen.files.clean.guard.view.result;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.callback.RequestCallback;

public class CleanSuccessView extends RelativeLayout {

    @BindView(R.id.clean_success_icon)
    CleanSuccessBlinkView blinkView;
    @BindView(R.id.clean_success_title)
    TextView tvTitle;

    public CleanSuccessView(Context context) {
        // Every constructor funnels into the three-argument one, with no attributes and style 0 as
        // the defaults.
        this(context, null);
    }

    public CleanSuccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_clean_success, this, true);

        // Binds blinkView and tvTitle, which the attribute read below and every method rely on.
        ButterKnife.bind(this, this);

        // Without attrs or a title the layout's own text stays.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.clean_success_view);
            if (typedArray != null) {
                String title = typedArray.getString(R.styleable.clean_success_view_clean_success_title_text);
                if (title != null) {
                    tvTitle.setText(title);
                }
                typedArray.recycle();
            }
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The int is a string resource id, which TextView resolves.
     */
    public void setTitle(int title) {
        tvTitle.setText(title);
    }

    /**
     * Shows the view again after a hide, fades it in over 300 ms and starts the blink, which runs
     * until hide. The callback may be null and fires 1500 ms later whether or not the fade has ended.
     */
    public final void show(RequestCallback callback) {
        setVisibility(VISIBLE);
        blinkView.startBlink();
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        // Posting on blinkView runs the callback on the UI thread.
        blinkView.postDelayed(() -> {
            if (callback != null) {
                callback.onComplete();
            }
        }, 1500);
    }

    /**
     * Stops the blink before hiding, so the endless animator does not keep redrawing an invisible
     * view; the callback is called directly, so it must be non-null here.
     */
    public final void hide(RequestCallback callback) {
        blinkView.stopBlink();
        setVisibility(INVISIBLE);
        callback.onComplete();
    }
}
