/*
 * A horizontal scroller that fills its first child with adapter views, appends a loading view, and
 * asks a listener for more items when the user stops at the right edge. Lifting the finger starts
 * a 50 ms polling runnable that waits for scrolling to settle, then checks whether the loading
 * view is in sight. isLoading blocks repeat requests until completeLoad or finish posts message 2
 * or 404 one second later. Message 2 rebuilds the items from the adapter's update parts, and 404
 * hides the loader. Item clicks report the clicked view's index among the container's children.
 */
package com.evnedor.pangbo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evnedor.pangbo.R;

@SuppressLint({ "HandlerLeak", "ClickableViewAccessibility" })
public class HorizontalLoadView extends HorizontalScrollView {

	// Set when a load is requested and cleared only by handler messages 2 and 404.
	private boolean isLoading = false;
	// Scroll offset seen by the previous poll. Equal values on consecutive polls mean scrolling
	// has stopped.
	private int scrollX;
	private int right;
	private ViewGroup mView;
	private LoadMoreListener loadMoreListener;
	private ImageView iv_loading;
	private OnItemClickListener itemClickListener;
	private View loadingView;
	private HorizontalScrollViewBaseAdapter mAdapter;
	private ScrollViewListener mScrollViewListener;

	// Message 1 scrolls 300 px right. Message 2 clears isLoading and rebuilds the items from the
	// update parts. Message 404 clears isLoading and hides the loading indicator.
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				smoothScrollBy(300, 0);
				postInvalidate();
				break;
			case 2:
				isLoading = false;
				if(mAdapter.getPartCount() == 0){
					loadingView.clearAnimation();
					loadingView.setVisibility(View.GONE);
					return;
				}
				mView.removeView(loadingView);
				if (mView == null)
					mView = (ViewGroup) getChildAt(0);
				// Every child is replaced by the update parts, so getUpdatePart must supply the
				// whole list to show, not only the new items.
				mView.removeAllViews();
				if (mAdapter.getPartCount() == 0)
					return;

				for (int i = 0; i < mAdapter.getPartCount(); i++) {
					View view = mAdapter.getUpdatePart(i);
					view.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (itemClickListener != null) {
								// The index is found by searching the container at click time, so
								// it follows the current order after each rebuild.
								for (int j = 0; j < mView.getChildCount(); j++) {
									if (v == mView.getChildAt(j)) {
										itemClickListener.onItemClick(j);
									}
								}
							}
						}
					});
					mView.addView(view);
				}
				// The loading view is re-added only when the last child is not a RelativeLayout,
				// then message 1 scrolls 300 px right. If an adapter's last item is a
				// RelativeLayout, the loading view is left out.
				if (!(mView.getChildAt(mView.getChildCount() - 1) instanceof RelativeLayout)) {
					mView.addView(loadingView);
					mHandler.sendEmptyMessage(1);
				}
				break;
			case 404:
				isLoading = false;
				loadingView.clearAnimation();
				loadingView.setVisibility(View.GONE);
				break;
			}
		}
	};

	public HorizontalLoadView(Context context) {
		super(context);
		inite();
	}

	public HorizontalLoadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inite();
	}

	private void inite() {
		// Inflated with this view as parent for layout params but not attached. setAdapter and
		// message 2 add it to the child container.
		loadingView = LayoutInflater.from(getContext()).inflate(
				R.layout.horizonal_load_view, this, false);
		iv_loading = (ImageView) loadingView.findViewById(R.id.iv_loading);
		iv_loading.setImageResource(R.drawable.foot_icon_anim);
		mScrollViewListener = new ScrollViewListener() {

			@Override
			public void onScrollChanged(boolean isLoad) {
				if (isLoad) {
					// isLoading stops repeated load requests until message 2 or 404 clears it.
					if (!isLoading && loadMoreListener != null) {
						Log.d("xf", "loading");
						startLoadingAnimation();
						loadMoreListener.onLoadMore();
						isLoading = true;
					}
				}
			}
		};

	}

	@Override
	protected void onFinishInflate() {
		mView = (ViewGroup) getChildAt(0);
		right = mView.getRight();
	}

	private Runnable scrollRunnable = new Runnable() {

		@Override
		public void run() {
			// Example: with scrollX 900, a child right edge of 1500 and a width of 480, minus is
			// 120. If the loading view is at least 120 px wide, a load is requested and polling
			// stops.
			if (getScrollX() == scrollX) {
				right = mView.getRight();

				int minus = right - scrollX - getWidth();
				Log.d("xf", scrollX + "---" + right + "-----" + getWidth()
						+ "===" + minus);
				if (minus >= 0 && minus <= loadingView.getMeasuredWidth()) {
					if (mScrollViewListener != null) {
						mScrollViewListener.onScrollChanged(true);
					}
					mHandler.removeCallbacks(this);
					return;
				}
			} else {
				if (mScrollViewListener != null) {
					Log.d("xf", "scrollX=" + scrollX);
					mScrollViewListener.onScrollChanged(false);
				}
			}
			scrollX = getScrollX();
			// A settled position outside that range also reposts, so polling goes on until a move
			// event cancels it or a load is requested.
			mHandler.postDelayed(this, 50);
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {

		case MotionEvent.ACTION_UP:
			// Lifting the finger exactly at the right end requests a load at once. Otherwise
			// polling waits for any fling to settle.
			if ((mView.getRight()) == (getWidth() + getScrollX())) {
				mScrollViewListener.onScrollChanged(true);
			} else {
				mHandler.post(scrollRunnable);
			}

			break;
		case MotionEvent.ACTION_MOVE:
			mScrollViewListener.onScrollChanged(false);
			// Cancelling pending polls on each move means every release starts one fresh polling
			// chain.
			mHandler.removeCallbacks(scrollRunnable);
			break;
		}
		return super.onTouchEvent(ev);

	}

	private void startLoadingAnimation() {
		if (loadingView != null)
			loadingView.setVisibility(View.VISIBLE);
		// The cast needs foot_icon_anim to be an AnimationDrawable, or it throws
		// ClassCastException.
		AnimationDrawable animationDrawable = (AnimationDrawable) iv_loading
				.getDrawable();
		animationDrawable.start();
		mHandler.sendEmptyMessage(1);
	}

	public void setAdapter(HorizontalScrollViewBaseAdapter mAdapter) {
		this.mAdapter = mAdapter;
		if (mAdapter == null) {
			throw new NullPointerException();
		}
		mView = (ViewGroup) getChildAt(0);
		// When the scroller has no child yet, only the adapter is stored.
		if (mView != null) {
			mView.removeAllViews();
			scrollTo(0, 0);
			View view;
			for (int i = 0; i < mAdapter.getCount(); i++) {
				// After removeAllViews the container holds only the views added in this loop. On
				// pass i, getChildAt(i) is past the end and returns null, so getView always
				// receives null.
				if (mView.getChildCount() > 0) {
					view = mAdapter.getView(i, mView.getChildAt(i));
				} else {
					view = mAdapter.getView(i, null);
				}
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (itemClickListener != null) {
							for (int j = 0; j < mView.getChildCount(); j++) {
								if (v == mView.getChildAt(j)) {
									itemClickListener.onItemClick(j);
								}
							}
						}
					}
				});
				mView.addView(view);

			}
			if (!(mView.getChildAt(mView.getChildCount() - 1) instanceof RelativeLayout))
				mView.addView(loadingView);
		}

	}

	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public void setItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void completeLoad() {
		// One-second delay before message 2 rebuilds the items. isLoading stays set until then.
		mHandler.sendEmptyMessageDelayed(2, 1 * 1000);
	}

	public void finish() {
		mHandler.sendEmptyMessageDelayed(404, 1 * 1000);
	}

	public interface LoadMoreListener {
		void onLoadMore();
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	// true means the loading view is within reach and a load may start. false triggers nothing in
	// the listener built in inite.
	public interface ScrollViewListener {

		void onScrollChanged(boolean isLoad);
	}
}
