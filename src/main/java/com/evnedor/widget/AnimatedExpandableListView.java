/*
 * Animates group expand and collapse in an ExpandableListView, through a cooperating adapter. To
 * animate, the view records a GroupAnimation in the adapter's map, so the adapter reports a single
 * DummyView child for that group. On first layout, getChildView builds the dummy from all real
 * children and starts a ValueAnimator on its visible height. When the animation ends the map entry
 * is removed. Then either a data change brings back the real children, after an expand, or
 * collapseGroup runs, after a collapse. Plain adapters fall back to expanding and collapsing with
 * no animation.
 */
package com.evnedor.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 带动画的ExpandableListView：分组展开时子项从0高度逐渐拉开，收起时逐渐合上。
 * 动画期间该组只有一个子项（DummyView），它装着该组所有真实子项并按动画高度裁剪；
 * 动画结束后恢复为真实子项。适配器须继承AnimatedExpandableListAdapter，
 * 用getRealChildView/getRealChildrenCount代替getChildView/getChildrenCount。
 */
public class AnimatedExpandableListView extends ExpandableListView {
	/** 动画时长（毫秒） */
	private static final int ANIMATION_DURATION = 300;

	/**
	 * Null when the adapter is not an AnimatedExpandableListAdapter; canAnimate then always
	 * refuses.
	 */
	private AnimatedExpandableListAdapter adapter;

	public AnimatedExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter instanceof AnimatedExpandableListAdapter) {
			this.adapter = (AnimatedExpandableListAdapter) adapter;
			// The back link lets the adapter read childWidth and call collapseGroup when a
			// collapse animation ends.
			this.adapter.parent = this;
		} else {
			this.adapter = null;
		}
	}

	/**
	 * 展开分组并播放展开动画。分组不在屏幕上（或列表还没显示）时直接展开。
	 */
	public boolean expandGroupWithAnimation(int groupPos) {
		// Returns false when there is nothing to do; the same goes for collapsing a group that is
		// already collapsed.
		if (isGroupExpanded(groupPos)) {
			return false;
		}
		if (canAnimate(groupPos, false)) {
			// The animation is recorded before expandGroup, so the relayout that expandGroup
			// triggers already sees one dummy child.
			adapter.startAnimation(groupPos, true);
		}
		return expandGroup(groupPos);
	}

	/**
	 * 播放收起动画，动画结束后收起分组。分组不在屏幕上（或列表还没显示）时直接收起。
	 */
	public boolean collapseGroupWithAnimation(int groupPos) {
		if (!isGroupExpanded(groupPos)) {
			return false;
		}
		if (canAnimate(groupPos, true)) {
			// The group stays expanded during the animation. The data change swaps its children
			// for the dummy, and collapseGroup runs only in onAnimationEnd.
			adapter.startAnimation(groupPos, false);
			adapter.notifyDataSetChanged();
			// Reports success at once, though the group is still expanded until the animation
			// ends.
			return true;
		}
		return collapseGroup(groupPos);
	}

	/**
	 * 只有分组的子项会出现在屏幕上时才需要动画；动画进行中的分组不再接受新的动画。
	 */
	private boolean canAnimate(int groupPos, boolean expanded) {
		// An unshown list or one with no width has no layout, and children measured then would get
		// a zero width. A group already animating is refused, so its running animation cannot be
		// replaced.
		if (adapter == null || !isShown() || getWidth() <= 0 || adapter.isAnimating(groupPos)) {
			return false;
		}
		// Example: a group at flat position 10 with 3 children, first visible row 12. If expanded,
		// the last child is at 13, at least 12, so it animates. If collapsed, only the header at
		// 10 is checked, below 12, so there is no animation.
		int flatPos = getFlatListPosition(getPackedPositionForGroup(groupPos));
		if (flatPos > getLastVisiblePosition()) {
			return false;
		}
		int lastChild = flatPos + (expanded ? adapter.getRealChildrenCount(groupPos) : 0);
		return lastChild >= getFirstVisiblePosition();
	}

	/** 子项可用的宽度 */
	private int childWidth() {
		// The width each real child is measured at, so the total height matches how the list will
		// lay them out.
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	/**
	 * 与AnimatedExpandableListView配合的适配器。子项由getRealChildView/getRealChildrenCount提供。
	 */
	public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
		/**
		 * Keyed by group position: an entry means that group is animating. Entries are removed
		 * when the animator ends.
		 */
		private final SparseArray<GroupAnimation> animations = new SparseArray<GroupAnimation>();
		private AnimatedExpandableListView parent;

		public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

		/**
		 * The true child count; getChildrenCount reports 1 in its place while the group animates.
		 */
		public abstract int getRealChildrenCount(int groupPosition);

		boolean isAnimating(int groupPosition) {
			return animations.get(groupPosition) != null;
		}

		void startAnimation(int groupPosition, boolean expanding) {
			// The dummy is left null here and built lazily on the group's first getChildView.
			GroupAnimation a = new GroupAnimation();
			a.expanding = expanding;
			animations.put(groupPosition, a);
		}

		@Override
		public final int getChildrenCount(int groupPosition) {
			// While animating, the group has exactly one child, the dummy.
			return isAnimating(groupPosition) ? 1 : getRealChildrenCount(groupPosition);
		}

		@Override
		public final int getChildType(int groupPosition, int childPosition) {
			// 类型0是动画用的DummyView，真实子项是类型1，互不复用
			return isAnimating(groupPosition) ? 0 : 1;
		}

		@Override
		public final int getChildTypeCount() {
			// Two view types, so the list never hands a dummy to getRealChildView as convertView,
			// nor a real child to the dummy path.
			return 2;
		}

		@Override
		public final View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parentView) {
			final GroupAnimation a = animations.get(groupPosition);
			if (a == null) {
				return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parentView);
			}
			// Later layouts during the animation return the same dummy, so the animator keeps
			// driving the view on screen.
			if (a.dummy == null) {
				// 第一次布局到这个分组：装入全部真实子项，量出总高度，开始动画
				final DummyView dummy = new DummyView(parentView.getContext());
				dummy.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				int count = getRealChildrenCount(groupPosition);
				int width = parent.childWidth();
				int total = 0;
				for (int i = 0; i < count; i++) {
					// convertView is null, so each real child is a fresh view owned by the dummy,
					// not one recycled from the list.
					View child = getRealChildView(groupPosition, i, i == count - 1, null, parentView);
					// Exact width and unbounded height give each child's natural height. For
					// example, children of 40, 60 and 50 px total 150.
					child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
					total += child.getMeasuredHeight();
					dummy.addView(child);
				}
				// Expanding starts fully clipped at 0 and grows to the total, e.g. 0 to 150.
				// Collapsing runs from the total down to 0.
				dummy.visibleHeight = a.expanding ? 0 : total;
				a.dummy = dummy;
				ValueAnimator animator = ValueAnimator.ofInt(dummy.visibleHeight, a.expanding ? total : 0);
				animator.setDuration(ANIMATION_DURATION);
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						dummy.visibleHeight = (Integer) animation.getAnimatedValue();
						// requestLayout makes the dummy measure again at the new visibleHeight, so
						// the row grows or shrinks each frame.
						dummy.requestLayout();
					}
				});
				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// Removed first, so the calls below already see the real child count and
						// view type.
						animations.remove(groupPosition);
						if (a.expanding) {
							// After an expand the group is already expanded, so a data change is
							// enough to bring back the real children.
							notifyDataSetChanged();
						} else {
							// After a collapse the group is still expanded until now. This call
							// finally collapses it.
							parent.collapseGroup(groupPosition);
						}
					}
				});
				animator.start();
			}
			return a.dummy;
		}
	}

	/** 一个分组的动画状态 */
	private static class GroupAnimation {
		boolean expanding;
		DummyView dummy;
	}

	/**
	 * 动画期间代替一组子项的视图：子项按原高度自上而下排列，本身只显示visibleHeight高，其余被裁掉。
	 */
	private static class DummyView extends ViewGroup {
		/**
		 * The height the dummy reports. Updated on every animation frame.
		 */
		int visibleHeight;

		DummyView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			}
			// Children are measured at full height, but the dummy reports only visibleHeight, so
			// whatever lies below that edge is cut off.
			setMeasuredDimension(width, visibleHeight);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			// Stacks the children top to bottom at their measured heights, as the list would, even
			// past the visible height.
			int top = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.layout(0, top, r - l, top + child.getMeasuredHeight());
				top += child.getMeasuredHeight();
			}
		}
	}
}
