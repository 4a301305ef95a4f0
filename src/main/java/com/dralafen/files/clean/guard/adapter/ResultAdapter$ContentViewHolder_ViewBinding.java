/*
 * Finds the icon, title and action button of a result recommendation row and stores them in the
 * holder's fields. unbind() first drops the holder reference and then nulls those three fields.
 * The fields are filled only while the constructor runs, and unbind() may run once.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dralafen.files.clean.guard.R;

/**
 * Binds a result recommendation row.
 */
public class ResultAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    private ResultAdapter.ContentViewHolder target;

    public ResultAdapter$ContentViewHolder_ViewBinding(ResultAdapter.ContentViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with a message naming the field when the id is missing
        // from the row or the view has another type, so a layout change fails when the row is
        // bound rather than later.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_result_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_result_title, "field 'tvTitle'", TextView.class);
        target.buttonAction = Utils.findRequiredViewAsType(source, R.id.item_result_action, "field 'buttonAction'", Button.class);
    }

    @Override
    public void unbind() {
        ResultAdapter.ContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.buttonAction = null;
    }
}
