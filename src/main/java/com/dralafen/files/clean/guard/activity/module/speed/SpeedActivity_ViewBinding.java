/*
 * Connects SpeedActivity's @BindView fields to views in the inflated layout when ButterKnife.bind
 * is called, and nulls them again on unbind. Each lookup goes through findRequiredViewAsType,
 * which throws an exception naming the field if the ID is absent or the view has another type. The
 * layout and the field types must therefore stay in step.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedBubbleView;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedPercentView;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedPlaneView;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedStarFallView;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

public class SpeedActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private SpeedActivity target;

  public SpeedActivity_ViewBinding(SpeedActivity activity, View view) {
    this.target = activity;
    // Every view annotated in SpeedActivity needs a matching line here, and the quoted field name
    // only feeds the error message.
    activity.mGradientAnimationView = Utils.findRequiredViewAsType(view, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
    activity.mStarFallView = Utils.findRequiredViewAsType(view, R.id.speed_star_fall, "field 'mStarFallView'", SpeedStarFallView.class);
    activity.mNavigationView = Utils.findRequiredViewAsType(view, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    activity.planeView = Utils.findRequiredViewAsType(view, R.id.speed_plane_view, "field 'planeView'", SpeedPlaneView.class);
    activity.ivPlanePath = Utils.findRequiredViewAsType(view, R.id.speed_path, "field 'ivPlanePath'", ImageView.class);
    activity.ivPlaneCloud = Utils.findRequiredViewAsType(view, R.id.speed_cloud, "field 'ivPlaneCloud'", ImageView.class);
    activity.bubbleView = Utils.findRequiredViewAsType(view, R.id.speed_bubble_view, "field 'bubbleView'", SpeedBubbleView.class);
    activity.numberScanView = Utils.findRequiredViewAsType(view, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
    activity.mCleanSuccessView = Utils.findRequiredViewAsType(view, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
    activity.mResultView = Utils.findRequiredViewAsType(view, R.id.result_view, "field 'mResultView'", CleanResultView.class);
    activity.speedPercentView = Utils.findRequiredViewAsType(view, R.id.speed_percent_view, "field 'speedPercentView'", SpeedPercentView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the views are released; a
    // second unbind finds null and throws IllegalStateException.
    SpeedActivity activity = target;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    // After this, any SpeedActivity code that still runs, such as a pending animation or posted
    // runnable, sees null in these fields.
    activity.mGradientAnimationView = null;
    activity.mStarFallView = null;
    activity.mNavigationView = null;
    activity.planeView = null;
    activity.ivPlanePath = null;
    activity.ivPlaneCloud = null;
    activity.bubbleView = null;
    activity.numberScanView = null;
    activity.mCleanSuccessView = null;
    activity.mResultView = null;
    activity.speedPercentView = null;
  }
}
