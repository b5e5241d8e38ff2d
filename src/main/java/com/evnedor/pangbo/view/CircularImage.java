/*
 * Draws the image clipped to the largest circle centred in the view, so square or rectangular
 * pictures appear round.
 */
package com.evnedor.pangbo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：按视图内切圆裁剪后绘制（头像、频道图标）
 */
public class CircularImage extends ImageView {

	/**
	 * Reused on each draw instead of being allocated in onDraw.
	 */
	private final Path clipPath = new Path();

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		clipPath.reset();
		// Example: a 100 by 80 view gives centre 50, 40 and radius 40.
		clipPath.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
		// save and restore confine the clip to this view's own drawing.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
