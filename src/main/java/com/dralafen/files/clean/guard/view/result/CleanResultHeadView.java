/*
 * Inflates its own layout into itself, finds the icon, title and subtitle views once, and exposes
 * setters that pass values straight to those views.
 */
package com.dralafen.files.clean.guard.view.result;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;

/**
 * Header of the result list: the tool's icon, title and subtitle.
 */
public class CleanResultHeadView extends LinearLayout {
    /**
     * Assigned once in the constructor; if the layout lacks one of the three ids, the field holds
     * null and its setter throws.
     */
    private final ImageView ivIcon;
    private final TextView tvTitle;
    private final TextView tvSubtitle;

    public CleanResultHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the layout's children are added to this LinearLayout
        // itself, which is why findViewById on this view can find them.
        LayoutInflater.from(context).inflate(R.layout.view_clean_result_head, this, true);
        ivIcon = findViewById(R.id.result_head_icon);
        tvTitle = findViewById(R.id.result_head_title);
        tvSubtitle = findViewById(R.id.result_head_subtitle);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setSubtitle(String subtitle) {
        tvSubtitle.setText(subtitle);
    }

    public void setIcon(Drawable icon) {
        ivIcon.setImageDrawable(icon);
    }
}
