// Stand-in for PullToRefreshBase of the Android-PullToRefresh library (Chris Banes), written from this app's callers.
package com.tool.myview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds a refreshable view and watches the touches that reach it: a pull down past the threshold
 * while the view shows its start, or a pull up while it shows its end, starts a refresh that
 * lasts until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Pull length in density-independent pixels that a gesture must pass before its release starts
	 * a refresh.
	 */
	private static final int PULL_THRESHOLD_DP = 60;

	private T mRefreshableView;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;
	/**
	 * True from startRefresh until onRefreshComplete; while it is true, a release starts nothing
	 * new.
	 */
	private boolean mRefreshing = false;
	private float mLastY;
	/**
	 * Signed length of the current pull: positive while pulling down at the start, negative while
	 * pulling up at the end.
	 */
	private float mPullDistance;
	private int mThreshold;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Example: density 2.0 gives 120 pixels; the cast truncates, so density 1.33 gives 79.
		mThreshold = (int) (PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
		// Called from the base constructor, before subclass field initializers run, so a subclass
		// field assigned here must have no initializer of its own or it is overwritten.
		mRefreshableView = createRefreshableView(context);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The pull is tracked on every touch before normal dispatch, and no event is consumed
		// here.
		onPullTouch(event);
		return super.dispatchTouchEvent(event);
	}

	protected abstract T createRefreshableView(Context context);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	protected abstract void showLoading(boolean atStart);

	protected abstract void hideLoading();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	/**
	 * Setting either listener kind clears the other, so startRefresh sees at most one.
	 */
	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	public final void onRefreshComplete() {
		mRefreshing = false;
		hideLoading();
	}

	private void onPullTouch(MotionEvent event) {
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = y;
			mPullDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = y - mLastY;
			mLastY = y;
			// Once a pull down has begun, upward moves shrink it until it reaches zero. Example:
			// moves of +50 then -20 leave 30.
			if (isReadyForPullStart() && (dy > 0 || mPullDistance > 0)) {
				mPullDistance = Math.max(0, mPullDistance + dy);
			} else if (isReadyForPullEnd() && (dy < 0 || mPullDistance < 0)) {
				mPullDistance = Math.min(0, mPullDistance + dy);
			} else {
				mPullDistance = 0;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!mRefreshing) {
				// Example: with a 120-pixel threshold, 130 refreshes at the start, -130 refreshes
				// at the end, and -100 does nothing.
				if (mPullDistance > mThreshold) {
					startRefresh(true);
				} else if (mPullDistance < -mThreshold) {
					startRefresh(false);
				}
			}
			mPullDistance = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			mPullDistance = 0;
			break;
		}
	}

	private void startRefresh(boolean atStart) {
		// With a plain OnRefreshListener only a pull down refreshes; a pull up leaves mRefreshing
		// false.
		if (mOnRefreshListener != null) {
			if (atStart) {
				mRefreshing = true;
				showLoading(true);
				mOnRefreshListener.onRefresh(this);
			}
		} else if (mOnRefreshListener2 != null) {
			mRefreshing = true;
			showLoading(atStart);
			if (atStart) {
				mOnRefreshListener2.onPullDownToRefresh(this);
			} else {
				mOnRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	public static interface OnRefreshListener<V extends View> {
		public void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public static interface OnRefreshListener2<V extends View> {
		public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}
}
