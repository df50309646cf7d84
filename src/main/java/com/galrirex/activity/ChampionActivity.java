/*
 * Loads a list of teams with their odds from a remote JSON endpoint through Volley and shows them
 * in a grid. onCreate calls initview, which starts getDataTask behind a progress dialog. The
 * response listener parses the teams into list and then initAdapter binds the list to the grid.
 * Tapping a cell opens EstimateTeamActivity with that team's number and the name looked up from
 * STORE.TEAMSNAME.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galrirex.adapter.WorldCupListAdapter;
import com.galrirex.data.entity.TeamsBean;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.STORE;
import com.galrirex.view.CommonTopView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChampionActivity extends Activity implements View.OnClickListener {

	private GridView gridview;
	/**
	 * The same list backs the adapter and is cleared at the start of each fetch.
	 */
	private ArrayList<TeamsBean> list = new ArrayList<TeamsBean>();
	private WorldCupListAdapter adapter;
	private CommonTopView topview;
	private RequestQueue mRequestQueue;
	private ProgressDialog dialog;

	public static void show(Activity activity) {
		Intent intent = new Intent(activity, ChampionActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worldcup_list_layout);
		initview();
	}

	public void initview() {
		dialog = new ProgressDialog(this);
		gridview = (GridView) findViewById(R.id.worldcup_grid);
		// A transparent selector hides the grid's default press highlight.
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		topview = (CommonTopView) findViewById(R.id.topview);
		topview.setAppTitle(R.string.activity_title_worldcup_list);
		topview.setRightTextVisibility(false);
		topview.getLeftText().setOnClickListener(this);
		getDataTask();

	}

	private void initAdapter() {
		adapter = new WorldCupListAdapter(this, list);
		gridview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Team numbers are 1-based while TEAMSNAME is 0-based, so team 3 reads index 2.
				// Any number outside 1..TEAMSNAME.length throws.
				EstimateTeamActivity.show(ChampionActivity.this, list.get(
						position).getTeamNumber(), STORE.TEAMSNAME[list.get(
						position).getTeamNumber() - 1]);
			}
		});

	}

	/**
	 * 获取冠军竞猜列表信息
	 */
	private void getDataTask() {
		list.clear();
		// Each fetch creates a fresh request queue.
		mRequestQueue = Volley.newRequestQueue(this);
		String url = "http://app.company.example/app/WorldCup/getTeamCompetitorOdds";
		dialog.setMessage("Loading...");
		dialog.show();
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {
							// The body is expected to hold a "data" array of inner arrays, each
							// with the team number at index 0 and its text at index 1.
							JSONArray array = response.getJSONArray("data");
							for (int i = 0; i < array.length(); i++) {
								TeamsBean team = new TeamsBean();
								JSONArray ja = array.getJSONArray(i);
								// Each inner array adds exactly one team. An empty inner array
								// still adds a team whose fields were never set, and a one-element
								// array throws JSONException.
								for (int j = 0; j < ja.length(); j++) {
									team.setTeamNumber(ja.getInt(0));
									team.setTeamText(ja.getString(1));
								}
								list.add(team);
							}
						} catch (JSONException e) {
							Toast.makeText(ChampionActivity.this, "数据获取出错",
									Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}

						// This runs even after a JSONException, so any teams parsed before the
						// error are still shown.
						initAdapter();
						dialog.dismiss();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error the adapter is never set, so the grid stays empty.
						dialog.dismiss();
						Toast.makeText(ChampionActivity.this, "数据获取出错",
								Toast.LENGTH_LONG).show();
					}
				});
		mRequestQueue.add(request);
	}

	@Override
	public void onClick(View v) {
		// The top view's left text acts as the back control.
		if (v == topview.getLeftText()) {
			finish();
		}
	}

}
