// Stand-in for the StickyListHeadersAdapter interface of StickyListHeaders (emilsjolander).
package com.tool.myview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose rows are grouped under headers; rows with the same header id share one.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

	View getHeaderView(int position, View convertView, ViewGroup parent);

	/**
	 * Must stay the same for a position while the data is unchanged, since it decides which rows
	 * share a header.
	 */
	long getHeaderId(int position);
}
