/*
 * Hides the soft keyboard from the activity's focused view, but only while the input method
 * reports itself active.
 */
package com.galrirex.tools;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardUtil {  
	public static void hideInputMethod(Activity activity){
		try {  
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
			boolean active = imm.isActive();
			if (active) {  
				// If nothing has focus, view is null. The exception is caught and printed, and the
				// keyboard stays up.
				View view = activity.getCurrentFocus(); 
				IBinder windowToken = view.getApplicationWindowToken();
				imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);  
			}  
		}  
		catch (Exception e) 
		{  
			System.out.println(e);  
		}  
   }  
}
