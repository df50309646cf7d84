// Stand-in for WrapperExpandableListAdapter of FloatingGroupExpandableListView (diegocarloslima), written from this app's callers.
package com.tool.myview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * Passes every call through to the wrapped adapter, so its data changes reach the list.
 */
public class WrapperExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * Set once by the constructor and final, so each wrapper stays tied to one adapter; every
	 * method below forwards to it.
	 */
	private final BaseExpandableListAdapter mWrappedAdapter;

	public WrapperExpandableListAdapter(BaseExpandableListAdapter adapter) {
		mWrappedAdapter = adapter;
	}

	/**
	 * Observers go to the wrapped adapter, not to this wrapper's own observable, so data changes
	 * must be announced by calling notifyDataSetChanged on the wrapped adapter; a call on the
	 * wrapper reaches no observer.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		mWrappedAdapter.registerDataSetObserver(observer);
	}

	/**
	 * Removes from the same wrapped adapter that registerDataSetObserver added to, keeping the
	 * pair symmetric.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mWrappedAdapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getGroupCount() {
		return mWrappedAdapter.getGroupCount();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mWrappedAdapter.getChildrenCount(groupPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mWrappedAdapter.getGroup(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mWrappedAdapter.getChild(groupPosition, childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return mWrappedAdapter.getGroupId(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return mWrappedAdapter.getChildId(groupPosition, childPosition);
	}

	/**
	 * The list uses this, with the forwarded group and child ids, to keep track of items across
	 * data changes, so it must reflect the wrapped adapter.
	 */
	@Override
	public boolean hasStableIds() {
		return mWrappedAdapter.hasStableIds();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// convertView is passed on as received, so view recycling is left to the wrapped adapter.
		return mWrappedAdapter.getGroupView(groupPosition, isExpanded,
				convertView, parent);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return mWrappedAdapter.getChildView(groupPosition, childPosition,
				isLastChild, convertView, parent);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return mWrappedAdapter.isChildSelectable(groupPosition, childPosition);
	}
}
