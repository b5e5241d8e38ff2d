/*
 * Supplies item views to HorizontalLoadView: getView for the first fill and getUpdatePart for each
 * rebuild after a load.
 */
package com.evnedor.pangbo.view;

import android.view.View;

public abstract class HorizontalScrollViewBaseAdapter {
	public abstract int getCount();
	public abstract View getView(int position, View view);
	public abstract View getUpdatePart(int position);
	public abstract int getPartCount();
}
