/*
 * A ScrollView that takes over touch events only for gestures that move more vertically than
 * horizontally, leaving sideways swipes to its children. A gesture detector judges each scroll
 * step, and canScroll carries that verdict until the finger lifts.
 */
package com.evnedor.pangbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyCusScrollView extends ScrollView {

	public MyCusScrollView(Context context) {
		super(context);
		mGestureDetector = new GestureDetector(new YScrollDetector());
		canScroll = true;
	}

	public MyCusScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(new YScrollDetector());
		//默认是可以进行竖向滑动的
		canScroll = true;
	}
	
	public MyCusScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mGestureDetector = new GestureDetector(new YScrollDetector());
		canScroll = true;
	}
	
	public GestureDetector mGestureDetector;

    @Override  
    public boolean onInterceptTouchEvent(MotionEvent ev) {  
        if(ev.getAction() == MotionEvent.ACTION_UP){ //小手拿开了，可以进行竖向滑动了  
        	canScroll = true;  
        }  
          
        // Intercepts only when ScrollView would and the gesture is judged vertical, so horizontal
        // swipes reach the child views. Both see every event, the down event included.
        return super.onInterceptTouchEvent(ev) & mGestureDetector.onTouchEvent(ev);  
    }  
    
    /**
     * Once a step is judged horizontal it stays false for the rest of the gesture, because
     * onScroll re-checks only while it is true. Only ACTION_UP sets it back to true.
     */
    private boolean canScroll;

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener{  
        @Override  
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,  
                float distanceY) {  
            if(canScroll){  
                // Ties count as vertical. Example: distances of 10 on x and 3 on y set false,
                // while 5 and 5 keep true.
                if(Math.abs(distanceY)>=Math.abs(distanceX)){                   
                	canScroll = true;  
                }else{  
                	canScroll = false;       
                }  
            }  
            // Returning false makes the detector report no scroll, so the interception result in
            // onInterceptTouchEvent is false.
            return canScroll;  
        }  
    } 
}
