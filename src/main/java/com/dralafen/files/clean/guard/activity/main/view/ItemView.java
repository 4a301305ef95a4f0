/*
 * Compound row that inflates view_main_item into itself, fills icon and texts from the ItemView
 * attributes, and switches its action label between a normal and a warning look. In the warning
 * theme a main-looper handler receives message 0 after 3000 ms, and each delivery plays a 600 ms
 * scale pulse and posts the next message, so the pulse repeats until setActionTheme is called with
 * another theme.
 */
package com.dralafen.files.clean.guard.activity.main.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;

/**
 * One tool row of the home dashboard: icon, title, subtitle and an action label. Theme 1 marks a
 * row that needs attention: its action turns orange and pulses every 3 s (message 0).
 */
public class ItemView extends LinearLayout {
    public TextView tvSubtitle;
    public TextView tvAction;
    public View.OnClickListener clickListener;
    public Animator animator;
    /**
     * Any message that reaches this handler runs one pulse; returning true marks it as handled.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        pulse();
        return true;
    });

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_main_item, this, true);
        ImageView ivIcon = findViewById(R.id.item_icon);
        TextView tvTitle = findViewById(R.id.item_title);
        tvSubtitle = findViewById(R.id.item_subtitle);
        tvAction = findViewById(R.id.item_action);
        // attrs is null from the one-argument constructor, so the layout's own icon and texts
        // stay.
        if (attrs != null) {
            TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
            ivIcon.setImageDrawable(types.getDrawable(R.styleable.ItemView_item_icon));
            tvTitle.setText(types.getString(R.styleable.ItemView_item_title));
            tvSubtitle.setText(types.getString(R.styleable.ItemView_item_subtitle));
            tvAction.setText(types.getString(R.styleable.ItemView_item_action));
            types.recycle();
        }
        // The action label acts for the whole row.
        tvAction.setOnClickListener(v -> performClick());
    }

    public void setActionTheme(int theme) {
        // Clearing a pending message first keeps repeated calls with theme 1 from running two
        // pulse chains at once.
        handler.removeMessages(0);
        if (theme == 1) {
            tvAction.setBackgroundResource(R.drawable.bg_item_action_warn);
            tvAction.setTextColor(Color.WHITE);
            handler.sendEmptyMessageDelayed(0, 3000);
        } else {
            tvAction.setBackgroundResource(R.drawable.bg_item_action);
            tvAction.setTextColor(getResources().getColor(R.color.colorPrimary));
            // Only the animator is stopped; with the message removed above, no further pulse is
            // scheduled.
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }
    }

    private void pulse() {
        // Built once and reused: each pulse scales the label 1 to 1.1 and back to 1 on both axes
        // over 600 ms.
        if (animator == null) {
            animator = ObjectAnimator.ofPropertyValuesHolder(tvAction,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f));
            animator.setDuration(600);
        }
        animator.start();
        // Posting again after each pulse forms the 3 s loop that only removeMessages(0) ends.
        handler.sendEmptyMessageDelayed(0, 3000);
    }
}
