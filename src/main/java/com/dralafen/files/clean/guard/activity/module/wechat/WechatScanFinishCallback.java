/*
 * Handles the end of the WeChat cache scan for the activity it is given. It turns the scan result
 * into cache models, loads them into the list adapter and builds ten icon views inside the shrink
 * circle. It then recomputes totalSize from the models. Finally it plays one 300 ms animation set
 * that slides the number view into its placeholder, slides and fades in the list and button, and
 * fades the ripple out. When that set ends, ScanTotalListener takes over.
 */
package com.dralafen.files.clean.guard.activity.module.wechat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.adapter.WechatAdapter;
import com.dralafen.files.clean.guard.common.CommonCallbacks;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.model.WechatCacheModel;
import com.dralafen.files.clean.guard.manager.WechatCacheManager.WechatCacheScanner;

import java.util.List;

final class WechatScanFinishCallback implements CommonCallbacks.ResultCallback {

    private final CleanWechatActivity activity;

    @Override
    public final void onResult(Object result) {
        // 接收动态生成的 List<WechatCacheModel>
        activity.cacheModels = WechatCacheModel.createWechatList((WechatCacheScanner.WechatScanResult) result);
        final List<WechatCacheModel> data = activity.cacheModels;
        WechatAdapter wechatAdapter = activity.adapter;
        // The adapter's items are replaced, not appended, and only when a model list was built.
        if (data != null) {
            wechatAdapter.items.clear();              // 先清空现有数据
            wechatAdapter.items.addAll(data);         // 添加新数据
            wechatAdapter.notifyDataSetChanged();     // 刷新列表
        }
        CircleShrinkView circleShrinkView = activity.circle_shrink;
        // 扫描完成 → 创建图标动画视图
        int[] imageList = new int[] {R.drawable.ic_wechat_anim_photo, R.drawable.ic_wechat_anim_video, R.drawable.ic_wechat_anim_music, R.drawable.ic_wechat_anim_record, R.drawable.ic_wechat_anim_x, R.drawable.ic_wechat_anim_word, R.drawable.ic_wechat_anim_wps, R.drawable.ic_wechat_anim_link};
        // Ten icons cycle through the eight drawables by index modulo eight, so icons 8 and 9
        // reuse the photo and video images.
        for (int i = 0; i < 10; i++) {
            CircleShrinkView.ShrinkIconView icon = circleShrinkView.new ShrinkIconView(circleShrinkView.context);
            icon.setImageResource(imageList[i % imageList.length]);
            icon.setAlpha(0f); // 初始透明
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(circleShrinkView.iconWidth, circleShrinkView.iconHeight);
            circleShrinkView.addView(icon, layoutParams);
            // Each icon starts centred on screen and raised by 80dp; with screenHeight 1920,
            // iconHeight 100 and 80dp as 240px, Y is 960 - 50 - 240 = 670.
            icon.setY(circleShrinkView.screenHeight / 2f - circleShrinkView.iconHeight / 2f - DensityUtil.dpToPx(circleShrinkView.context, 80.0f));
            icon.setX(circleShrinkView.screenWidth / 2 - circleShrinkView.iconWidth / 2);
            // Icons are stored by index into the view's icons array, which needs at least ten
            // slots for indexes 0 to 9.
            circleShrinkView.icons[i] = icon;
        }

        // The live sum built file by file during the scan is discarded and rebuilt from the model
        // sizes, so the shown total matches the list.
        activity.totalSize = 0;
        for (WechatCacheModel item : activity.cacheModels) {
            activity.totalSize += item.size;
        }
        activity.updateSpeedText();

        activity.ripple_scan_view.stopScan();
        activity.speed_content_view.setVisibility(View.VISIBLE);
        // The list is made visible but transparent so it is laid out and its Y can be read as the
        // slide target, while it only appears through the fade.
        activity.speed_content_view.setAlpha(0f);

        activity.speed_now.setVisibility(View.VISIBLE);
        activity.speed_now.setAlpha(0f);

        float placeholderY = activity.mSpeedPlaceHolderTop.getY();
        float placeholderHeight = activity.mSpeedPlaceHolderTop.getHeight();
        // The number view's current Y is kept on the activity as the start of its slide.
        activity.initialScanY = activity.numberScanView.getY();
        float scanHeight = activity.numberScanView.getHeight();
        // This centres the number view inside the placeholder. For example, placeholderY 100,
        // placeholderHeight 200 and scanHeight 80 give 100 + 60 = 160.
        float scanEndY = placeholderY + (placeholderHeight - scanHeight) / 2f;
        // The list starts 50dp below the number view's starting bottom and slides up to its
        // laid-out Y.
        float listStartY = activity.initialScanY + scanHeight + DensityUtil.dpToPx(activity, 50.0f);
        float listEndY = activity.speed_content_view.getY();

        ObjectAnimator scanAnim = ObjectAnimator.ofFloat(activity.numberScanView, "y", activity.initialScanY, scanEndY);
        ObjectAnimator listYAnim = ObjectAnimator.ofFloat(activity.speed_content_view, "y", listStartY, listEndY);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(activity.speed_content_view, "alpha", 0f, 1f);
        ObjectAnimator rippleHideAnim = ObjectAnimator.ofFloat(activity.ripple_scan_view, "alpha", 1f, 0f);
        ObjectAnimator buttonAlphaAnim = ObjectAnimator.ofFloat(activity.speed_now, "alpha", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(300); // 300毫秒动画
        // All five animators run together with the set's shared duration and easing.
        animatorSet.play(scanAnim).with(listYAnim).with(alphaAnim).with(rippleHideAnim).with(buttonAlphaAnim);
        // Shows the total and enables the clean button once the list is in place.
        animatorSet.addListener(new ScanTotalListener(activity));
        animatorSet.start();
    }

    WechatScanFinishCallback(CleanWechatActivity cleanWechatActivity) {
        activity = cleanWechatActivity;
    }
}
