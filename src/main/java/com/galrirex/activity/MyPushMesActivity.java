/*
 * Shows push messages kept in the local database in a pull-to-refresh list, reading them from
 * SaveBallDao in pages of 20. onCreate zeroes the stored unread count, wires the header buttons
 * and the refresh listener, then loads page 0. page_index is the next page to ask for: pull-down
 * empties the gathered rows and restarts at 0, and pull-up asks for page_index. Each load ends by
 * starting GetDataTask, which waits one second off the UI thread and then tells the list its
 * refresh has finished.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galrirex.adapter.MyPushMesAdapter;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.dao.SaveBallDao;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.tool.myview.pullrefresh.PullToRefreshBase;
import com.tool.myview.pullrefresh.PullToRefreshListView;
import com.tool.project.bean.PushMesBean;

import java.util.ArrayList;
import java.util.List;

public class MyPushMesActivity extends Activity {

	private Button btn_back;
	private ListView list_view;
	private TextView top_title_text, tv_right_Text;
	private MyPushMesAdapter myPushAdapter;
	/**
	 * Holds every row loaded so far, across pages; each initData appends a page to it and hands it
	 * to the adapter.
	 */
	private List<PushMesBean> allListBean;
	private PullToRefreshListView list_push_mes_listview;
	/**
	 * Advanced in initData whenever SelectMes returns a non-null list, so after loads of pages 0
	 * and 1 it is 2.
	 */
	private int page_index = 0;

	public static void show(Activity activity) {
		activity.startActivity(new Intent(activity, MyPushMesActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_push_mes_layout);
		// Zeroes the stored unread-message count as soon as the screen opens.
		removeMesCount();
		initHeader();
		init();
		// The first load asks for page 0 and pull-down also resets to 0, so 0 is the first page.
		initData(0);
	}

	private void initHeader() {
		btn_back = (Button) findViewById(R.id.go_back);
		btn_back.setText("后退");
		tv_right_Text = (TextView) findViewById(R.id.top_right_Text);
		tv_right_Text.setVisibility(View.VISIBLE);
		tv_right_Text.setText("清空");
		top_title_text = (TextView) findViewById(R.id.top_title_text);
		top_title_text.setText("我的消息");
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyPushMesActivity.this.finish();
			}
		});
		tv_right_Text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearMes();
			}
		});
	}

	/**
	 * On confirm, empties the adapter and the gathered rows, resets paging and deletes every
	 * message in the database; any exception is printed and the dialog still closes.
	 */
	private void clearMes() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MyPushMesActivity.this);
		builder.setTitle("提示");
		builder.setMessage("是否确认清空消息？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					myPushAdapter.setList(null);
					allListBean.clear();
					// Back to 0 so the next pull-up reads the first page again instead of
					// continuing past rows that were deleted.
					page_index = 0;
					SaveBallDao dao = new SaveBallDao(MyPushMesActivity.this, AppUtil.getAppVersionCode(MyPushMesActivity.this));
					dao.deleteAllMes();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	private void removeMesCount() {
		PersonSharePreference.setIntMessCount(MyPushMesActivity.this, 0);
	}

	/**
	 * Must run before initData, which uses allListBean and list_view set here.
	 */
	private void init() {
		allListBean = new ArrayList<PushMesBean>();
		list_push_mes_listview = (PullToRefreshListView) findViewById(R.id.list_push_mes_listview);
		list_view = list_push_mes_listview.getRefreshableView();
		list_push_mes_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Cleared first so that page 0 replaces the shown rows rather than being appended
				// after them.
				allListBean.clear();
				page_index = 0;
				initData(page_index);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				initData(page_index);
			}
		});
	}

	/**
	 * Builds a fresh adapter on every call and attaches it to the list view, then appends page
	 * `page` of 20 rows from the database and gives the adapter the whole gathered list.
	 */
	private void initData(int page) {
		myPushAdapter = new MyPushMesAdapter(MyPushMesActivity.this, null);
		list_view.setAdapter(myPushAdapter);
		try {
			List<PushMesBean> list = new SaveBallDao(MyPushMesActivity.this, AppUtil.getAppVersionCode(MyPushMesActivity.this)).SelectMes(page, 20);
			if (list != null) {
				allListBean.addAll(list);
				page_index++;
			}
			myPushAdapter.setList(allListBean);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Log.i("info", "-----finally----");
			// Started in finally so the refresh indicator is closed even when the query throws.
			new GetDataTask().execute();
		}
	}

	/**
	 * Returns a fixed string that onPostExecute does not use; the only effect is that
	 * onRefreshComplete runs on the UI thread about one second after the task starts.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			// Simulates a background job.
			try {
				// An interrupted sleep is ignored and the task still completes.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return "Added after refresh...I add";
		}

		@Override
		protected void onPostExecute(String result) {
			list_push_mes_listview.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

}
