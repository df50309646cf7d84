/*
 * Shows a grid of teams built from one GET request sent through Volley. The response's "data"
 * array holds rows of a number followed by a text, and each row becomes a TeamsBean in a shared
 * list. A progress dialog covers the request, and both the success and error callbacks dismiss it
 * and stop the queue. Tapping a cell opens EstimateTeamActivity with the team number and a name
 * looked up from STORE.TEAMSNAME.
 */
package com.galrirex.activity.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galrirex.activity.EstimateTeamActivity;
import com.galrirex.adapter.WorldCupListAdapter;
import com.galrirex.data.entity.TeamsBean;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.STORE;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 竞猜冠军队伍列表
 */
@SuppressLint("NewApi")
public class TeamsView extends LinearLayout {
	
	private GridView gridview;
	private RequestQueue mRequestQueue;
	/**
	 * The response callback fills this list and the adapter reads it, and each fetch clears it
	 * first.
	 */
	private ArrayList<TeamsBean> list = new ArrayList<TeamsBean>();
	private WorldCupListAdapter adapter;
	private ProgressDialog dialog;

	public TeamsView(Context context) {
		super(context);
	}

	public TeamsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TeamsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initview() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.worldcup_list_layout, this, true);
		dialog = new ProgressDialog(getContext());
		gridview = (GridView) view.findViewById(R.id.worldcup_grid);
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		getDataTask();
	}

	/**
	 * 初始化适配器
	 * */
	private void initAdapter() {
		adapter = new WorldCupListAdapter(getContext(), list);
		gridview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The team number is a 1-based index into STORE.TEAMSNAME, so team 3 uses
				// TEAMSNAME[2]. A number of 0, or one past the array's end, throws
				// ArrayIndexOutOfBoundsException.
				EstimateTeamActivity.show((Activity) getContext(), list.get(position).getTeamNumber(), STORE.TEAMSNAME[list.get(position).getTeamNumber() - 1]);
			}
		});
	}

	// 联网获取数据
	private void getDataTask() {
		list.clear();
		// Each fetch gets a new queue, and both callbacks stop it once the single request
		// finishes.
		mRequestQueue = Volley.newRequestQueue(getContext());
		String url = "http://app.matchguess.example/app/WorldCup/getTeamCompetitorOdds";
		dialog.setMessage("Loading...");
		dialog.show();
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					JSONArray array = response.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						TeamsBean team = new TeamsBean();
						// Each row is read as cell 0 for the number and cell 1 for the text. An
						// empty row adds a bean with unset fields. A one-cell row throws, which
						// skips all remaining rows and shows the toast.
						JSONArray ja = array.getJSONArray(i);
						for (int j = 0; j < ja.length(); j++) {
							team.setTeamNumber(ja.getInt(0));
							team.setTeamText(ja.getString(1));
						}
						list.add(team);
					}
				} catch (JSONException e) {
					Toast.makeText(getContext(), "数据获取出错", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
				// Runs even after a JSON error, so the grid shows whatever rows were parsed before
				// the failure.
				initAdapter();
				dialog.dismiss();
				mRequestQueue.stop();
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error no adapter is set, so the grid stays empty.
				dialog.dismiss();
				Toast.makeText(getContext(), "数据获取出错", Toast.LENGTH_LONG).show();
				mRequestQueue.stop();
			}
		});

		mRequestQueue.add(request);
	}
}
