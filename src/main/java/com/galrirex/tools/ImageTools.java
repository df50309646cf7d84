/*
 * Bitmap helpers that decode a drawable resource, crop a bitmap to a circle through AppUtil, and
 * load a URL into an ImageView with Volley. The Volley queue is created on first use from the
 * application context and is then kept in a static field shared by all callers.
 */
package com.galrirex.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

public class ImageTools {

	/**
	 * Null until the first readBitmapViaVolley call.
	 */
	private static RequestQueue requestQueue;

	public static Bitmap Drawable2Bitmap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		return AppUtil.toRoundBitmap(bitmap);
	}

	public static void readBitmapViaVolley(Context context, String url,
			final ImageView imageView) {
		if (requestQueue == null) {
			// Using the application context keeps this long-lived queue from holding on to an
			// Activity.
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		// A maximum width and height of 0 make Volley decode at full size; on error the view keeps
		// its current image.
		requestQueue.add(new ImageRequest(url, new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap response) {
				imageView.setImageBitmap(response);
			}
		}, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
			}
		}));
	}
}
