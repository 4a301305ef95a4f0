package com.dralafen.files.clean.guard.activity.module.battery.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * One ring of the ripple scan: it spreads from the centre to the edge while fading, then starts
 * again, until stopSpread or reset.
 */
public class SpreadCircleView extends View {
	private static final long DURATION = 2100;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ValueAnimator spreadAnimator;
	/**
	 * 0 at the centre, 1 at the edge.
	 */
	private float progress;

	public SpreadCircleView(Context context) {
		this(context, null);
	}

	public SpreadCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFFFFFFFF);
		paint.setStyle(Paint.Style.FILL);
	}

	public final void start() {
		reset();
		spreadAnimator = ValueAnimator.ofFloat(0f, 1f);
		spreadAnimator.setDuration(DURATION);
		spreadAnimator.setInterpolator(new LinearInterpolator());
		spreadAnimator.setRepeatCount(ValueAnimator.INFINITE);
		spreadAnimator.addUpdateListener(animation -> {
			progress = (float) animation.getAnimatedValue();
			invalidate();
		});
		spreadAnimator.start();
	}

	/**
	 * Stops spreading; the ring stays where it is.
	 */
	public final void stopSpread() {
		if (spreadAnimator != null) {
			spreadAnimator.cancel();
			spreadAnimator = null;
		}
	}

	/**
	 * Stops spreading and clears the ring.
	 */
	public final void reset() {
		stopSpread();
		progress = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (progress <= 0) {
			return;
		}
		float radius = Math.min(getWidth(), getHeight()) / 2f * progress;
		paint.setAlpha((int) (90 * (1 - progress)));
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
	}
}
