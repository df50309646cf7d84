package com.tool.project.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Holds the request's context and its loading dialog, which shows only when the flag is set.
 */
public class ProjectHttpRequestBase {

	private Context context;
	private boolean isShowLoadingProgress;
	private ProgressDialog progressDialog;

	public ProjectHttpRequestBase(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/** true shows the loading dialog while a request runs, false shows none. */
	public void setShowLoadingProgress(boolean isShowLoadingProgress) {
		this.isShowLoadingProgress = isShowLoadingProgress;
	}

	protected void startLoadingProgress() {
		// A dialog needs a live Activity window. With an application Context, or an Activity that
		// is finishing, show() can throw, so no dialog is shown in those cases.
		if (!isShowLoadingProgress || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		// Created once and reused, so repeated starts never stack a second dialog.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("Loading...");
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	protected void dismissLoadingProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			// dismiss() can throw once the Activity's window is gone; the failure is only logged.
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
