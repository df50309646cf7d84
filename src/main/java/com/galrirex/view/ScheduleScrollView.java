/*
 * A ScrollView that reports every scroll change to one registered listener, along with a flag that
 * says whether the bottom has been reached.
 */
package com.galrirex.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScheduleScrollView extends ScrollView {
	private OnScrollLisener mListener;

    public ScheduleScrollView(Context context) {
        super(context);
    }
    public ScheduleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ScheduleScrollView(Context context, AttributeSet attrs, int defStyle) {
        super( context, attrs, defStyle );
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    	if(mListener != null) {
    		// The bottom counts as reached once the scroll offset plus the visible height meets
    		// the content range; range 1500, height 500, scrollY 1000 gives 1500 >= 1500, so true.
    		if(getScrollY()+getHeight() >= computeVerticalScrollRange()) {
    			mListener.onScroll(l, t, oldl, oldt, true);
    		}else {
    			mListener.onScroll(l, t, oldl, oldt, false);
    		}
    	}
    	// The listener is told before the superclass handles the change.
    	super.onScrollChanged(l, t, oldl, oldt);
    }
    
    public void setOnScrollListener(OnScrollLisener listener) {
    	// A null argument is ignored, so an existing listener cannot be cleared through this
    	// method.
    	if(listener != null) {
    		mListener = listener;
    	}
    }
    
    public interface OnScrollLisener {
    	public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY, boolean atBottom);
    }

	// Keeps the view from auto-scrolling to a focused child
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		return 0;
	}
}
