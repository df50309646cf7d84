/*
 * Shows a fixed set of ringtone options, each with a background image, a label and a checkbox
 * checked when btnarray holds 1 at that index. The three arrays are read by position, so
 * backgrounds and btnarray must be at least as long as texts. item and taskItem hold two stored
 * selections. They are loaded from preferences at construction and can be replaced through
 * setItem; the no-argument getItem returns item.
 */
package com.galrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.shareprefrence.PersonSharePreference;

public class RingtoneAdater extends BaseAdapter {

	private String[] texts;
	private int[] backgrounds;
	private Context context;
	public int[] btnarray;
	public boolean Flag = true;
	/**
	 * Public and written by both loadItems and setItem; the last call wins.
	 */
	public int item, taskItem;

	public RingtoneAdater(String[] texts, int[] backgrounds, int[] btnarray,
			Context context) {
		this.texts = texts;
		this.backgrounds = backgrounds;
		this.context = context;
		this.btnarray = btnarray;
		// Seeds item and taskItem from stored preferences; that call must return at least two values.
		loadItems(context);
	}

	public int getCount() {
		return texts.length;
	}

	public Object getItem(int item) {
		// Returns the position itself, boxed, rather than a data object.
		return item;
	}

	public long getItemId(int id) {
		return id;
	}

	public View getView(int index, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.choice_clock_ringtone_background, null, false);
		}

		ImageView imageview = (ImageView) convertView
				.findViewById(R.id.imageView1);
		TextView textview = (TextView) convertView.findViewById(R.id.textView1);
		CheckBox btn = (CheckBox) convertView.findViewById(R.id.check_ringtone);
		imageview.setBackgroundResource(backgrounds[index]);
		textview.setText(texts[index]);
		// Flag becomes false on the first bind of row 0, so this branch runs at most once per
		// adapter.
		if (Flag && index == 0) {
			Flag = false;
			btn.setChecked(true);
		}

		// Every bind sets the checkbox explicitly, so a recycled row never keeps the previous
		// row's check state.
		if (btnarray[index] == 1) {
			btn.setChecked(true);
		} else {
			btn.setChecked(false);
		}

		return convertView;
	}

	public void setItem(int clockItem, int taskitem) {
		item = clockItem;
		taskItem = taskitem;
	}

	/**
	 * This overload takes no argument and is separate from getItem(int), which returns the
	 * position instead.
	 */
	public int getItem() {
		return item;
	}

	public void loadItems(Context context) {
		int[] a = PersonSharePreference.getItem(context);
		item = a[0];
		taskItem = a[1];
	}

}
