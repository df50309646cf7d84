/*
 * Backs a list of AllGuessBean rows. getView inflates share_guess_us_item only when no recycled
 * view is given, caches its children in a ViewHolder stored as the view's tag, and then rebinds
 * every field from the bean at that position. The adapter has no setter, so its owner changes the
 * list it passed in and must call notifyDataSetChanged itself. A like click sends only the row
 * position, in arg1, through the supplied Handler, and leaves updating the bean to that handler.
 */
package com.galrirex.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrirex.data.entity.AllGuessBean;
import com.galrirex.tiantiancaiqiu.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One row per guess pair: inviter on the left, responder on the right, the bet between them and
 * a like control whose click is handed to the fragment's handler with the row position.
 */
public class EachItemAdapter extends BaseAdapter {

	/**
	 * The caller's list is assigned, not copied, so getCount and getView always read its current
	 * contents.
	 */
	private List<AllGuessBean> list;
	private LayoutInflater inflater;
	/**
	 * Must be non-null, because onClick calls obtainMessage on it.
	 */
	private Handler handler;

	public EachItemAdapter(Context context, List<AllGuessBean> list, Handler handler) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.handler = handler;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.share_guess_us_item, null);
			holder.leftPic = (ImageView) convertView.findViewById(R.id.iv_user_pic_left);
			holder.rightPic = (ImageView) convertView.findViewById(R.id.iv_user_pic_right);
			holder.leftName = (TextView) convertView.findViewById(R.id.tv_nick_name_left);
			holder.rightName = (TextView) convertView.findViewById(R.id.tv_nick_name_right);
			holder.leftInvite = (TextView) convertView.findViewById(R.id.left_text);
			holder.rightInvite = (TextView) convertView.findViewById(R.id.right_text);
			holder.bet = (TextView) convertView.findViewById(R.id.center_text);
			holder.praiseLayout = convertView.findViewById(R.id.praise_layout);
			holder.praiseText = (TextView) convertView.findViewById(R.id.praise_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final AllGuessBean bean = list.get(position);
		holder.leftName.setText(bean.getLeftName());
		holder.rightName.setText(bean.getRightName());
		holder.leftInvite.setText(bean.getLeftInvite());
		holder.rightInvite.setText(bean.getRightInvite());
		holder.bet.setText(bean.getBet());
		holder.praiseText.setText(bean.getSupport());
		// The selected state always follows isSupport, so a recycled view never keeps the liked
		// look of the bean it showed before.
		holder.praiseLayout.setSelected(bean.isSupport());
		// The girl URL is used only when the flag is exactly "1"; null or any other value picks
		// the profile URL.
		ImageLoader.getInstance().displayImage(
				"1".equals(bean.getLeftIsGirl()) ? bean.getLeftImgGirlUrl() : bean.getLeftProUrl(),
				holder.leftPic);
		ImageLoader.getInstance().displayImage(
				"1".equals(bean.getRightIsGirl()) ? bean.getRightImgGirlUrl() : bean.getRightProUrl(),
				holder.rightPic);
		// A new listener is set on every bind and replaces the one from the view's previous row;
		// it captures this bean and this position.
		holder.praiseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rows that are already liked send nothing, so repeated taps post no further
				// messages until the bean's support flag changes.
				if (!bean.isSupport()) {
					// arg1 is the only field set, so the handler must look the bean up by that
					// position.
					Message msg = handler.obtainMessage();
					msg.arg1 = position;
					handler.sendMessage(msg);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView leftPic, rightPic;
		TextView leftName, rightName, leftInvite, rightInvite, bet, praiseText;
		View praiseLayout;
	}
}
