package com.prironex.mountainphotoframes.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prironex.mountainphotoframes.PreferenceStore;
import com.prironex.mountainphotoframes.R;

/**
 * The Class StickerScreen.
 */
public class StickerScreen extends Activity {

	/** The folder grid. */
	private GridView folderGrid;

	/** The image grid. */
	private GridView imageGrid;

	/** The inflater. */
	private LayoutInflater inflater;

	/** The image loader. */
	private ImageLoader imageLoader;

	/** The folder adapter. */
	private StickerFolderAdapter folderAdapter;

	/** The selected container. */
	LinearLayout selectedContainer;

	/** The selected scroll. */
	HorizontalScrollView selectedScroll;

	/**
	 * Drawable resource ids of the category being shown; replaced by showStickers.
	 */
	int[] stickers;

	/** The selected folder. */
	int selectedFolder = 0;

	private PreferenceStore helper;

	/**
	 * Only shown in the empty-selection toast. maxSelection is what StickerImageClickListener
	 * checks.
	 */
	private int minSelection = 1;
	int maxSelection = 10;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sticker_gallery_folder_screen);

		helper = new PreferenceStore(this);
		helper.prepare();

		folderGrid = (GridView) findViewById(R.id.gridview_folders);
		imageGrid = (GridView) findViewById(R.id.gridview_images);
		selectedScroll = (HorizontalScrollView) findViewById(R.id.horizontal_view);

		inflater = this.getLayoutInflater();
		imageLoader = ImageLoader.getInstance();

		// The first category is shown to match selectedFolder 0, so the border and the grid agree
		// on start.
		folderAdapter = new StickerFolderAdapter();
		folderGrid.setAdapter(folderAdapter);
		showStickers(StickerResources.firstCategory);

		// Sticker clicks only arrive after onCreate returns, so assigning this last still precedes
		// any use.
		selectedContainer = (LinearLayout) findViewById(R.id.gallery_layout_selected_images);
		findViewById(R.id.view_selected_images)
				.setVisibility(View.VISIBLE);
	}

	/**
	 * Show stickers.
	 * 
	 * @param stickers
	 *            the stickers
	 */
	@SuppressWarnings("deprecation")
	private void showStickers(int[] stickers) {
		StickerImageAdapter adapter = new StickerImageAdapter();

		// Set before setAdapter because the adapter reads this field on every call.
		this.stickers = stickers;
		imageGrid.setAdapter(adapter);
	}

	/**
	 * Show sticker category.
	 * 
	 * @param position
	 *            the position
	 */
	final void showStickerCategory(int position) {
		// Positions 0 to 6 must line up with the order of StickerResources.folderIcons. Any other
		// position leaves the shown stickers unchanged.
		switch (position) {
		case 0:
			showStickers(StickerResources.firstCategory);

			break;
		case 1:
			showStickers(StickerResources.secondCategory);

			break;
		case 2:
			showStickers(StickerResources.thirdCategory);

			break;
		case 3:
			showStickers(StickerResources.fourthCategory);

			break;
		case 4:
			showStickers(StickerResources.fifthCategory);

			break;
		case 5:
			showStickers(StickerResources.sixthCategory);

			break;
		case 6:
			showStickers(StickerResources.seventhCategory);

			break;
		}
	}

	/**
	 * Called when Back button is clicked.
	 * 
	 * @param view
	 *            the view
	 */
	public void onBack(View view) {
		onBackPressed();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		// Redraws the category cells so the border follows selectedFolder.
		folderAdapter.notifyDataSetChanged();
		super.onResume();
	}

	/**
	 * Creates the selected image view.
	 * 
	 * @param resId
	 *            the res id
	 * @return the view
	 */
	View createStickerView(int resId) {
		int width = (int) getResources().getDimension(R.dimen.width);
		int height = (int) getResources().getDimension(R.dimen.height);
		int padding = (int) getResources().getDimension(
				R.dimen.selected_image_item_padding);

		View view = inflater.inflate(R.layout.sticker_view_selected_items,
				null);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.imageview_image);

		// clickDone unboxes this tag as an Integer, so it must stay the resource id.
		view.setTag(resId);
		imageView.setImageResource(resId);
		view.setOnClickListener(new StickerRemoveListener(this));
		return view;
	}

	/**
	 * Called when Done button is clicked.
	 * 
	 * @param view
	 *            the view
	 */
	public void clickDone(View view) {

		// Ids come out in the order the views were added, duplicates included.
		int[] stickerIds = new int[selectedContainer.getChildCount()];

		for (int i = 0; i < selectedContainer.getChildCount(); i++) {
			View v = selectedContainer.getChildAt(i);
			stickerIds[i] = (Integer) v.getTag();
		}

		// Only an empty selection is refused here.
		if (stickerIds.length > 0) {
			// The extra holds an int array of drawable resource ids, not file paths.
			Intent intent = new Intent().putExtra("stickerpathlist",
					stickerIds);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			Toast.makeText(this,
					"Please select atleast " + minSelection + " images.",
					Toast.LENGTH_SHORT).show();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed has finished the activity.
		releaseHelper();

	}

	/** Lets the helper run its pending action when it is ready. */
	private void releaseHelper() {
		if (helper.isReady()) {
			helper.perform();
		}
	}

	/**
	 * The Class StickerImageAdapter is used to adapt the images into the grid.
	 */
	class StickerImageAdapter extends BaseAdapter {

		/** The screen that owns this adapter. */
		final StickerScreen owner = StickerScreen.this;

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public int getCount() {
			return stickers.length;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public Object getItem(int position) {
			return stickers[position];
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getView(int, android.view.View,
		 * android.view.ViewGroup)
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Views are recycled. The image and listener are reset on every bind so a reused cell
			// shows and adds its current sticker.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.sticker_grid_item_folder_images, null);
			}
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.imageview_image_item);
			imageView.setImageResource(stickers[position]);
			imageView.setClickable(true);
			imageView.setOnClickListener(new StickerImageClickListener(this,
					position));
			return convertView;
		}
	}

	/**
	 * The Class StickerFolderAdapter to display list of sticker folders.
	 */
	class StickerFolderAdapter extends BaseAdapter {

		/** The screen that owns this adapter. */
		final StickerScreen owner = StickerScreen.this;

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public int getCount() {
			// StickerResources.folderNames must be at least this long, because getView indexes it
			// by the same position.
			return StickerResources.folderIcons.length;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public Object getItem(int position) {

			return StickerResources.folderIcons[position];
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public long getItemId(int position) {
			return 0;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getView(int, android.view.View,
		 * android.view.ViewGroup)
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.sticker_grid_item_folder, null);
			}
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.imageview_folder_item);
			ImageView borderView = (ImageView) convertView
					.findViewById(R.id.imageview_border);
			// Non-selected cells are cleared explicitly because a recycled view may still carry
			// the border.
			if (position == selectedFolder) {
				borderView.setBackgroundResource(R.drawable.gallery_border);
			} else {
				borderView.setBackgroundColor(Color.TRANSPARENT);
			}
			TextView textView = (TextView) convertView
					.findViewById(R.id.textview_folder_name);
			imageView.setImageResource(StickerResources.folderIcons[position]);

			textView.setText(StickerResources.folderNames[position]);
			imageView.setClickable(true);
			imageView.setOnClickListener(new StickerFolderClickListener(this,
					position));
			return convertView;
		}
	}
}
