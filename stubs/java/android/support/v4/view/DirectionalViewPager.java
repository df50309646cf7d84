// Stand-in for the DirectionalViewPager library class (package android.support.v4.view): a
// support-v4 ViewPager that, after setOrientation(VERTICAL), turns pages on vertical drags, with
// setScrollDuring(ms) setting how long a page scroll takes.
package android.support.v4.view;

import java.lang.reflect.Field;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Scroller;

public class DirectionalViewPager extends ViewPager {

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private int orientation = HORIZONTAL;
	private int scrollDuring;
	private int touchSlop;
	private int minPageDistance;
	private float downX;
	private float downY;

	public DirectionalViewPager(Context context) {
		super(context);
		init(context);
	}

	public DirectionalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		minPageDistance = (int) (25 * context.getResources().getDisplayMetrics().density);
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, new PageScroller(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setScrollDuring(int ms) {
		scrollDuring = ms;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (orientation != VERTICAL) {
			return super.onInterceptTouchEvent(ev);
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			return false;
		case MotionEvent.ACTION_MOVE:
			float dy = Math.abs(ev.getY() - downY);
			return dy > touchSlop && dy > Math.abs(ev.getX() - downX);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (orientation != VERTICAL) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - downY;
			if (getAdapter() != null && Math.abs(dy) > minPageDistance) {
				int item = getCurrentItem() + (dy < 0 ? 1 : -1);
				if (item >= 0 && item < getAdapter().getCount()) {
					setCurrentItem(item, true);
				}
			}
			break;
		}
		return true;
	}

	private class PageScroller extends Scroller {

		PageScroller(Context context) {
			super(context);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			super.startScroll(startX, startY, dx, dy, scrollDuring > 0 ? scrollDuring : duration);
		}
	}
}
