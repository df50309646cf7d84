/*
 * Shows the user's stored open ID with its middle masked and lets them enter a 32-character key to
 * replace the saved login ID. On confirm, the key is saved through PersonSharePreference together
 * with a short key ID made from its first and last four characters, and the screen closes; any
 * other length shows an error and leaves the screen open.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.galrirex.view.CommonTopView;

public class FindPwdActivity extends Activity implements View.OnClickListener{
	
	private CommonTopView topview;
	private EditText pwdEdit;
	private TextView abortText;
	private Context context;
	private TextView tv_user_key_id;
	
	public static void show(Activity activity){
		activity.startActivity(new Intent(activity, FindPwdActivity.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_pwd_layout);
		context = this;
		initview();
	}

	private void initview() {
		topview = (CommonTopView) findViewById(R.id.topview);
		topview.getLeftText().setOnClickListener(this);
		topview.setAppTitle(R.string.activity_title_find_pwd);
		topview.setRightTextVisibility(false);
		pwdEdit = (EditText) findViewById(R.id.key_edit);
		abortText = (TextView) findViewById(R.id.abort_text);
		tv_user_key_id = (TextView) findViewById(R.id.tv_user_key_id);
		abortText.setOnClickListener(this);
		
		// The ID comes from PersonSharePreference; an empty or null value shows the empty-ID
		// message instead of a masked one.
		String key = PersonSharePreference.getUserOpenId(this);
		
		if (!TextUtils.isEmpty(key)) {
			tv_user_key_id.setText("您的ID: " + formatKey(key));
		}else{
			tv_user_key_id.setText("您的ID为空");
		}
		
	}
	/*
	 *  32位变成 XXXX***XXXX
	 */
	private String formatKey(String key){
		
		// Keys of length 8 or less are returned unchanged. Longer keys keep their first and last
		// four characters with one star per hidden character: a 32-character key becomes 4
		// characters, 24 stars, 4 characters, and a 10-character key gets 2 stars.
		if (key.length() > 8 ) {
			String front = key.substring(0,4);
			String last = key.substring(key.length()-4, key.length());
			StringBuffer stars = new StringBuffer();
			for (int i = 0; i < key.length()-8; i++) {
				stars.append("*");
			}
			key = front + stars.toString() + last;
		}
		
		
		return key;
	}

	@Override
	public void onClick(View v) {
		if(v==abortText){
			String pwd = pwdEdit.getText().toString().trim();
			// The input is trimmed before the length check, so surrounding spaces do not count
			// toward the 32 characters.
			if(pwd.length()==32){
				PersonSharePreference.saveUserLogInId(context, pwd);
				// For a 32-character key, substring(28) is its last four characters, so the key ID
				// is 8 characters long: the first four followed by the last four.
				PersonSharePreference.saveKeyId(context, pwd.substring(0, 4) + pwd.substring(28));
				finish();
			}else{
				AppUtil.ShowMsg(context, "key有误");
			}
		}else if(v==topview.getLeftText()){
			finish();
		}
		
	}

}
