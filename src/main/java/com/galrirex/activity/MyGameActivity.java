/*
 * Activity that only runs the default creation step and sets no layout.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.os.Bundle;

public class MyGameActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
