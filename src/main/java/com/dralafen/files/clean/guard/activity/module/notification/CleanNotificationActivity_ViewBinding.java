/*
 * The constructor looks up each required view in source and assigns it to the matching
 * CleanNotificationActivity field. It wires the clean button to onClickClean and the guide-open
 * view to onClickGuide. unbind clears those fields and detaches both listeners. Binding must run
 * before any activity code touches these fields, which happens in onCreate through
 * ButterKnife.bind.
 */
package com.dralafen.files.clean.guard.activity.module.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;
import com.tendcloud.dot.DotOnclickListener;

/**
 * Binds CleanNotificationActivity's views and its two click handlers; unbind() may run once.
 */
public class CleanNotificationActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a repeated unbind call is detected.
     */
    private CleanNotificationActivity target;
    /**
     * The two clickable views are kept here only so that unbind can reset their listeners.
     */
    private View guideOpenView;
    private View cleanView;

    public CleanNotificationActivity_ViewBinding(final CleanNotificationActivity target, View source) {
        this.target = target;
        // Each findRequired call throws if the id is missing from source, and the quoted text
        // names the field in the error.
        target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
        target.guideView = Utils.findRequiredView(source, R.id.notification_guide, "field 'guideView'");
        target.contentView = Utils.findRequiredView(source, R.id.notification_content, "field 'contentView'");
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.notification_count, "field 'tvCount'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.notification_empty, "field 'tvEmpty'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notification_list, "field 'mRecyclerView'", RecyclerView.class);
        // This one view serves as both the btnClean field and the onClickClean target.
        View clean = Utils.findRequiredView(source, R.id.notification_clean, "field 'btnClean' and method 'onClickClean'");
        // castView checks that the view really is a Button and throws otherwise.
        target.btnClean = Utils.castView(clean, R.id.notification_clean, "field 'btnClean'", Button.class);
        cleanView = clean;
        // ButterKnife's debouncing listener ignores a second tap that arrives before it re-enables
        // itself. This keeps onClickClean from starting the clean twice.
        clean.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickClean();
            }
        });
        // No field is bound for this view; it only carries the click handler.
        guideOpenView = Utils.findRequiredView(source, R.id.notification_guide_open, "method 'onClickGuide'");
        guideOpenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickGuide();
            }
        });
        target.circleShrinkView = Utils.findRequiredViewAsType(source, R.id.circle_shrink, "field 'circleShrinkView'", CircleShrinkView.class);
        target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
        target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
    }

    @Override
    public void unbind() {
        CleanNotificationActivity target = this.target;
        // A second call throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the fields drops the activity's references to the view tree.
        target.mGradientAnimationView = null;
        target.mNavigationView = null;
        target.guideView = null;
        target.contentView = null;
        target.tvCount = null;
        target.tvEmpty = null;
        target.mRecyclerView = null;
        target.btnClean = null;
        target.circleShrinkView = null;
        target.mCleanSuccessView = null;
        target.mResultView = null;
        // Each listener is swapped for the one returned by getDotOnclickListener(null), and the
        // view reference is then dropped.
        cleanView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        cleanView = null;
        guideOpenView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        guideOpenView = null;
    }
}
