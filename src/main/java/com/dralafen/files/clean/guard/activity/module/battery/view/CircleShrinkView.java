/*
 * Shows app or notification icons that fly in from off-screen towards the centre, shrinking and
 * fading, as a looping effect. One of the two setters first fills the icons array with ten image
 * views drawn from the given list and adds them hidden at a fixed point above the centre.
 * startShrinking then starts the first three at once and posts runnables that start more at 300 ms
 * steps. Each icon's pass restarts itself from a new random start point when it ends, until
 * stopped is true.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.notification.NotificationItem;
import com.dralafen.files.clean.guard.util.PackageUtil;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.common.util.ImageLoader;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.model.CleanModel;

import java.io.File;
import java.util.List;
import java.util.Random;

public class CircleShrinkView extends FrameLayout {
	/**
	 * This is the length in ms of one fly-in pass, and SecondDelayedShrinkStarter also passes it.
	 */
	static final int DURATION = 2000;
	public Context context;
	public int iconWidth;
	public int iconHeight;
	public int screenWidth;
	public int screenHeight;
	/**
	 * The setters fill these ten slots. A slot stays null when the list was null or empty, and
	 * animateIcon returns early on a null slot.
	 */
	public ShrinkIconView[] icons = new ShrinkIconView[10];
	/**
	 * This flag is read at the end of each pass. startShrinking clears it, and setting it true
	 * lets running passes finish without restarting.
	 */
	public boolean stopped;

	public CircleShrinkView(Context context) {
		super(context);
		init(context);
	}

	public CircleShrinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CircleShrinkView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		iconWidth = DensityUtil.dpToPx(context, 20);
		iconHeight = DensityUtil.dpToPx(context, 20);
		screenWidth = DensityUtil.getScreenWidth(context);
		screenHeight = DensityUtil.getScreenHeight(context);
	}

	public void setShrinkIcon(List<CleanModel> apps) {
		if (apps != null && apps.size() != 0) {

			for (int i = 0; i < 10; i++) {
				ShrinkIconView icon = new ShrinkIconView(context);
				icon.setBackgroundResource(R.drawable.ic_shirink_bg);
				icon.setPadding(DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5),
						DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5));
				icon.setScaleType(ImageView.ScaleType.CENTER_CROP);

				// Items are picked cyclically while the list has at most ten entries, so three
				// apps give indexes 0,1,2,0,1,2,0,1,2,0. A larger list gets a random pick per
				// slot, which can repeat.
				int index = i % apps.size();
				if (apps.size() > 10) {
					index = new Random().nextInt(apps.size());
				}
				CleanModel model = apps.get(index);
				// A drawable already on the model wins. Otherwise the icon source depends on type,
				// and APK icons are cached on the ApkInfo so later calls skip the load.
				if (model.drawable != null) {
					icon.setImageDrawable(model.drawable);
				} else {
					if (model.type == 0 || model.type == 4) {
						AppInfo entity = (AppInfo) model.data;
						icon.setImageDrawable(PackageUtil.getAppIcon(context, entity.packageName));
					} else if (model.type == 1) {
						ApkInfo entity = (ApkInfo) model.data;
						if (entity.icon == null) {
							entity.icon = PackageUtil.loadApkIcon(context, entity);
						}
						icon.setImageDrawable(entity.icon);
					} else if (model.type == 2) {
						File file = (File) model.data;
						ImageLoader.load(context, Uri.fromFile(file), icon);
					} else if (model.type == 3) {
						icon.setImageResource(R.drawable.clean_cache_ad);
					} else {
						icon.setImageBitmap(null);
					}
				}
				// Each call adds ten new children and overwrites the array slots. The icons start
				// transparent, parked 80 dp above the screen centre, until animated.
				icon.setAlpha(0f);
				addView(icon, new FrameLayout.LayoutParams(iconWidth, iconHeight));
				icon.setY(screenHeight / 2f - iconHeight / 2f - DensityUtil.dpToPx(context, 80));
				icon.setX(screenWidth / 2 - iconWidth / 2);
				icons[i] = icon;
			}
		}
	}

	public void setShrinkIconNotification(List<NotificationItem> apps) {
		if (apps != null && apps.size() != 0) {

			for (int i = 0; i < 10; i++) {
				ShrinkIconView icon = new ShrinkIconView(context);
				icon.setBackgroundResource(R.drawable.ic_shirink_bg);
				icon.setPadding(DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5),
						DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5));

				int index = i % apps.size();
				if (apps.size() > 10) {
					index = new Random().nextInt(apps.size());
				}
				NotificationItem model = apps.get(index);
				// Notification icons come only from the item's package name, and no scale type is
				// set here.
				icon.setImageDrawable(PackageUtil.getAppIcon(context, model.packageName));
				icon.setAlpha(0f);
				addView(icon, new FrameLayout.LayoutParams(iconWidth, iconHeight));
				icon.setY(screenHeight / 2f - iconHeight / 2f - DensityUtil.dpToPx(context, 80));
				icon.setX(screenWidth / 2 - iconWidth / 2);
				icons[i] = icon;

			}
		}
	}

	public final void startShrinking() {
		stopped = false;
		// The first three icons start together. The posted runnables follow at 300 ms steps up to
		// 2100 ms; for example, SecondDelayedShrinkStarter starts icons[4] at 600 ms.
		animateIcon(icons[0], DURATION);
		animateIcon(icons[1], DURATION);
		animateIcon(icons[2], DURATION);
		postDelayed(new FirstDelayedShrinkStarter(this), 300);
		postDelayed(new SecondDelayedShrinkStarter(this), 600);
		postDelayed(new ThirdDelayedShrinkStarter(this), 900);
		postDelayed(new FourthDelayedShrinkStarter(this), 1200);
		postDelayed(new FifthDelayedShrinkStarter(this), 1500);
		postDelayed(new SixthDelayedShrinkStarter(this), 1800);
		postDelayed(new SeventhDelayedShrinkStarter(this), 2100);
	}

	// Flies the icon in from a random point towards the centre, repeating until stopped
	final void animateIcon(final ShrinkIconView icon, final int duration) {
		if (icon == null) {
			return;
		}

		double random_x = Math.random();
		double random_y = Math.random();

		// Start points fall off-screen on the left or right. With a 1080 px width, random 0.25
		// gives 270 - 540 = -270 and random 0.75 gives 810 + 540 = 1350. The y value works the
		// same way with the height.
		float startX = random_x < 0.5 ? (float) (screenWidth * random_x) - screenWidth / 2 : (float) (screenWidth
				* random_x) + screenWidth / 2;
		float startY = random_y < 0.5 ? (float) (screenHeight * random_y) - screenHeight / 2 : (float) (screenHeight
				* random_y) + screenHeight / 2;

		// Each pass ends horizontally centred and 40 dp above the vertical centre, lower than the
		// 80 dp where the setters park the icons.
		final ObjectAnimator transX = ObjectAnimator.ofFloat(icon, "x", startX,
				screenWidth / 2 - iconWidth / 2);
		ObjectAnimator transY = ObjectAnimator.ofFloat(icon, "y",
				startY, screenHeight / 2f - iconHeight / 2f - DensityUtil.dpToPx(context, 40));
		// Each icon shrinks from eight times its 20 dp size down to a tenth of it.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, "scaleX", 8f, .1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, "scaleY", 8f, .1f);
		// Nine evenly spaced keyframes keep the icon opaque for three quarters of the pass, then
		// fade it to 0.5 and to 0. Over 2000 ms that means opaque until 1500 ms, 0.5 at 1750 ms
		// and gone at 2000 ms.
		ObjectAnimator alpha = ObjectAnimator.ofFloat(icon, "alpha", 1f, 1f, 1f, 1f, 1f, 1f, 1f, .5f, 0);
		AnimatorSet set = new AnimatorSet();
		set.setDuration(duration);
		set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Animator.cancel also delivers onAnimationEnd, so stopped must be true before
				// icon.animator is cancelled, or a fresh pass starts.
				if (!stopped) {
					animateIcon(icon, duration);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		set.play(transX).with(transY).with(scaleX).with(scaleY).with(alpha);
		// The current pass is kept on the icon so it can be reached later; each restart replaces
		// it.
		icon.animator = set;
		set.start();
	}

	public final class ShrinkIconView extends AppCompatImageView {
		/**
		 * This holds the latest AnimatorSet that animateIcon started for this icon.
		 */
		Animator animator;

		public ShrinkIconView(Context context) {
			super(context);
		}
	}
}
