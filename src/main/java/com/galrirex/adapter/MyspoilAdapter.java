/*
 * Lists users with a nickname, a "战胜时间" date, a round avatar and a star for role "5". The avatar
 * is fetched asynchronously through Universal Image Loader. Rows are recycled through a
 * ViewHolder. Each avatar ImageView is tagged with the bean it currently shows, so an image that
 * finishes loading after the row has been rebound is dropped. setList replaces the list reference,
 * and a null list becomes an empty one.
 */
package com.galrirex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tool.project.bean.MySpoilListBean.MySpoilBean;

import java.util.ArrayList;
import java.util.List;

public class MyspoilAdapter extends BaseAdapter {

	private List<MySpoilBean> list;
	private LayoutInflater inflater;

	public MyspoilAdapter(Context activity, ArrayList<MySpoilBean> list) {
		this.inflater = LayoutInflater.from(activity);
		this.list = list;
	}

	public void setList(List<MySpoilBean> list, int pageNo) {
		if (list != null) {
			// Keeps the given list itself rather than a copy.
			this.list = list;
		} else {
			this.list = new ArrayList<MySpoilBean>();
		}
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
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final MySpoilBean bean = list.get(position);
		if (bean != null) {
			holder.tv_user_name.setText(bean.getNick_name());
			// The close time is formatted as year.month.day, for example 2xxx.05.17.
			holder.tv_user_date.setText("战胜时间："
					+ AppUtil.mathTimeToFormat(bean.getClose_time(),
							"yyyy.MM.dd"));

			// A recycled row shows the plain head until its own user's picture comes.
			final ImageView iv = holder.iv_heard_pic;
			iv.setImageResource(R.drawable.b_head);
			// The tag records which bean this ImageView is showing now; the load callback compares
			// against it.
			iv.setTag(bean);
			String imgBgPath = bean.getProfile_image_url();
			ImageLoader
					.getInstance().loadImage(imgBgPath,
							new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							// This is an identity check. If a scroll rebinds the row to another
							// bean before loading finishes, the tag no longer matches and the
							// bitmap is dropped. A null bitmap is also ignored.
							if (loadedImage != null && iv.getTag() == bean) {
								iv.setImageBitmap(AppUtil
										.toRoundBitmap(loadedImage));
							}
						}
					});

			// Exact string match, so a null role throws NullPointerException. INVISIBLE hides the
			// star but keeps its space, so the layout does not shift between rows.
			if (bean.getRole().equals("5")) {
				holder.iv_star_true.setVisibility(View.VISIBLE);
			} else {
				holder.iv_star_true.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	class ViewHolder {
		ImageView iv_heard_pic, iv_star_true;
		TextView tv_user_name, tv_user_date;
	}

}
