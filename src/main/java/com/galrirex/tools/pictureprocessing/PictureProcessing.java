package com.galrirex.tools.pictureprocessing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galrirex.config.Const;
import com.galrirex.tools.AppUtil;

public class PictureProcessing {

	/**
	 * The saved avatar, or null when there is none.
	 */
	public static Bitmap getBitmap() {
		return BitmapFactory.decodeFile(Const.IMAGE_TEMP + Const.IMG_FILE);
	}

	/**
	 * Scales the bitmap, keeping its proportions, to fit within width by height.
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		// The smaller ratio makes both sides fit. For example, 400x200 into 100x100 gives a scale
		// of 0.25 and a 100x50 result.
		float scale = Math.min((float) width / bitmap.getWidth(),
				(float) height / bitmap.getHeight());
		// Math.max(1, …) keeps each side at least one pixel, because createScaledBitmap throws on
		// a zero size.
		return Bitmap.createScaledBitmap(bitmap,
				Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
	}

	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		return AppUtil.toRoundBitmap(bitmap);
	}
}
