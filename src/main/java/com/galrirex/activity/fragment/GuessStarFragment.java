/*
 * Loads a paged list of stars from the server into a pull-to-refresh list and opens a detail
 * screen when a row is tapped. Pulling down clears the rows and requests page 1; pulling up
 * requests page_index, the next page not yet asked for. initData sends the page number as JSON
 * with an MD5 sign and, on success, appends the rows to startBeanAllList, which StarAdapter then
 * holds by reference. A top image scrolls back to the first row and is shown on a pull-up once the
 * first page has loaded.
 */
package com.galrirex.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrirex.activity.StarDetailActivity;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tool.myview.pullrefresh.PullToRefreshBase;
import com.tool.myview.pullrefresh.PullToRefreshListView;
import com.tool.project.bean.GuessStartListBean;
import com.tool.project.http.ProjectHttpRequestImpl;
import com.tool.project.http.ProjectHttpRequestInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuessStarFragment extends Fragment implements View.OnClickListener {
	private PullToRefreshListView pullListView;
	/**
	 * Next page to request: reset to 1 on pull-down and when page 1 arrives, then raised by one
	 * after each page that loads. Example: initData(1) succeeds, so it goes from 1 to 2; a pull-up
	 * then asks for page 2 and, on success, it becomes 3.
	 */
	private int page_index = 1;
	private ListView lv_star_lv;
	private StarAdapter starAdapter;
	/**
	 * Rows of every loaded page in order; after setList the adapter holds this same list, so
	 * clearing it here also empties the adapter.
	 */
	private ArrayList<GuessStartListBean.StartBean> startBeanAllList;

	private ImageView topImg;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guess_star_fragment, container,
				false);
		startBeanAllList = new ArrayList<GuessStartListBean.StartBean>();
		initview(view);

		return view;
	}

	/**
	 * The page argument, not page_index, decides whether the reply replaces or extends the rows.
	 */
	public void initData(int page) {

		final ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(
				getActivity(), true);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);

		String jsonStr = AppUtil.MapToJsonStr(map);

		// The sign is the MD5 of the JSON text wrapped in the same fixed text on both sides; the
		// server receives both data and sign.
		String signText = "hhb2014hhb" + jsonStr + "hhb2014hhb";
		String sign = AppUtil.StringToMD5(signText);

		params.put("data", jsonStr);
		params.put("sign", sign);

		request.requestGetStarListWithDoneHandler("", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						ObjectMapper mapper = new ObjectMapper();
						try {
							GuessStartListBean bean = mapper.readValue(content,
									GuessStartListBean.class);
							// Only msg_code 9004 counts as success; any other code shows the
							// server's msg in a toast and leaves the rows as they are.
							if ("9004".equals(bean.getMsg_code())) {
								List<GuessStartListBean.StartBean> startBeanList = bean.getData();
								if (page == 1) { // page 1 starts the list again
									startBeanAllList.clear();
									page_index = 1;
								}

								startBeanAllList.addAll(startBeanList);
								starAdapter.setList(startBeanAllList);
								page_index++;
							} else {
								Toast.makeText(getActivity(), bean.getMsg(),
										Toast.LENGTH_SHORT).show();
							}

						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// Stops the refresh indicator whether the reply parsed or threw.
							pullListView.onRefreshComplete();
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						// A failed request ends the refresh too, so the indicator stops in both
						// cases.
						pullListView.onRefreshComplete();
					}
				});
	}

	private void initview(View view) {

		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.pull_spoillistview);

		topImg = (ImageView) view.findViewById(R.id.top_img);
		topImg.setOnClickListener(this);
		// 获取listview实例
		lv_star_lv = pullListView.getRefreshableView();

		starAdapter = new StarAdapter(getActivity());
		lv_star_lv.setAdapter(starAdapter);
		lv_star_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The cast relies on the list view wrapping starAdapter in a
				// HeaderViewListAdapter, whose getItem accounts for the header rows that the raw
				// position includes.
				HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) parent
						.getAdapter();
				GuessStartListBean.StartBean bean = (GuessStartListBean.StartBean) headerAdapter.getItem(position);

				Intent mIntent = new Intent(getActivity(),
						StarDetailActivity.class);
				mIntent.putExtra("star_id", bean.getStar_id());
				mIntent.putExtra("is_star", bean.getRole());
				mIntent.putExtra("guess_count", bean.getCnt());
				mIntent.putExtra("star_summary", bean.getSummary());
				startActivity(mIntent);
			}
		});

		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting and notifying before the request empties the list at once; the reply
				// for page 1 then fills it again.
				page_index = 1;
				startBeanAllList.clear();
				starAdapter.notifyDataSetChanged();
				initData(1);
				topImg.setVisibility(View.GONE);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				
				// page_index above 1 means at least one page has loaded, so the scroll-to-top
				// image is offered; otherwise the list jumps to its top and the image stays
				// hidden.
				if(page_index>1){
					topImg.setVisibility(View.VISIBLE);
				}else{
					lv_star_lv.setSelection(0);
					topImg.setVisibility(View.GONE);
				}
				initData(page_index);
			}

		});

	}

	@Override
	public void onClick(View v) {

		// Hides the image and jumps to the first row; a later pull-up shows the image again.
		if (v == topImg) {

			topImg.setVisibility(View.GONE);
			lv_star_lv.setSelection(0);
		}

	}

	/**
	 * Adapter over star beans; each row shows an avatar, nick name, open guess count and a star
	 * mark.
	 */
	class StarAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<GuessStartListBean.StartBean> list;

		public StarAdapter(Context context,
				ArrayList<GuessStartListBean.StartBean> list) {
			inflater = LayoutInflater.from(context);
			this.list = list;
		}

		public StarAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			list = new ArrayList<GuessStartListBean.StartBean>();
		}

		/**
		 * Keeps the given list itself rather than a copy, then redraws.
		 */
		public void setList(List<GuessStartListBean.StartBean> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows inflate the layout once and cache their child views in a ViewHolder stored
			// as the tag; recycled rows reuse that holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.my_spoil_item_for_me,
						null);
				holder.iv_heard_pic = (ImageView) convertView
						.findViewById(R.id.iv_heard_pic);
				holder.tv_user_name = (TextView) convertView
						.findViewById(R.id.tv_user_name);
				holder.tv_user_date = (TextView) convertView
						.findViewById(R.id.tv_user_date);
				holder.iv_star_true = (ImageView) convertView
						.findViewById(R.id.iv_star_true);
				holder.pointLayout = (RelativeLayout) convertView
						.findViewById(R.id.point_layout);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The point layout shows only on the last row; every other row hides it, since a
			// recycled view may still have it visible.
			if (position == list.size() - 1) {
				holder.pointLayout.setVisibility(View.VISIBLE);
			} else {
				holder.pointLayout.setVisibility(View.GONE);
			}
			final GuessStartListBean.StartBean bean = list.get(position);
			if (bean != null) {
				holder.tv_user_name.setText(bean.getNick_name());
				holder.tv_user_date.setText(bean.getCnt()+"个对猜进行中");
				final ImageView iv = holder.iv_heard_pic;
				// A recycled row takes only the picture of the star that it now shows.
				iv.setTag(bean);
				String imgBgPath = bean.getAvater();
				ImageLoader.getInstance().loadImage(imgBgPath,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								// The tag is compared by reference: if the row was reused for
								// another bean before the load finished, the tag no longer matches
								// and the bitmap is dropped.
								if (loadedImage != null && iv.getTag() == bean) {
									iv.setImageBitmap(AppUtil
											.toRoundBitmap(loadedImage));
								}
							}
						});
				// Role 5 shows the star mark; INVISIBLE keeps its space so the rows line up.
				if(bean.getRole().equals("5")){
					holder.iv_star_true.setVisibility(View.VISIBLE);
				}else{
					holder.iv_star_true.setVisibility(View.INVISIBLE);
				}
			}

			return convertView;
		}

		class ViewHolder {
			ImageView iv_heard_pic;
			TextView tv_user_name;
			TextView tv_user_date;
			ImageView iv_star_true;
			RelativeLayout pointLayout;
		}
	}
}
