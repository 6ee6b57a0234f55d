/*
 * Captures a view as a PNG in the public Pictures folder: the view draws itself into an ARGB
 * bitmap of its current size, which is then compressed into a newly created file, and every
 * failure comes back as false rather than an exception.
 */
package com.peldelio.mydrawingbook;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveCanvas {

	/** Writes what the view shows as a new PNG in external storage's Pictures folder. */
	public static boolean saveScreen(View view) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		folder.mkdirs();
		// createTempFile adds a unique part to the name, so repeated saves make new files instead
		// of overwriting one.
		try (FileOutputStream out = new FileOutputStream(File.createTempFile("drawing", ".png", folder))) {
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return false;
		}
	}
}
