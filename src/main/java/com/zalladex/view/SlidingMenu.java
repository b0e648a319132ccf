/*
 * ViewGroup with up to three children: the content fills the view, the left menu sits just beyond
 * the left edge and the right panel just beyond the right, both 4/5 of the width. Opening a side
 * scrolls the whole group, with negative scrollX revealing the left and positive the right, so
 * nothing is laid out again. During a drag scrollX follows the finger; on release setState snaps
 * to a resting state and notifies menuStateListener if it changed. While a side is open, touches
 * on the visible content are intercepted, and horizontal swipes are intercepted once they pass the
 * touch slop.
 */
package com.zalladex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单:中间为内容,左侧为菜单,右侧为面板。
 * 左右两侧各占宽度的80%,打开时内容随之移开;允许滑动时可用手指横向拖动打开或关闭,
 * 菜单打开时点击内容部分关闭菜单。
 */
public class SlidingMenu extends ViewGroup {
	/** 菜单打开/关闭时通知 */
	public MenuStateListener menuStateListener;

	/**
	 * Only one side can be open at a time.
	 */
	private static final int CLOSED = 0;
	private static final int LEFT_OPEN = 1;
	private static final int RIGHT_OPEN = 2;

	private View leftView;
	private View centerView;
	private View rightView;
	private boolean slidingEnabled = true;
	/**
	 * Resting position; scrollX differs from it only while a drag is in progress.
	 */
	private int state = CLOSED;

	/**
	 * Minimum finger travel in pixels before a move counts as a drag.
	 */
	private final int touchSlop;
	private float downX;
	private float downY;
	/**
	 * x of the last processed move; each move scrolls by the distance travelled since this point.
	 */
	private float lastX;
	/**
	 * True from the moment a horizontal swipe passes the slop until the state is set again.
	 */
	private boolean dragging;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** 设置左侧菜单 */
	public void setLeftView(View view) {
		leftView = replaceChild(leftView, view);
	}

	/** 设置中间内容 */
	public void setCenterView(View view) {
		centerView = replaceChild(centerView, view);
	}

	/** 设置右侧面板 */
	public void setRightView(View view) {
		rightView = replaceChild(rightView, view);
	}

	/**
	 * The old child is removed before the new one is added, and passing null removes that side
	 * entirely. Visibility is refreshed so a newly set side does not show while closed.
	 */
	private View replaceChild(View old, View view) {
		if (old != null) {
			removeView(old);
		}
		if (view != null) {
			addView(view);
		}
		updateSideVisibility();
		return view;
	}

	/** 是否允许手指拖动打开/关闭,不影响 showMenu/toggleMenu */
	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	/** 打开左侧菜单 */
	public void showMenu() {
		setState(LEFT_OPEN);
	}

	/** 打开右侧面板,已打开时关闭 */
	public void toggleMenu() {
		// Calling this while the left menu is open goes straight to RIGHT_OPEN, since only
		// RIGHT_OPEN toggles to closed.
		setState(state == RIGHT_OPEN ? CLOSED : RIGHT_OPEN);
	}

	/** 左侧或右侧是否打开 */
	public boolean isMenuShowing() {
		return state != CLOSED;
	}

	private int getMenuWidth() {
		// Uses integer math, so a width of 1080 gives 864.
		return getWidth() * 4 / 5;
	}

	private int getTargetScroll() {
		// If the open side has no view, the scroll target is 0, so the content stays in place
		// while isMenuShowing still reports true.
		if (state == LEFT_OPEN && leftView != null) {
			return -getMenuWidth();
		}
		if (state == RIGHT_OPEN && rightView != null) {
			return getMenuWidth();
		}
		return 0;
	}

	private void setState(int newState) {
		boolean changed = newState != state;
		state = newState;
		// Ends any drag so that onLayout resumes snapping to the target.
		dragging = false;
		// Jumps straight to the target with no animation.
		scrollTo(getTargetScroll(), 0);
		updateSideVisibility();
		// Only a real change notifies the listener; setState(state) just snaps back.
		if (changed && menuStateListener != null) {
			menuStateListener.onMenuStateChanged(state == CLOSED);
		}
	}

	/** 只显示已移入屏幕的一侧 */
	private void updateSideVisibility() {
		int scrollX = getScrollX();
		if (leftView != null) {
			// At scrollX 0 both sides are INVISIBLE, so they neither draw nor take touches under
			// the content.
			leftView.setVisibility(scrollX < 0 ? View.VISIBLE : View.INVISIBLE);
		}
		if (rightView != null) {
			rightView.setVisibility(scrollX > 0 ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the spec sizes whatever their mode, so the view always fills what its parent
		// offers.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		// Must match getMenuWidth, which takes the same 4/5 of getWidth.
		int menuWidth = width * 4 / 5;
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (centerView != null) {
			centerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
		}
		int menuSpec = MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY);
		if (leftView != null) {
			leftView.measure(menuSpec, heightSpec);
		}
		if (rightView != null) {
			rightView.measure(menuSpec, heightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int menuWidth = getMenuWidth();
		if (centerView != null) {
			centerView.layout(0, 0, width, height);
		}
		if (leftView != null) {
			// Placed at negative x, so it is off screen at scrollX 0 and fully in view at scrollX
			// -menuWidth.
			leftView.layout(-menuWidth, 0, 0, height);
		}
		if (rightView != null) {
			rightView.layout(width, 0, width + menuWidth, height);
		}
		// Re-applies the target after size changes so an open side stays fully shown. It is
		// skipped mid-drag so a layout pass does not pull the content from under the finger.
		if (!dragging) {
			scrollTo(getTargetScroll(), 0);
			updateSideVisibility();
		}
	}

	/** 触点是否落在内容可见的部分 */
	private boolean isOnCenter(float x) {
		// Turns the touch x into content coordinates. Example: with width 1080 and the left open
		// at scrollX -864, x 900 gives 36 (on the content) and x 500 gives -364 (on the menu).
		float contentX = x + getScrollX();
		return contentX >= 0 && contentX <= getWidth();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Every gesture starts fresh here, because a DOWN may be intercepted before
			// onTouchEvent sees it.
			downX = lastX = ev.getX();
			downY = ev.getY();
			dragging = false;
			// 菜单打开时内容部分的触摸由本控件处理:点击关闭,拖动移动
			return state != CLOSED && isOnCenter(ev.getX());
		case MotionEvent.ACTION_MOVE:
			// Returning true hands this event and the rest of the gesture to onTouchEvent.
			return startDragIfSwiped(ev);
		default:
			return false;
		}
	}

	private boolean startDragIfSwiped(MotionEvent ev) {
		if (!dragging && slidingEnabled) {
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			// A drag needs horizontal travel beyond the slop and more horizontal than vertical
			// movement. Example: with slop 16, dx 20 and dy 5 start a drag, while dx 20 and dy 30
			// do not, leaving vertical scrolling to the children.
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
				dragging = true;
				// Resetting lastX keeps the first scroll step from jumping by the slop distance.
				lastX = ev.getX();
			}
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			dragging = false;
			// Claims the gesture only if a drag or a close is possible; otherwise the DOWN goes
			// back to the parent.
			return slidingEnabled || state != CLOSED;
		case MotionEvent.ACTION_MOVE:
			if (startDragIfSwiped(ev)) {
				int menuWidth = getMenuWidth();
				// A missing side clamps to 0, so no drag can move past the content toward a side
				// that has no view.
				int min = leftView != null ? -menuWidth : 0;
				int max = rightView != null ? menuWidth : 0;
				// A finger moving right lowers scrollX and reveals the left menu. Example: with
				// menuWidth 864 and scrollX 0, a move of +100 gives -100.
				int scrollX = (int) (getScrollX() - (ev.getX() - lastX));
				scrollTo(Math.max(min, Math.min(max, scrollX)), 0);
				updateSideVisibility();
				lastX = ev.getX();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				// 超过一半则打开,否则关闭
				int half = getMenuWidth() / 2;
				int scrollX = getScrollX();
				// Example: with menuWidth 864 the half is 432, so scrollX -500 opens the left, 300
				// closes, and 450 opens the right.
				setState(scrollX < -half ? LEFT_OPEN : (scrollX > half ? RIGHT_OPEN : CLOSED));
			} else if (state != CLOSED && isOnCenter(ev.getX())) {
				// A tap on the visible content while a side is open closes it.
				setState(CLOSED);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				// Snaps back to the resting state without notifying the listener.
				setState(state);
			}
			return true;
		default:
			return true;
		}
	}
}
