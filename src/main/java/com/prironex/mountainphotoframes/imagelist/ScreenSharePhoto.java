/*
 * Shows the picture saved at the "savedpath" extra, decoded to roughly the display's size, and
 * shares that same file through the system chooser.
 */
package com.prironex.mountainphotoframes.imagelist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.prironex.mountainphotoframes.R;
import com.prironex.mountainphotoframes.utility.ImageUtils;

import java.io.File;

/**
 * Shows the saved picture and shares it.
 */
public class ScreenSharePhoto extends Activity {

	private String savedPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.screen_share_photo);
		// The path is kept for clickShare, which sends the full file rather than the reduced
		// bitmap shown on screen.
		savedPath = getIntent().getStringExtra("savedpath");
		((ImageView) findViewById(R.id.share_image)).setImageBitmap(ImageUtils.decodeBitmap(savedPath,
				getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().heightPixels));
	}

	public void clickShare(View view) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		// The file goes out as a file URI typed as JPEG.
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPath)));
		startActivity(Intent.createChooser(share, "Share Image"));
	}

	public void onBack(View view) {
		// The on-screen back button acts like the device's back key.
		onBackPressed();
	}
}
