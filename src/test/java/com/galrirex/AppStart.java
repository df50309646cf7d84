/*
 * Runs app start-up under Robolectric and records each screen it reaches. After TestSupport.setUp
 * resets StubServer and grants permissions, it builds StaratActivity, takes the Intent that
 * activity starts and builds MainActivity from that Intent. It then waits for the ads title to
 * show. At each step, show draws the window's view tree into a PNG and prints the visible texts
 * that collect gathers. Every dialog still showing at the end gets its own picture. Native
 * graphics mode makes drawing produce real pixels.
 */
package com.galrirex;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrirex.activity.MainActivity;
import com.galrirex.activity.StaratActivity;
import com.galrirex.tiantiancaiqiu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): launches the app on Robolectric against the server stand-in, follows the
 * splash into MainActivity, and leaves a picture of each screen under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		final Application app = TestSupport.setUp();
		// setup() takes the activity through create, start and resume, so the splash's layout
		// exists before it is drawn.
		Activity splash = Robolectric.buildActivity(StaratActivity.class).setup().get();
		show("1-splash", splash.getWindow().getDecorView());
		Intent next = TestSupport.nextStarted(app);
		// Printing the extras puts in the run log whatever the splash handed to MainActivity.
		System.out.println("started: " + next + " " + next.getExtras());
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// The boolean from waitFor is not checked, so the main screen is pictured after the wait
		// whether or not the ads title became visible.
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return main.findViewById(R.id.ads_title).getVisibility() == View.VISIBLE;
			}
		});
		show("2-main", main.getWindow().getDecorView());
		// Numbering starts at 3 so dialog files sort after 1-splash and 2-main; two showing
		// dialogs give 3-dialog and 4-dialog.
		int n = 3;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// The shadow keeps every dialog ever shown, dismissed ones included, so only those
			// still on screen are drawn.
			if (dialog.isShowing()) {
				show((n++) + "-dialog", dialog.getWindow().getDecorView());
			}
		}
	}

	private static void show(String name, View view) throws Exception {
		int width = 720;
		int height = 1280;
		// Width is fixed at 720 pixels and height may grow to at most 1280, so a short view gives
		// a short picture.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
		view.layout(0, 0, width, Math.max(1, view.getMeasuredHeight()));
		// Bitmap.createBitmap rejects a zero height, so a view that measures 0 high still yields a
		// 720×1 image rather than an exception.
		Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target/start/" + name + ".png");
		// mkdirs creates target/start on the first picture; on later calls it finds the folder
		// already there.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality value 100 has no effect on the file.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		System.out.println(name + " (" + file + "): " + texts);
	}

	private static void collect(View view, List<String> texts) {
		// isShown is false when the view or any ancestor is not visible, so a hidden subtree
		// contributes no texts at all.
		if (!view.isShown()) {
			return;
		}
		// Empty TextViews are skipped, so the printed list holds only text a reader would see.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
