/*
 * Puts the CleanResultHeadView found under R.id.item_result_head_view into the header holder's
 * headView field, and unbind() sets it back to null. Because this.target is cleared before the
 * field, a second unbind() throws instead of running twice.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.result.CleanResultHeadView;

/**
 * Binds the result list's header.
 */
public class ResultAdapter$HeadViewHolder_ViewBinding implements Unbinder {
    private ResultAdapter.HeadViewHolder target;

    public ResultAdapter$HeadViewHolder_ViewBinding(ResultAdapter.HeadViewHolder target, View source) {
        this.target = target;

        target.headView = Utils.findRequiredViewAsType(source, R.id.item_result_head_view, "field 'headView'", CleanResultHeadView.class);
    }

    @Override
    public void unbind() {
        ResultAdapter.HeadViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView = null;
    }
}
