/*
 * Fills a WeChat list row holder with its selection icon and three text views, each looked up by
 * id in the row view when the binding is built. unbind() drops the stored holder and then clears
 * the same four fields, so the holder keeps no views after it.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dralafen.files.clean.guard.R;

/**
 * Binds a WeChat row's check mark and texts.
 */
public class WechatAdapter$WechatViewHolder_ViewBinding implements Unbinder {
    private WechatAdapter.WechatViewHolder target;

    public WechatAdapter$WechatViewHolder_ViewBinding(WechatAdapter.WechatViewHolder target, View source) {
        this.target = target;

        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.item_clean_app_selected, "field 'ivSelected'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_clean_app_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_clean_app_desc, "field 'tvDesc'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_clean_app_subtitle, "field 'tvSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        WechatAdapter.WechatViewHolder target = this.target;
        // A null target means unbind() already ran, so a double unbind is reported with an
        // exception instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSelected = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvSubtitle = null;
    }
}
