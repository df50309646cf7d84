// Stand-in for PullToRefreshListView of the Android-PullToRefresh library (Chris Banes), written from this app's callers.
package com.tool.myview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A pull-to-refresh ListView. Its loading views are the list's first header and last footer,
 * so header views the caller adds start at position 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	/**
	 * Both start GONE; showLoading reveals one, and hideLoading hides both.
	 */
	private TextView mHeaderLoading;
	private TextView mFooterLoading;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		mHeaderLoading = createLoadingView(context, "正在刷新...");
		mFooterLoading = createLoadingView(context, "正在加载...");
		// Added first and not selectable, so the loading header is position 0, never takes a
		// click, and any header a caller adds follows it.
		listView.addHeaderView(wrap(context, mHeaderLoading), null, false);
		listView.addFooterView(wrap(context, mFooterLoading), null, false);
		return listView;
	}

	private TextView createLoadingView(Context context, String text) {
		TextView textView = new TextView(context);
		// Example: 12 dp at density 2.0 is 24 pixels above and below.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		textView.setPadding(0, padding, 0, padding);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		textView.setVisibility(View.GONE);
		return textView;
	}

	/**
	 * The FrameLayout stays in the list while its wrap_content height collapses when the loading
	 * view inside it is GONE.
	 */
	private FrameLayout wrap(Context context, View view) {
		FrameLayout frame = new FrameLayout(context);
		frame.addView(view, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		return frame;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView listView = getRefreshableView();
		// With no children the list counts as at its start, so a pull down works on an empty list.
		if (listView.getChildCount() == 0) {
			return true;
		}
		// Position 0 is the loading header; its top at or below the top padding means the list is
		// not scrolled.
		return listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView listView = getRefreshableView();
		int childCount = listView.getChildCount();
		// An empty list is also at its end, so there the first move's direction alone decides
		// between pull down and pull up.
		if (childCount == 0) {
			return true;
		}
		// The last position is the loading footer; its bottom within the bottom padding means the
		// end is fully shown.
		return listView.getLastVisiblePosition() == listView.getCount() - 1
				&& listView.getChildAt(childCount - 1).getBottom() <= listView
						.getHeight() - listView.getPaddingBottom();
	}

	@Override
	protected void showLoading(boolean atStart) {
		if (atStart) {
			mHeaderLoading.setVisibility(View.VISIBLE);
		} else {
			mFooterLoading.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void hideLoading() {
		mHeaderLoading.setVisibility(View.GONE);
		mFooterLoading.setVisibility(View.GONE);
	}
}
