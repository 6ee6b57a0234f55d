/*
 * Runs a screen that shows a picture fragment above a drawing fragment with an ad banner, and
 * sends options-menu choices to the static drawing view and dialog kept by DrawFragment. The item
 * ids created in onCreateOptionsMenu must match the cases in onOptionsItemSelected. Saving needs
 * write-storage permission first; if it is missing, the permission is requested and the user has
 * to pick SAVE again after onRequestPermissionsResult shows the outcome. Sharing copies the view's
 * drawing cache, draws a watermark over it, writes it as a JPEG to a fixed external file and
 * passes that file to a chooser.
 */
package com.peldelio.mydrawingbook;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SeeAndDrawAlphaActivity extends FragmentActivity {
	
	/**
	 * Passed to requestPermissions and checked again in onRequestPermissionsResult, which ties
	 * each result to this request.
	 */
	private static final int PERMISSION_REQUEST_CODE = 1;


	FragmentManager manager;
	FragmentTransaction transaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.alpha_activity);

		// The configuration is set before initialize, so the first banner request carries the
		// child-directed tag and the G content rating.
		MobileAds.setRequestConfiguration(
                MobileAds.getRequestConfiguration()
                        .toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                        .build());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            	// The banner loads only after the SDK reports that initialization is complete.
            	AdView ad = findViewById(R.id.adViewdrawnlearn);
        		ad.loadAd(new AdRequest.Builder().build());
            }

        });

		manager = getFragmentManager();
		// On recreation the fragment manager restores the fragments it had, so adding them again
		// would stack duplicate fragments in both containers.
		if (savedInstanceState == null) {
			transaction = manager.beginTransaction();

			transaction.add(R.id.picturelayout, new SeeAlphaFragment());
			transaction.add(R.id.drawlayout, new DrawFragment());
			transaction.commit();
		}



	}
	public boolean onCreateOptionsMenu(Menu menu) {
		// Colours use ids 200–250 and styles use 300/301, while the top-level items use 1–6. The
		// switch below matches on these ids, so the two must change together.
		SubMenu colorDraw = menu.addSubMenu(1, 1, 1, "PEN COLOR");
		colorDraw.add(2, 200, 200, "red");
		colorDraw.add(2, 210, 210, "green");
		colorDraw.add(2, 220, 220, "blue");
		colorDraw.add(2, 230, 230, "purple");
		colorDraw.add(2, 240, 240, "yellow");
		colorDraw.add(2, 250, 250, "black");


		menu.add(1, 2, 2, "PEN SIZE");


		SubMenu penStyle = menu.addSubMenu(1, 3, 3, "PEN STYLE");



		penStyle.add(3, 300, 300, "Stoke");
		penStyle.add(3, 301, 301, "Fill ");


		menu.add(1, 4, 4, "CLEAR");
		menu.add(1, 5, 5, "SAVE");
		menu.add(1, 6, 6, "SHARE");


		return true;
	}	


	public boolean onOptionsItemSelected(MenuItem item) {


		switch (item.getItemId()) {
		// Each case reaches DrawFragment.drawingView or DrawFragment.dialog through a static
		// field, so they depend on DrawFragment having set those fields first.
		case 200:

			DrawFragment.drawingView.setColor(android.graphics.Color.RED);

			break;

		case 210:

			DrawFragment.drawingView.setColor(android.graphics.Color.GREEN);
			break;

		case 220:

			DrawFragment.drawingView.setColor(android.graphics.Color.BLUE);

			break;

		case 230:
			DrawFragment.drawingView.setColor(android.graphics.Color.MAGENTA);
			break;

		case 240:

			DrawFragment.drawingView.setColor(android.graphics.Color.YELLOW);

			break;

		case 250:
			DrawFragment.drawingView.setColor(android.graphics.Color.BLACK);
			break;

		case 2:
			DrawFragment.dialog.show();	

			break;
		case 300:

			// Stroke maps to 1 and Fill maps to 2; the drawing view decides what each code means.
			DrawFragment.drawingView.setStyle(1);

			break;

		case 301:

			DrawFragment.drawingView.setStyle(2);

			break;


		case 4:
			DrawFragment.drawingView.clearScreen();			
			break;

		case 5:
			// Without permission this only sends the request, and nothing is saved on this tap.
			if(!hasRuntimePermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
				requestRuntimePermission(SeeAndDrawAlphaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQUEST_CODE);
			} else{
				//WRITE_EXTERNAL_STORAGE granted
				if(SaveCanvas.saveScreen(DrawFragment.drawingView)){
					Toast.makeText(getApplicationContext(),
							"Saved Successfully" , Toast. LENGTH_LONG).show();
				}else{
					Toast.makeText(getApplicationContext(),
							"SAVE Failed. SD Card Missing ?" , Toast. LENGTH_LONG).show();


				}
			}

			break;
		case 6:
			shareme(DrawFragment.drawingView);
			break;
		}
		// Returns true for every id, including the submenu parents 1 and 3, which fall through the
		// switch.
		return true;
	}	


	public void shareme(View view) {

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");



		// With the cache enabled, getDrawingCache returns a bitmap of what the view currently
		// shows.
		view.setDrawingCacheEnabled(true);
        
        view.buildDrawingCache();
        Bitmap bitmap = addWaterMark(view.getDrawingCache());
		
		
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Quality 100 keeps as much JPEG detail as possible.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		// The same path is used on every share, so each share overwrites the last file; a false
		// return from createNewFile is ignored because the stream truncates the file anyway.
		File f = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "temporary_file.jpg");
		try {
			f.createNewFile();
			
			try (FileOutputStream fo = new FileOutputStream(f)) {
				fo.write(bytes.toByteArray());
			}
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "SHARE Failed", Toast.LENGTH_LONG).show();
			// Returns before the intent is sent, so the chooser never opens when the write fails.
			return;
		}

		intent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(f));

		startActivity(Intent.createChooser(intent, "Share Image"));

	}
	
	private Bitmap addWaterMark(Bitmap src) {
	    int w = src.getWidth();
	    int h = src.getHeight();
	   
	    // The copy has the source's size and pixel config. The watermark is drawn unscaled at
	    // (0,0), so it covers only its own pixel area and is clipped where it is larger than the
	    // copy.
	    Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());
	    Canvas canvas = new Canvas(result);
	    canvas.drawBitmap(src, 0, 0, null);

	    Bitmap bmp=BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.watermark);
	    canvas.drawBitmap(bmp, 0, 0, null);
	 
	    return result;
	}
	
	private boolean hasRuntimePermission(Context context, String permission){
		// runtime permissions exist from API 23 on
		if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)){
			return true;
		} else{
			return false;
		}
	}
	
	private void requestRuntimePermission(Activity activity, String permission, int permissionCode){
		ActivityCompat.requestPermissions(activity, new String[]{permission}, permissionCode);
	}
	
	 @Override
	    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

	        if (requestCode == PERMISSION_REQUEST_CODE) {

	            // An empty result array means the request was cancelled, and in that case no
	            // message is shown.
	            if (grantResults.length > 0) {
	                StringBuilder toastMessage = new StringBuilder();
	                // Only the first result picks the wording, and the single-permission request
	                // in requestRuntimePermission produces just one result.
	                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	                    toastMessage.append("You granted below permissions, you can do the action again to use the permission : ");
	                } else {
	                    toastMessage.append("You denied below permissions : ");
	                }

	                // Joins the names with commas and no trailing comma, so for example ["A","B"]
	                // becomes "A,B".
	                for (int index = 0, len = permissions.length; index < len; index++) {
	                    toastMessage.append(permissions[index]);
	                    if (index < (len - 1)) {
	                        toastMessage.append(",");
	                    }
	                }
	                Toast.makeText(getApplicationContext(), toastMessage.toString(), Toast.LENGTH_LONG).show();
	               
	            }
	        }
	    }

}
