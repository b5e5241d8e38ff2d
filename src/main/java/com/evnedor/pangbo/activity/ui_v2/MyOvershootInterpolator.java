/*
 * Eases from 0 to 1 and briefly passes above 1, with the size of the overshoot set by mTension.
 */
package com.evnedor.pangbo.activity.ui_v2;

import android.view.animation.OvershootInterpolator;

/**
 * 回弹插补器
 * 
 * 
 */
public class MyOvershootInterpolator extends OvershootInterpolator {
	private final float mTension;

	/**
	 * 构造方法
	 */
	public MyOvershootInterpolator() {
		mTension = 1.0f;
	}

	/**
	 * 构造方法
	 * 
	 * @param tension
	 *            设置张力
	 */
	public MyOvershootInterpolator(float tension) {
		mTension = tension;
	}

	@Override
	public float getInterpolation(float t) {
		t -= 1.0f;
		// With tension 1, t=0 gives 0, t=0.8 gives 1.024 and t=1 gives 1.
		return t * t * ((mTension + 1) * t + mTension) + 1.0f;
	}

}
