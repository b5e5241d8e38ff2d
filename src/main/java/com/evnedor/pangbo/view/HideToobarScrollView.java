/*
 * A ScrollView that tells a listener to show or hide a toolbar as the content scrolls. Scrolling
 * down hides it, scrolling up shows it, and reaching the top or the bottom shows it.
 */
package com.evnedor.pangbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

public class HideToobarScrollView extends ScrollView {
	
	private HideToolBarInterface toolBarInterface;

	public HideToobarScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
	public HideToobarScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public HideToobarScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if(toolBarInterface != null){
			Log.d("xf", getHeight()+"==="+getScrollY()+"&&"+getChildAt(0).getMeasuredHeight());
			// The bottom test needs exact equality. Example: with height 800 and a child of 2000,
			// only scrollY 1200 counts. This early return also skips the super call.
			if(getScrollY()+getHeight() == getChildAt(0).getMeasuredHeight() || getScrollY() == 0){
				//滑到底部或者回到顶部显示
				toolBarInterface.show();
				return;
			}
			// No change in offset counts as scrolling down and hides.
			if(t - oldt >= 0){
				toolBarInterface.hide();
			}else{
				toolBarInterface.show();
			}
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	
	public void setToolBarInterface(HideToolBarInterface toolBarInterface) {
		this.toolBarInterface = toolBarInterface;
	}


	public interface HideToolBarInterface {
		void show();
		void hide();
	}
}
