/*
 * Activity that shows a grid of frame backgrounds and opens the paste screen for the one tapped.
 * onCreate loads a native ad, prepares a PreferenceStore, reads the list from a bundled JSON asset
 * into BackgroundItem objects and hands them to GridAdapter. GridAdapter loads each preview
 * through the shared ImageLoader. A tap stores the cell's ImageView in previewImage, and
 * launchPasteScreen uses the bitmap's shape to choose landscape or portrait. It passes the item's
 * link, size and position as extras. Leaving by back or close calls the store's perform() when it
 * reports ready.
 */
package com.prironex.mountainphotoframes.bglist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prironex.mountainphotoframes.PreferenceStore;
import com.prironex.mountainphotoframes.Photo_Paste_Screen;
import com.prironex.mountainphotoframes.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScreenBackgrounds extends Activity {

	/**
	 * Replaced in onCreate by the result of loadBackgrounds, which is null when the asset cannot
	 * be read.
	 */
	private ArrayList<BackgroundItem> backgroundItems = new ArrayList<BackgroundItem>();
	private GridView topAdsGrid;
	private GridAdapter adapter;
	/**
	 * Set by ItemClickListener just before launchPasteScreen reads it, and null until the first
	 * tap.
	 */
	ImageView previewImage;
	private String jsonLink;
	private PreferenceStore dataStore;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.screen_backgrounds);
		NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.native_adView);
		AdRequest request = new AdRequest.Builder()
			.build();
		adView.loadAd(request);
		
		dataStore = new PreferenceStore(this);
		// prepare() runs once here; releaseDataStore later calls perform() only when isReady() is
		// true.
		dataStore.prepare();
		jsonLink = getIntent().getStringExtra("jsonLink");
		if (jsonLink.isEmpty()) {
			jsonLink = "http://frames.example/admin/mountain_frames/mountain_frames.txt";
		}
		
		backgroundItems = loadBackgrounds();
		topAdsGrid = (GridView) findViewById(R.id.top_adds_grid);
		adapter = new GridAdapter(this, backgroundItems);
		topAdsGrid.setAdapter(adapter);
	}

	@SuppressWarnings("deprecation")
	public void onBack(View view) {
		onBackPressed();
	}

	
	@Override
	public void onBackPressed() {
		// The activity finishes first, then the store is released and the slide-up transition
		// replaces the default exit animation.
		super.onBackPressed();
		
		releaseDataStore();
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	private void releaseDataStore() {
		if (dataStore.isReady()) {
			dataStore.perform();
		}
	}

	/**
	 * Close button handler: releases the store and finishes, without the custom transition that
	 * back uses.
	 */
	public void onClose(View view) {
		releaseDataStore();
		finish();
	}

	@SuppressWarnings("deprecation")
	public ArrayList<BackgroundItem> loadBackgrounds() {
		ArrayList<BackgroundItem> appItems = new ArrayList<BackgroundItem>();
		String jsonData = null;
		try {
			InputStream is = getAssets().open("mountain_frames.txt");
			// The buffer is sized by available() and filled by a single read() call, then decoded
			// as UTF-8.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			jsonData = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();

			// A read failure returns null, not an empty list.
			return null;
		}
		JSONObject bgObj;
		try {
			bgObj = new JSONObject(jsonData);
			// Expects a top-level object with a "bg_links" array, where every entry holds all four
			// BackgroundItem keys; getString throws if one is missing.
			JSONArray bgNamesArray = bgObj.getJSONArray("bg_links");
			for (int i = 0; i < bgNamesArray.length(); i++) {
				JSONObject item = bgNamesArray.getJSONObject(i);
				BackgroundItem bgItem = new BackgroundItem();
				bgItem.setSize(item.getString(BackgroundItem.SIZE_KEY));
				bgItem.setXyAxis(item.getString(BackgroundItem.XY_AXIS_KEY));
				bgItem.setAppLink(item.getString(BackgroundItem.APP_LINK_KEY));
				bgItem.setPreviewLink(item
						.getString(BackgroundItem.PREVIEW_LINK_KEY));

				appItems.add(bgItem);
			}

		} catch (Exception e) {
			// Any parse error finishes the activity but still returns the entries parsed before
			// it, e.g. two good entries and then a bad third give a two-item list.
			finish();
			e.printStackTrace();
		}
		return appItems;
	}

	public class GridAdapter extends BaseAdapter {
		Context context;
		ArrayList<BackgroundItem> items;
		ImageLoader imageLoader;
		LayoutInflater inflater;

		public GridAdapter(Context context, ArrayList<BackgroundItem> items) {
			this.context = context;
			this.items = items;
			imageLoader = ImageLoader
					.getInstance();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		/**
		 * getItem and getItemId return placeholders; cells reach their data by position through
		 * ItemClickListener.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Each call inflates a new cell and ignores convertView, so cells are never recycled;
			// each cell gets its own listener bound to its position.
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View gridView = inflater.inflate(R.layout.bg_item, parent, false);

			ImageView imageview = (ImageView) gridView.findViewById(R.id.icon);
			// The loader fills the preview asynchronously, so the ImageView may not yet hold a
			// BitmapDrawable when it is tapped.
			imageLoader.displayImage(items.get(position).getPreviewLink(), imageview);
			gridView.setOnClickListener(new ItemClickListener(this, position));
			return gridView;
		}

		final void launchPasteScreen(String appLink, String bgSize, String bgXYAxis) {
			Intent i = new Intent(ScreenBackgrounds.this,
					Photo_Paste_Screen.class);
			// previewImage must already be set by the tap; a tap before its preview has loaded does
			// nothing, as the preview's bitmap chooses the orientation.
			if (!(previewImage.getDrawable() instanceof BitmapDrawable)) {
				return;
			}
			Bitmap previewBitmap = ((BitmapDrawable) previewImage.getDrawable()).getBitmap();
			// A preview wider than it is tall marks the background as landscape, e.g. 300x200
			// gives isLand true, while 200x300 or a square 200x200 gives false.
			if (previewBitmap.getWidth() > previewBitmap.getHeight()) {
				i.putExtra("isLand", true);
			} else {
				i.putExtra("isLand", false);
			}
			i.putExtra("isFromBG", true);
			i.putExtra("bglink", appLink);
			i.putExtra("bgsize", bgSize);
			i.putExtra("bgxyaxis", bgXYAxis);
			startActivity(i);
			// The push-down animations replace the default transition into the paste screen.
			overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
		}
	}
	
}
