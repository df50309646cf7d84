// Stand-in for FloatingGroupExpandableListView (diegocarloslima): a plain ExpandableListView, without the floating group header.
package com.tool.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Only the two-argument constructor used from layout XML is provided; all behaviour is
 * ExpandableListView's.
 */
public class FloatingGroupExpandableListView extends ExpandableListView {

	public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
