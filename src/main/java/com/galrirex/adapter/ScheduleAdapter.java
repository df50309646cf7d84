/*
 * Shows one schedule row per RivalBean, with the venue name and a rounded-corner venue photo, both
 * team labels, a 1-based match number, a formatted start time, and a stage label chosen from the
 * row position. When type is 1, the last row also shows the cup layout. getPlace turns a venue
 * number into a name and a decoded bitmap, and createFramedPhoto masks that bitmap into a rounded
 * rectangle before it is set on the row.
 */
package com.galrirex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrirex.data.entity.RivalBean;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;

import java.util.List;

@SuppressLint("NewApi")
public class ScheduleAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<RivalBean> dataList;
	/**
	 * Only the value 1 turns on the cup layout for the last row; any other value keeps it hidden
	 * on every row.
	 */
	private int type;
	
	/**
	 * Holds the row's views after the first lookup; stored as the row tag for reuse.
	 */
	class ViewHolder {
		
		TextView team1;// 队名
		TextView team2;// 队名
		TextView number;// 第几场
		TextView time;// 比赛开始时间
		TextView course;// 几进几
		TextView placename;// 球场名称
		ImageView qiuchang;// 球场的图
		TextView result;// 最后一名显示的结果
		TextView type;// 最后一名显示的类型. 冠军、亚军、季军
		LinearLayout cupLayout;//冠军
	}

	public ScheduleAdapter(Context c, List<RivalBean> list, int type) {
		
		this.context = c;
		inflater = LayoutInflater.from(c);
		this.dataList = list;
		this.type = type;
	}

	@Override
	public int getCount() {
		
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		RivalBean bean = dataList.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.schedule_item, null);
			holder = new ViewHolder();
			holder.qiuchang = (ImageView) convertView.findViewById(R.id.play_place_img);
			holder.placename = (TextView) convertView.findViewById(R.id.play_place_name);
			holder.team1 = (TextView) convertView.findViewById(R.id.country_name1);
			holder.team2 = (TextView) convertView.findViewById(R.id.country_name2);
			holder.number = (TextView) convertView.findViewById(R.id.play_position_text);
			holder.time = (TextView) convertView.findViewById(R.id.play_time_text);
			holder.course = (TextView) convertView.findViewById(R.id.play_name_text);
			holder.cupLayout = (LinearLayout) convertView.findViewById(R.id.schedule_chompion_cup_layout);
			holder.result = (TextView) convertView.findViewById(R.id.result_text);
			holder.type = (TextView) convertView.findViewById(R.id.result_type);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Every bind decodes the venue image afresh and then makes a second, rounded bitmap of the
		// same size.
		PlaceName place = getPlace(bean.getPlaceNum());
		Bitmap bitmap = place.placeimg;
		// The corner radius of 10 is in bitmap pixels, so it looks smaller on large images.
		holder.qiuchang.setImageBitmap(createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(), bitmap, 10));
		
		holder.placename.setText(place.placename);
		
		holder.team1.setText(bean.getSelfTeamStr());
		holder.team2.setText(bean.getRivalTeamStr());
		// Rows are numbered from 1: position 0 shows "1".
		holder.number.setText((position + 1) + "");
		holder.time.setText(AppUtil.mathTime(bean.getTimeStr()));
		// The stage label depends only on the row's position in the list, not on any field of the
		// bean.
		holder.course.setText(disposeCourse(position));
		
		// With 7 rows and type 1, only position 6 shows the cup. The else branch clears visibility
		// left on a recycled view.
		if (type == 1 && position == dataList.size() - 1) {
			holder.cupLayout.setVisibility(View.VISIBLE);
		} else {
			holder.cupLayout.setVisibility(View.GONE);
		}
		

		return convertView;
	}
	
	/**
	 * 处理淘汰赛进几位置
	 * @param position 3是16进8,4是8进4 5是半决赛,6是决赛,其余是小组赛
	 */
	public String disposeCourse(int position) {
		
		// Positions 0 to 2, and anything above 6 or below 0, fall through to the group-stage
		// label; for example, position 7 also gives it.
		String course = "";
		
		if (position == 3) {
			course = "16进8";
			
		} else if (position == 4) {
			course = "8进4";
			
		} else if (position == 5) {
			course = "半决赛";
			
		} else if (position == 6) {
			course = "决赛";
			
		} else {
			course = "小组赛";
		}
		
		return course;
	}
	
	/**
	 * 获取比赛场地
	 * @param id  球场编号1-11,其余为第12个球场
	 * @return 球场名字,和 图片
	 */
	public PlaceName getPlace(int id) {
		// Only the resource id is chosen in the branches; one decode after them builds the bitmap
		// for whichever venue matched.
		PlaceName bean = new PlaceName();
		int resid = 0;
		if (id == 1) {
			bean.placename = "圣保罗 圣保罗竞技场";
			resid = R.drawable.qiuchang_1;
			
		} else if (id == 2) {
			bean.placename = "纳塔尔 沙丘体育场";
			resid = R.drawable.qiuchang_2;
			
		} else if (id == 3) {
			bean.placename = "萨尔瓦多 新水源竞技场";
			resid = R.drawable.qiuchang_3;
			
		} else if (id == 4) {
			bean.placename = "库亚巴 潘塔纳尔竞技场";
			resid = R.drawable.qiuchang_4;
			
		} else if (id == 5) {
			bean.placename = "贝洛奥里藏特 米内朗体育场";
			resid = R.drawable.qiuchang_5;
			
		} else if (id == 6) {
			bean.placename = "福塔莱萨 卡斯特朗体育场";
			resid = R.drawable.qiuchang_6;
			
		} else if (id == 7) {
			bean.placename = "玛瑙斯 亚马逊竞技场";
			resid = R.drawable.qiuchang_7;
			
		} else if (id == 8) {
			bean.placename = "累西腓 伯南布哥竞技场";
			resid = R.drawable.qiuchang_8;
			
		} else if (id == 9) {
			bean.placename = "巴西利亚 国家体育场";
			resid = R.drawable.qiuchang_9;
			
		} else if (id == 10) {
			bean.placename = "阿雷格里港 贝拉里奥体育场";
			resid = R.drawable.qiuchang_10;
		}else if (id == 11) {
			bean.placename = "里约热内卢 马拉卡纳体育场";
			resid = R.drawable.qiuchang_11;
			
		} else {
			bean.placename ="库里提巴 拜沙达竞技场";
			resid = R.drawable.qiuchang_12;
		}
		bean.placeimg = BitmapFactory.decodeResource(context.getResources(), resid);
		
		return bean;
	}
	
	/**
	 * 将图片变圆角
	 * @param width 宽度
	 * @param height 高度
	 * @param image 要变圆角的图片
	 * @param outerRadiusRat 圆角度
	 * @return 一张被改圆的图片。如果圆角度为0. 返回的是长方形
	 */
	public Bitmap createFramedPhoto(int width, int height, Bitmap image,
			float outerRadiusRat) {

		// setBounds below stretches the drawable to width by height, and this adapter passes the
		// image's own size.
		Drawable imageDrawable = new BitmapDrawable(image);

		// 输出图片的尺寸
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);

		// 该RectF 相当于一个决定输出的“模板”，也决定着输出图片的尺寸。
		RectF outerRect = new RectF(0, 0, width, height);

		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Only the paint's opaque alpha matters here; the rounded rectangle serves as a mask whose
		// colour never shows.
		paint.setColor(0xffff0000);

		// 绘制圆角矩形作为遮罩
		canvas.drawRoundRect(outerRect, outerRadiusRat, outerRadiusRat, paint);

		// SRC_IN keeps source pixels only where the destination already has alpha, that is, inside
		// the rounded rectangle.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		imageDrawable.setBounds(0, 0, width, height);

		// The layer is drawn with this paint, so when restore composites the image layer back,
		// SRC_IN trims it to the mask drawn before. With a radius of 0 the mask is a plain
		// rectangle and the image comes back uncut.
		canvas.saveLayer(outerRect, paint, Canvas.MATRIX_SAVE_FLAG
				| Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
				| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
				| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		imageDrawable.draw(canvas);
		canvas.restore();

		return output;
	}
	
	/**
	 * A plain pair of venue name and bitmap; getPlace sets the package-visible fields directly.
	 */
	public class PlaceName {
		
		String placename;
		Bitmap placeimg;
		
		public String getPlacename() {
			return placename;
		}
		public void setPlacename(String placename) {
			this.placename = placename;
		}
		public Bitmap getPlaceimg() {
			return placeimg;
		}
		public void setPlaceimg(Bitmap placeimg) {
			this.placeimg = placeimg;
		}
		
	}
	
}
