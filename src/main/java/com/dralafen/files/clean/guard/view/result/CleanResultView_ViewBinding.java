/*
 * Sets CleanResultView's RecyclerView field from the source view and clears it on unbind; a second
 * unbind throws.
 */
package com.dralafen.files.clean.guard.view.result;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dralafen.files.clean.guard.R;

/**
 * Binds CleanResultView's list.
 */
public class CleanResultView_ViewBinding implements Unbinder {
    private CleanResultView target;

    public CleanResultView_ViewBinding(CleanResultView target, View source) {
        this.target = target;

        // Throws IllegalStateException if the source has no recycler_view id or the view there is
        // not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CleanResultView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
