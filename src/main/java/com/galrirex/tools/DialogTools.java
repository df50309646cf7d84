/*
 * Shows two pieces of UI that return their results through static fields of Const, not through
 * return values. One is a confirm dialog that sets Const.FlagDelete. The other is a popup of six
 * time-slot checkboxes, seeded from an int array and written back to Const.TIME with
 * Const.FlagTime. Both methods return before the user clicks, so callers must read those fields
 * later. mPopupWindow holds the popup so its click handlers can dismiss it.
 */
package com.galrirex.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.galrirex.config.Const;
import com.galrirex.tiantiancaiqiu.R;

public class DialogTools {
	/**
	 * The handlers read this field when clicked, so after a second PopupShow call they dismiss
	 * whichever popup was shown last.
	 */
	public static PopupWindow mPopupWindow = null;

	public static void createDialogToDelete(Context context) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		// The content view is set after show(), because the dialog builds its own layout when
		// first shown and would replace a layout set earlier.
		dlg.show();
		//点击对话框外部不可取消
		dlg.setCanceledOnTouchOutside(false);
		Window window = dlg.getWindow();
		// 设置窗口里的内容

		window.setContentView(R.layout.ti_shi);
		Button ok = (Button) window.findViewById(R.id.button1);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel leaves Const.FlagDelete as it was, so a true from an earlier confirmation
				// stays set.
				Const.FlagDelete = true;
				dlg.cancel();
			}
		});
		Button cancel = (Button) window.findViewById(R.id.button2);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});

	}
	/**
	 * time needs at least 6 entries, one per checkbox in the order 00,03,04,06,09,12. A slot that
	 * is not 1 is shown unticked. The result is given back through Const.TIME and Const.FlagTime,
	 * never through the return value, which is always false.
	 */
	public static boolean PopupShow(Context context,int[] time){
		// context must be an Activity, since it is cast to one to find the decor view to show in.
		View popupView = LayoutInflater.from(context).inflate(R.layout.chose_match_time, null);
		mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// The popup is focusable, touchable outside and has a background drawable, so a touch
		// outside it dismisses it without running either button handler.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap)null));
		// Shown in the calling activity's window, 200 pixels from its top.
		mPopupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP, 0, 200);
		final CheckBox checkBox_00 = (CheckBox) popupView.findViewById(R.id.ch_00);
		final CheckBox checkBox_03 = (CheckBox) popupView.findViewById(R.id.ch_03);
		final CheckBox checkBox_04 = (CheckBox) popupView.findViewById(R.id.ch_04);
		final CheckBox checkBox_06 = (CheckBox) popupView.findViewById(R.id.ch_06);
		final CheckBox checkBox_09 = (CheckBox) popupView.findViewById(R.id.ch_09);
		final CheckBox checkBox_12 = (CheckBox) popupView.findViewById(R.id.ch_12);
		// Only the value 1 ticks a box. For example, time = {1,0,2,1,0,0} ticks 00 and 06 and
		// leaves 04 unticked.
		if(time[0] ==1){
			checkBox_00.setChecked(true);
		}else {
			checkBox_00.setChecked(false);
		}
		if(time[1] ==1){
			checkBox_03.setChecked(true);
		}else {
			checkBox_03.setChecked(false);
		}
		if(time[2] ==1){
			checkBox_04.setChecked(true);
		}else {
			checkBox_04.setChecked(false);
		}
		if(time[3] ==1){
			checkBox_06.setChecked(true);
		}else {
			checkBox_06.setChecked(false);
		}	
		if(time[4] ==1){
			checkBox_09.setChecked(true);
		}else {
			checkBox_09.setChecked(false);
		}	
		if(time[5] ==1){
			checkBox_12.setChecked(true);
		}else {
			checkBox_12.setChecked(false);
		}
		Button btn_complete = (Button) popupView.findViewById(R.id.btn_complet);
		Button btn_cancel = (Button) popupView.findViewById(R.id.btn_cancal);
		btn_complete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All six slots are overwritten, each with 1 or 0, so Const.TIME holds exactly the
				// ticked state at the moment of the click.
				Const.FlagTime = true;
				if(checkBox_00.isChecked()){
					Const.TIME[0] =1;
				}else {
					Const.TIME[0] =0;
				}
				if(checkBox_03.isChecked()){
					Const.TIME[1] =1;
				}else {
					Const.TIME[1] =0;
				}
				if(checkBox_04.isChecked()){
					Const.TIME[2] =1;
				}else {
					Const.TIME[2] =0;
				}
				if(checkBox_06.isChecked()){
					Const.TIME[3] =1;
				}else {
					Const.TIME[3] =0;
				}	
				if(checkBox_09.isChecked()){
					Const.TIME[4] =1;
				}else {
					Const.TIME[4] =0;
				}	
				if(checkBox_12.isChecked()){
					Const.TIME[5] =1;
				}else {
					Const.TIME[5] =0;
				}
				mPopupWindow.dismiss();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Const.TIME is left untouched here. An outside-touch dismissal changes neither
				// Const.TIME nor Const.FlagTime.
				Const.FlagTime = false;
				mPopupWindow.dismiss();
			}
		});
		return false;
		
	}
	
	

}
