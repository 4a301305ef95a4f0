/*
 * Shows one pushed news item as a card with an image, a title and an author line, and can only be
 * built from code through its single constructor. Clicks go to a PushNewHandleClickListener, which
 * reads the package-private model field, so setModel must be called before the view can be
 * clicked.
 */
package com.dralafen.files.clean.guard.view.ad;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.ad.model.PushNewsModel;
import com.dralafen.files.clean.guard.common.util.ImageLoader;

public class PushNewHandleView extends ConstraintLayout {

    @BindView(R.id.push_news_image)
    public ImageView ivPushNewsImage;

    @BindView(R.id.push_news_title)
    public TextView tvPushNewsTitle;

    @BindView(R.id.push_news_author)
    public TextView tvPushNewsAuthor;

    PushNewsModel model;

    public PushNewHandleView(Context context) {
        super(context, null, 0);

        LayoutInflater.from(context).inflate(R.layout.view_push_news_handler, this, true);
        ButterKnife.bind(this, this);

        setOnClickListener(new PushNewHandleClickListener(this));
    }

    public void setModel(PushNewsModel model) {
        this.model = model;

        tvPushNewsTitle.setText(model.getTitle());

        // The first entry of the images list is used; the single imageUrl is used only when that
        // list is null or empty.
        if (model.getImages() != null && model.getImages().size() > 0) {
            ImageLoader.load(model.getImages().get(0), ivPushNewsImage);
        } else {
            ImageLoader.load(model.getImageUrl(), ivPushNewsImage);
        }

        // A null or empty author is replaced by a fixed label, and the source is appended in both
        // cases.
        if (TextUtils.isEmpty(model.getAuthor())) {
            tvPushNewsAuthor.setText("编辑推荐 " + model.getSource());
        } else {
            tvPushNewsAuthor.setText(model.getAuthor() + " " + model.getSource());
        }
    }
}
