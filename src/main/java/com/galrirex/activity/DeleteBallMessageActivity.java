/*
 * Confirms and carries out removing one saved match. The intent supplies match_id and a position
 * into MainActivity.savelist. Confirm deletes the database row and removes that entry from
 * MainActivity.gameSaveList. It then runs SaveMatchIdAsycntask, which posts the remaining match
 * ids to app/user/saveFavorites as a JSON data field plus an MD5 sign. Cancel just closes. The
 * local removal happens before the server call and is kept whatever the server answers.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.galrirex.http.BaseAsyncTask;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.dao.SaveBallDao;
import com.galrirex.tools.shareprefrence.PersonSharePreference;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteBallMessageActivity extends Activity{

	private Button btn_ok,btn_cancel;
	private ProgressDialog dialog;
	private Context context;
	private SaveBallDao saveBallDao;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ti_shi_1);
        context=this;
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(true);
        // Clearing these flags stops the progress dialog from dimming or blurring the screen
        // behind it.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        btn_ok=(Button) findViewById(R.id.btn_complete);
        btn_cancel=(Button) findViewById(R.id.btn_cancal);
        saveBallDao=new SaveBallDao(DeleteBallMessageActivity.this, AppUtil.getAppVersionCode(DeleteBallMessageActivity.this));
        final String match_id=getIntent().getStringExtra("match_id");
        // position must be a numeric string because it indexes MainActivity.savelist.
        final int position = Integer.parseInt(getIntent().getStringExtra(
                "position"));
     
        btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//删除本地中需要删除的内容 
				saveBallDao.deleteByMatchId(match_id);	
				Map<String, String> map = MainActivity.savelist.get(position);
				// The row is found in savelist by position but removed from the TreeSet
				// gameSaveList through that set's comparator. It only leaves the set if the
				// comparator treats it as equal to a stored entry.
				MainActivity.gameSaveList.remove(map);
				
		        // The task starts after the local removal, so the id list it sends no longer
		        // contains the deleted match.
		        new SaveMatchIdAsycntask().execute();
                
			}
		});
        btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				finish();			
				
			}
		});
      
	}
	
	
	/**
	 * 将收藏场次的match_id用逗号拼接，如果为空则设置为空格
	 */
	private String saveMatchId(TreeSet<Map<String, String>> mlist) {
		// Ids are joined in the set's iteration order: ids "12" and "34" give "12,34". An empty
		// set gives a single space instead of an empty string.
		String mId = "";
		int i = 0;
		Iterator<Map<String, String>> iterator = mlist.iterator();
		while (iterator.hasNext()) {
			Map<String, String> map = iterator.next();
			if (i == 0) {
				mId = map.get("match_id");
			} else {
				mId += "," + map.get("match_id");
			}
			i++;
		}
		if (mId.equals("")) {
			mId = " ";
		}
		return mId;
	}
	
	private class SaveMatchIdAsycntask extends BaseAsyncTask {
		@Override
		protected void onPreExecute() {
			dialog.setMessage("删除...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... params) {
			JSONObject object = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, String> maps = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();
			String matchIds = saveMatchId(MainActivity.gameSaveList);
			try {
				object = new JSONObject();
				String userid = PersonSharePreference.getUserId(context);
				// The user id comes from shared preferences and is sent with the joined ids.
				object.put("user_id", userid);
				object.put("match_ids", matchIds);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String data = object.toString();
			String s = "SIGN_SALT_PLACEHOLDER" + data + "SIGN_SALT_PLACEHOLDER";
			map.put("data", data);
			// The sign is the MD5 of the data JSON wrapped on both sides by the same fixed salt
			// string. The server receives both the data and the sign form fields.
			map.put("sign", AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + data + "SIGN_SALT_PLACEHOLDER"));
			// The map key is the endpoint path and its value holds the form fields for that
			// request.
			parms.put("app/user/saveFavorites", map);
			return parms;
		}

		@Override
		protected void httpResult(String resultString) {
			dialog.dismiss();
			System.out.println("resultString == >" + resultString);
			// A null result is treated as a server failure. The dialog is dismissed first and the
			// screen stays open.
			if (resultString == null) {
				AppUtil.ShowMsg(context, "服务器错误");
			} else {

				try {
					JSONObject json = new JSONObject(resultString);
					String code = json.getString("msg_code");
					// Only msg_code "9004" counts as success, but both outcomes close the screen.
					// A body that fails to parse leaves the screen open.
					if(code.equals("9004")){
						AppUtil.ShowMsg(context, "删除成功");
						finish();
					}else{
						AppUtil.ShowMsg(context, "删除失败");
						finish();
					}
				} catch (JSONException e) {
					AppUtil.ShowMsg(context, "数据出错----");
					e.printStackTrace();
				}
			}

			super.httpResult(resultString);
		}
	}
	
	
}
