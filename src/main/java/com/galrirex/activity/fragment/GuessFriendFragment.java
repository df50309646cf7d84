/*
 * Shows guess data in an expandable list whose group headers float, built from a SampleAdapter
 * wrapped in a WrapperExpandableListAdapter. onCreateView inflates the layout and init creates the
 * adapters and listeners; setData later swaps in a list and opens every group. setData uses the
 * list view and wrapper made in init, so it needs onCreateView to have run first.
 */
package com.galrirex.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.galrirex.adapter.SampleAdapter;
import com.galrirex.tiantiancaiqiu.R;
import com.tool.myview.FloatingGroupExpandableListView;
import com.tool.myview.WrapperExpandableListAdapter;
import com.tool.project.bean.ToGuessDataBean;

import java.util.ArrayList;
import java.util.List;

public class GuessFriendFragment extends Fragment implements View.OnClickListener {
	private SampleAdapter adapter;
	private FloatingGroupExpandableListView lv_heard_listivew;
	private WrapperExpandableListAdapter wrapperAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guess_friend_fragment, container,
				false);
		init(view);

		return view;
	}

	public void setData(List<ToGuessDataBean> data) {
		// A null list becomes an empty one, so the adapter always receives a list object.
		if (data == null) {
			Log.i("info", "传过来之后 就是null 了 ======");
			data = new ArrayList<ToGuessDataBean>();
		}
		if (adapter == null) {
			adapter = new SampleAdapter(getActivity());
		}
		adapter.setList(data);
		// Groups are opened one by one after each data change, and the count is read from the
		// wrapper that the list view shows.
		for (int i = 0; i < wrapperAdapter.getGroupCount(); i++) {
			lv_heard_listivew.expandGroup(i);
		}
	}

	private void init(View view) {
		lv_heard_listivew = (FloatingGroupExpandableListView) view
				.findViewById(R.id.lv_heard_listivew);
		adapter = new SampleAdapter(getActivity());
		wrapperAdapter = new WrapperExpandableListAdapter(adapter);
		lv_heard_listivew.setAdapter(wrapperAdapter);
		lv_heard_listivew
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					// Returning true consumes the group click, so the default toggle never runs
					// and the groups opened in setData stay open.
					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						return true;
					}
				});
		lv_heard_listivew.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				try {
					SampleAdapter adapters = (SampleAdapter) parent
							.getAdapter();
					ToGuessDataBean.QuestionBean item = (ToGuessDataBean.QuestionBean) adapters.getChild(
							groupPosition, childPosition);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning false leaves the child click unconsumed.
				return false;
			}

		});
	}

	@Override
	public void onClick(View v) {
	}
}
