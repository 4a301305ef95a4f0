/*
 * Gives every row of a RecyclerView the same bottom offset. It is converted from dp to pixels
 * once, in the constructor, so getItemOffsets only sets the rectangle.
 */
package com.dralafen.files.clean.guard.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dralafen.files.clean.guard.common.util.DensityUtil;

/**
 * A gap of 1 dp under every row of the clean lists.
 */
public class CleanItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public CleanItemDecoration(Context context) {
        spacing = DensityUtil.dpToPx(context, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, spacing);
    }
}
