/*
 * Robolectric tests that start SeeAndDrawAlphaActivity and drive it through menu item ids and the
 * static DrawFragment.drawingView. They draw with synthetic touch events, render the view into
 * bitmaps to check pixels, and inspect saved files, toasts and started intents. Each test begins
 * with a fresh activity and mounted external storage; tests that need another storage state or
 * permission set it themselves.
 */
package com.peldelio.mydrawingbook;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeeAndDrawAlphaActivityTest {

	private SeeAndDrawAlphaActivity activity;

	@Before
	public void start() {
		// Set before the activity is built so that saving works unless a test unmounts storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity = Robolectric.buildActivity(SeeAndDrawAlphaActivity.class).setup().get();
	}

	@Test
	public void startsWithMenuPanesAndAd() {
		assertTrue(activity.getActionBar().isShowing());
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		assertEquals("SHARE", menu.findItem(6).getTitle());
		// The letters pane's first child is a scroll container whose own first child is the
		// TextView; the regex accepts the full space-separated alphabet from A to Z.
		ViewGroup letters = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.picturelayout)).getChildAt(0);
		assertTrue(((TextView) letters.getChildAt(0)).getText().toString().matches("A B C( [D-Y])* Z"));
		assertEquals(DrawFragment.drawingView, ((ViewGroup) activity.findViewById(R.id.drawlayout)).getChildAt(0));
		// The stub banner shows "Ad" only after loadAd, so this shows that the activity requested
		// an ad.
		assertEquals("Ad", ((TextView) activity.findViewById(R.id.adViewdrawnlearn)).getText());
		// After recreation, drawlayout must still hold exactly one view rather than gaining a
		// second drawing pane.
		activity = Robolectric.buildActivity(SeeAndDrawAlphaActivity.class).setup().recreate().get();
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.drawlayout)).getChildCount());
	}

	@Test
	public void strokeKeepsThePenColourAndSizeItWasDrawnWith() {
		stroke(20, 50, 140, 50);
		pick(220);
		pick(2);
		shadowOf((AlertDialog) DrawFragment.dialog).clickOnItem(2);
		stroke(20, 150, 140, 150);
		// The first stroke has width 10 and spans y 45 to 55, so (80,59) must stay white; the
		// second has width 25 and spans y 137.5 to 162.5, so (80,159) falls inside it only with
		// the new size.
		assertEquals(Color.BLACK, page().getPixel(80, 50));
		assertEquals(Color.WHITE, page().getPixel(80, 59));
		assertEquals(Color.BLUE, page().getPixel(80, 159));
		assertEquals(Color.WHITE, page().getPixel(80, 100));
	}

	@Test
	public void fillFillsAClosedStrokeClearWipesItAndStokeDoesNotFill() {
		pick(301);
		stroke(20, 20, 100, 20, 100, 100, 20, 100, 20, 20);
		// The centre (60,60) is 40 pixels from every edge of the closed square, so it turns black
		// only when the shape is filled.
		assertEquals(Color.BLACK, page().getPixel(60, 60));
		pick(4);
		assertEquals(Color.WHITE, page().getPixel(60, 60));
		pick(300);
		stroke(20, 20, 100, 20, 100, 100, 20, 100, 20, 20);
		// A stroked square leaves its centre untouched, which also shows that the earlier fill was
		// wiped.
		assertEquals(Color.WHITE, page().getPixel(60, 60));
	}

	@Test
	public void saveFailsWithoutStorageElseWritesANewImageOfTheDrawingEachTime() {
		shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		pick(220);
		stroke(20, 50, 140, 50);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		pick(5);
		assertEquals("SAVE Failed. SD Card Missing ?", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Storage is mounted again and permission was granted at the start, so this save and the
		// next both write files.
		pick(5);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		pick(5);
		File[] saved = pictures().listFiles();
		assertEquals(2, saved.length);
		// Both files hold the same drawing, so it does not matter which one listFiles returns
		// first.
		Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(Color.BLUE, image.getPixel(80, 50));
		assertEquals(Color.WHITE, image.getPixel(80, 100));
	}

	@Test
	public void saveWithoutPermissionAsksForItAndToastsTheAnswer() {
		pick(5);
		String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		// Nothing is written while the permission request is pending.
		assertEquals(0, pictures().list().length);
		activity.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED});
		assertEquals("You granted below permissions, you can do the action again to use the permission : "
				+ WRITE_EXTERNAL_STORAGE, ShadowToast.getTextOfLatestToast());
		activity.onRequestPermissionsResult(1, new String[] {"A", "B"}, new int[] {PackageManager.PERMISSION_DENIED, 0});
		assertEquals("You denied below permissions : A,B", ShadowToast.getTextOfLatestToast());
		// Empty grant results add no toast, so the count stays at the two shown above.
		activity.onRequestPermissionsResult(1, asked, new int[0]);
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void shareSendsAWatermarkedJpegOfTheDrawing() {
		File storage = Environment.getExternalStorageDirectory();
		// Removing the storage directory makes sharing fail before any intent is started.
		storage.delete();
		pick(6);
		assertEquals("SHARE Failed", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		storage.mkdir();
		stroke(20, 50, 140, 50);
		pick(6);
		// The started intent wraps the send intent in EXTRA_INTENT, as a chooser does.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND + " image/jpeg", send.getAction() + " " + send.getType());
		Bitmap image = BitmapFactory.decodeFile(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		int corner = image.getPixel(5, 5);
		// JPEG is lossy, so colours are checked against thresholds rather than exact values: a
		// reddish corner, a dark stroke pixel and a white background.
		assertTrue(Color.red(corner) > 200 && Color.blue(corner) < 60);
		assertTrue(Color.red(image.getPixel(80, 50)) < 60 && Color.blue(image.getPixel(80, 100)) > 200);
	}

	private void pick(int itemId) {
		shadowOf(activity).clickMenuItem(itemId);
	}

	private void stroke(float... points) {
		for (int i = 0; i < points.length; i += 2) {
			// Each x,y pair becomes one event: the first is DOWN, the last UP and the rest MOVE.
			// For example, 10 values give DOWN, three MOVEs and UP, and a single pair gives only
			// DOWN. The length must be even.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			DrawFragment.drawingView.dispatchTouchEvent(MotionEvent.obtain(0, i, action, points[i], points[i + 1], 0));
		}
	}

	private Bitmap page() {
		// A new bitmap on every call, so it reflects the strokes present at the time of the check.
		Bitmap page = Bitmap.createBitmap(DrawFragment.drawingView.getWidth(), DrawFragment.drawingView.getHeight(), Bitmap.Config.ARGB_8888);
		DrawFragment.drawingView.draw(new Canvas(page));
		return page;
	}

	private File pictures() {
		// The same folder SaveCanvas.saveScreen writes into.
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
	}
}
