/*
 * Lays its children out as full-width pages in a row and scrolls so that page mCurScreen fills the
 * view. Touches are watched in onInterceptTouchEvent until a move passes the touch slop. After
 * that, onTouchEvent takes the gesture and decides on release whether to step one page.
 * setToScreen clamps the index, scrolls and tells the listener.
 */
package zsz.com.commonlib.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pages side by side, one shown at a time; a horizontal swipe goes to the next or previous page.
 * Pages are added with margin layout params.
 */
public class ScrollLayout extends ViewGroup {
	public interface OnScreenChangeListener {
		void onScreenChange(int whichScreen);
	}

	private int mCurScreen;
	private float mDownX;
	/**
	 * Distance in pixels a finger may move before it counts as a drag.
	 */
	private int mTouchSlop;
	private OnScreenChangeListener mScreenChangeListener;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScreenChangeListener(OnScreenChangeListener listener) {
		mScreenChangeListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Sets this view's own size before the pages are measured against the same specs.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each child must carry margin layout params, since this call casts to them.
			measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			// Page i starts i widths to the right: with a width of 480, page 2 starts at 960 plus
			// its left margin.
			int left = i * width + lp.leftMargin;
			child.layout(left, lp.topMargin, left + child.getMeasuredWidth(),
					lp.topMargin + child.getMeasuredHeight());
		}
		// Reapplies the scroll after each layout so a size change keeps the current page in view.
		scrollTo(mCurScreen * width, 0);
	}

	/**
	 * Shows page whichScreen, kept within the pages there are.
	 */
	public void setToScreen(int whichScreen) {
		// Clamped to 0..count-1: with 3 pages, 5 becomes 2 and -1 becomes 0; with no pages, any
		// index becomes 0.
		mCurScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		scrollTo(mCurScreen * getWidth(), 0);
		// The listener is told even when the page does not change.
		if (mScreenChangeListener != null)
			mScreenChangeListener.onScreenChange(mCurScreen);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Taps go on to the page; a horizontal drag is taken here.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			mDownX = ev.getX();
		// Returning true sends the rest of the gesture to onTouchEvent and a cancel to the child.
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Set here too for gestures no child takes, where the down event reaches this view
			// directly.
			mDownX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Positive when the finger moved left, which goes to the next page; a move within the
			// slop stays on the same page.
			float distance = mDownX - ev.getX();
			if (distance > mTouchSlop)
				setToScreen(mCurScreen + 1);
			else if (distance < -mTouchSlop)
				setToScreen(mCurScreen - 1);
		}
		// Always true, so move and up events keep arriving after the down.
		return true;
	}
}
