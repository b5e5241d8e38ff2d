/*
 * Builds the horizontal move for one danmu item: an int animator, returned unstarted, whose every
 * update writes the value into the item's translationX, so every item crosses at the same
 * on-screen speed whatever its distance.
 */
package com.evnedor.pangbo.activity.danmu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import com.evnedor.pangbo.util.DensityUtil;

/**
 * 弹幕动画
 */
public class AnimationHelper {

	/** 弹幕移动速度：每秒 60dp */
	private static final int SPEED_DP = 60;

	/**
	 * 水平平移动画（未启动）：item 的 translationX 从 fromX 匀速变到 toX，时长按距离和速度计算
	 */
	public static ValueAnimator createTranslateAnim(final View item, Context context, int fromX, int toX) {
		ValueAnimator anim = ValueAnimator.ofInt(fromX, toX);
		// Duration is distance over pixels per second: if dip2px gives 120 px for 60 dp, moving
		// from 1080 to -200 takes 1280 * 1000 / 120 = 10666 ms, using long arithmetic and
		// truncating.
		anim.setDuration(Math.abs(toX - fromX) * 1000L / DensityUtil.dip2px(context, SPEED_DP));
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				item.setTranslationX((Integer) animation.getAnimatedValue());
			}
		});
		return anim;
	}
}
