/*
 * Inflates view_virus_repair_load and exposes its inside and outside ring images. It also has two
 * public animator slots that callers fill, start and cancel; the view never creates, starts or
 * stops an animator by itself.
 */
package com.dralafen.files.clean.guard.activity.module.virus.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dralafen.files.clean.guard.R;

/**
 * Two loader rings shown while repairing; the activity spins them and keeps their animators here.
 */
public class VirusRepairLoadView extends FrameLayout {
    public ImageView img_load_inside;
    public ImageView img_load_outside;
    /**
     * Null until a caller assigns one; nothing in this view cancels it on detach.
     */
    public ObjectAnimator insideAnimator;
    public ObjectAnimator outsideAnimator;

    public VirusRepairLoadView(Context context) {
        this(context, null);
    }

    public VirusRepairLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_virus_repair_load, this, true);
        img_load_inside = findViewById(R.id.img_load_inside);
        img_load_outside = findViewById(R.id.img_load_outside);
    }
}
