/*
 * Edits the six on/off slots of the shared static array Const.TIME through six checkboxes, where 1
 * means checked and 0 means unchecked. onCreate binds the views and then copies the array into the
 * boxes. The complete button writes the boxes back into the same slots, sets result code 1002 and
 * closes. Cancel closes without touching the array. Because the array is static, any code that
 * later reads Const.TIME sees the saved choice without an intent carrying it back.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.galrirex.config.Const;
import com.galrirex.tiantiancaiqiu.R;

public class BallTimeChoiseActivity extends Activity implements View.OnClickListener{

	private CheckBox checkBox_00,checkBox_03,checkBox_04,checkBox_06,checkBox_09,checkBox_12;
	private Button btn_complete,btn_cancel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chose_match_time);
		findViews();
		// This must run after findViews, because it dereferences the checkbox fields that
		// findViews assigns.
		initCheckBoxes(Const.TIME);
	}
	
	private void findViews() {
		checkBox_00 = (CheckBox) findViewById(R.id.ch_00);
		checkBox_03 = (CheckBox) findViewById(R.id.ch_03);
		checkBox_04 = (CheckBox) findViewById(R.id.ch_04);
		checkBox_06 = (CheckBox) findViewById(R.id.ch_06);
		checkBox_09 = (CheckBox) findViewById(R.id.ch_09);
		checkBox_12 = (CheckBox) findViewById(R.id.ch_12);
	    btn_complete= (Button) findViewById(R.id.btn_complet);
		btn_cancel= (Button) findViewById(R.id.btn_cancal);
		btn_complete.setOnClickListener(this);
		// Cancel never calls setResult, so the caller receives Activity's default RESULT_CANCELED
		// and Const.TIME keeps its old values.
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		  switch (v.getId()) {
		     // The slot order is ch_00→0, ch_03→1, ch_04→2, ch_06→3, ch_09→4 and ch_12→5, and it
		     // must match the order in initCheckBoxes.
		     case R.id.btn_complet:				  				  
			    if (checkBox_00.isChecked()) {
					Const.TIME[0]=1;
				}else
				{
					Const.TIME[0]=0;
				}
				if (checkBox_03.isChecked()) {
					Const.TIME[1]=1;
				}else
				{
					Const.TIME[1]=0;
				}
				if (checkBox_04.isChecked()) {
					Const.TIME[2]=1;
				}else
				{
					Const.TIME[2]=0;
				}
				if (checkBox_06.isChecked()) {
					Const.TIME[3]=1;
				}else
				{
					Const.TIME[3]=0;
				}
				if (checkBox_09.isChecked()) {
					Const.TIME[4]=1;
				}else
				{
					Const.TIME[4]=0;
				}
				if (checkBox_12.isChecked()) {
					Const.TIME[5]=1;
				}else
				{
					Const.TIME[5]=0;
				}
			    // Result code 1002 lets the caller tell a saved selection apart from a cancel.
			    setResult(1002);
				finish();
		    	 break;
		
		     default:
			   break;
		}
	}
	
	private void initCheckBoxes(int[] time)
	{
		// Only the value 1 checks a box, so 0, 2 or -1 all show unchecked. The array needs at
		// least six elements, or indexing throws ArrayIndexOutOfBoundsException.
		if(time[0]==1){checkBox_00.setChecked(true);}else{checkBox_00.setChecked(false);}
        if(time[1]==1){checkBox_03.setChecked(true);}else{checkBox_03.setChecked(false);}
        if(time[2]==1){checkBox_04.setChecked(true);}else{checkBox_04.setChecked(false);}
        if(time[3]==1){checkBox_06.setChecked(true);}else{checkBox_06.setChecked(false);}
        if(time[4]==1){checkBox_09.setChecked(true);}else{checkBox_09.setChecked(false);}
        if(time[5]==1){checkBox_12.setChecked(true);}else{checkBox_12.setChecked(false);}
	}

}
