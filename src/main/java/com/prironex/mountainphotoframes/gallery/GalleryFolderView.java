package com.prironex.mountainphotoframes.gallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.prironex.mountainphotoframes.utility.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Class GalleryFolderView is used to display all the image from its folders
 * in SD card.
 */
public class GalleryFolderView extends Activity {

	/** The folder grid to display folders. */
	GridView folderGrid;

	/** The image grid to display images. */
	private GridView imageGrid;

	/** The inflater to inflate views. */
	private LayoutInflater inflater;

	/** The image loader. */
	private ImageLoader imageLoader;

	/** The folder adapter. */
	FolderAdapter folderAdapter;

	/** The status text to display number of selected images. */
	TextView statusText;

	/** The selected container to hold the selected image views. */
	LinearLayout selectedContainer;

	/** The selected scroll. */
	HorizontalScrollView selectedScroll;

	/** The projection. */
	private final String[] projection = new String[]{
			MediaStore.Images.Media._ID,
			MediaStore.Images.Media.DISPLAY_NAME,
			MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.BUCKET_DISPLAY_NAME
	};

	/** The images. */
	ArrayList<Image> images;

	/** The folders. */
	List<Album> folders;

	/** List of all images */
	private ArrayList<Image> allImages;

	/** The selected folder. */
	int selectedFolder = 0;

	/**
	 * Prepared in onCreate; its pending action runs through releaseHelper only when the screen is
	 * left by back or by a finished pick.
	 */
	private PreferenceStore helper;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.screen_gallery_folder_view);

		helper = new PreferenceStore(this);
		helper.prepare();
		folderGrid = (GridView) findViewById(R.id.gridview_folders);
		imageGrid = (GridView) findViewById(R.id.gridview_images);
		statusText = (TextView) findViewById(R.id.textview_status);
		selectedScroll = (HorizontalScrollView) findViewById(R.id.horizontal_view);
		selectedContainer = (LinearLayout) findViewById(R.id.gallery_layout_selected_images);

		inflater = this.getLayoutInflater();
		imageLoader = ImageLoader.getInstance();

		// Built before the load is posted because LoadImagesTask hands it to the folder grid.
		// runOnUiThread called from onCreate runs the task at once on the main thread, so the
		// MediaStore query finishes inside onCreate.
		folderAdapter = new FolderAdapter();

		// load images from SD card
		runOnUiThread(new LoadImagesTask(this));

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		// Redraws the folder cells so the border follows selectedFolder.
		if (folderAdapter != null) {
			folderAdapter.notifyDataSetChanged();
		}
		super.onResume();

	}

	/**
	 * Show images.
	 * 
	 * @param images
	 *            the images of selected folder.
	 */
	@SuppressWarnings("deprecation")
	void showImages(ArrayList<Image> images) {
		// The adapter reads the outer images field on every call, so the field must be set before
		// setAdapter. The list passed in is the album's own list, not a copy.
		ImageAdapter adapter = new ImageAdapter();
		this.images = images;
		imageGrid.setAdapter(adapter);
	}

	/** Lets the helper run its pending action when it is ready. */
	final void releaseHelper() {
		// The pending action runs only if the helper reports ready; otherwise leaving the screen
		// does nothing more.
		if (helper.isReady()) {
			helper.perform();
		}
	}

	/**
	 * Called when back button is clicked.
	 * 
	 * @param view
	 *            the view
	 */
	public void onBack(View view) {
		onBackPressed();
	}

	/**
	 * Creates selected image view based on path.
	 * 
	 * @param path
	 *            the path of the image.
	 * @return the view
	 */
	View createSelectedView(String path) {
		int width = (int) getResources().getDimension(R.dimen.width);
		int height = (int) getResources().getDimension(R.dimen.height);
		int padding = (int) getResources().getDimension(
				R.dimen.selected_image_item_padding);
		Bitmap bitmap = ImageUtils.decodeBitmap(path, width, height);
		View view = inflater.inflate(R.layout.view_selected_items, null);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.imageview_image);

		// clickDone reads this tag back as a String, so the tag must stay the image path.
		view.setTag(path);
		imageView.setImageBitmap(bitmap);
		view.setOnClickListener(new SelectedItemRemover(this));
		return view;
	}

	/**
	 * Called when done button is clicked.
	 * 
	 * @param view
	 *            the view
	 */
	public void clickDone(View view) {
		// Paths come out in the order their views sit in selectedContainer, which is the order
		// they were added. The same image added twice appears twice.
		String[] imageStrings = new String[selectedContainer.getChildCount()];

		for (int i = 0; i < selectedContainer.getChildCount(); i++) {
			imageStrings[i] = (String) selectedContainer.getChildAt(i).getTag();
		}
		// Only an empty selection is refused here.
		if (imageStrings.length > 0) {
			// This is the same key and String array shape that ImageClickListener returns in
			// single selection mode.
			Intent intent = new Intent().putExtra("pathlist", imageStrings);
			setResult(RESULT_OK, intent);
			finish();
			releaseHelper();
		} else {
			Toast.makeText(
					this,
					"Please select atleast " + ImageUtils.minimumImages + " images.",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Load images.
	 */
	final void loadImages() {
		// Rows are sorted oldest first by DATE_ADDED and walked from the last row backwards. That
		// makes temp and each album's list newest first.
		@SuppressWarnings("deprecation")
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
				null, MediaStore.Images.Media.DATE_ADDED);

		// The capacity is the row count, but rows whose file is missing are skipped, so temp can
		// end up shorter.
		ArrayList<Image> temp = new ArrayList<Image>(cursor.getCount());
		folders = new ArrayList<Album>();
		if (cursor.moveToLast()) {
			do {
				// On interrupt the method returns before the cursor is closed. It leaves folders
				// partly filled and unsorted and allImages untouched. Thread.interrupted also
				// clears the flag.
				if (Thread.interrupted()) {
					return;
				}
				long id = cursor.getLong(cursor
						.getColumnIndex(projection[0]));
				String name = cursor.getString(cursor
						.getColumnIndex(projection[1]));
				String path = cursor.getString(cursor
						.getColumnIndex(projection[2]));
				String folder = cursor.getString(cursor
						.getColumnIndex(projection[3]));
				// Only files still on disk are kept, so every album that gets created holds at
				// least one image. FolderAdapter relies on this when it reads get(0).
				File file = new File(path);
				if (file.exists()) {
					Image image = new Image(id, name, path, false);
					temp.add(image);
					Album folderImg = findFolder(folder);

					// The first row seen for a bucket creates its album, so each bucket name maps
					// to exactly one album.
					if (folderImg == null) {
						folderImg = new Album(folder);
						folders.add(folderImg);
					}
					folderImg.getImages().add(image);
				}
			} while (cursor.moveToPrevious());
		}

		cursor.close();

		if (allImages == null) {
			allImages = new ArrayList<Image>();
		}
		// The list is reused and refilled, so existing references to it see the new contents.
		allImages.clear();
		allImages.addAll(temp);

		// Sorting happens after all albums are filled. Grid positions and selectedFolder index
		// this sorted order, so position 0 is the first name.
		Collections.sort(folders, new FolderNameComparator(this));
	}

	/**
	 * Find folder.
	 * 
	 * @param folder
	 *            the folder
	 * @return the album
	 */
	public Album findFolder(String folder) {
		// The match is exact and case-sensitive. It returns null when no album has the name, and
		// folders must already be set.
		for (Album folderImg : folders) {
			if (folderImg.getBucketName().equals(folder))
				return folderImg;
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity first, so overridePendingTransition afterwards
		// applies to the exit animation.
		super.onBackPressed();
		releaseHelper();
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	/**
	 * Show folder.
	 * 
	 * @param position
	 *            the position of the folder
	 */
	void showFolder(int position) {
		// position indexes the sorted folders list.
		showImages(folders.get(position).getImages());
	}

	/**
	 * This adapter is used to display the images into the grid view.
	 */
	class ImageAdapter extends BaseAdapter {

		/** The activity that owns this adapter. */
		final GalleryFolderView owner = GalleryFolderView.this;

		/**
		 * Gets the count.
		 * 
		 * @return the count.
		 * 
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public int getCount() {
			return images.size();
		}

		/**
		 * Gets the item.
		 * 
		 * @param position
		 *            the position
		 * @return the item
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public Object getItem(int position) {
			return images.get(position);
		}

		/**
		 * Gets the item id.
		 * 
		 * @param position
		 *            the position
		 * @return the item id
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		/**
		 * Gets the view.
		 * 
		 * @param position
		 *            the position
		 * @param convertView
		 *            the convert view
		 * @param parent
		 *            the parent
		 * @return the view
		 * @see android.widget.Adapter#getView(int, android.view.View,
		 *      android.view.ViewGroup)
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Views are recycled. The listener is replaced on every bind so a reused cell acts on
			// its current position.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.grid_item_folder_images, null);
			}
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.imageview_image_item);

			imageLoader.displayImage("file://" + images.get(position).getPath(), imageView);
			imageView.setClickable(true);
			imageView.setOnClickListener(new ImageClickListener(
					this, position));
			return convertView;
		}
	}

	/**
	 * This adapter is used to display the folders from sd card.
	 */
	class FolderAdapter extends BaseAdapter {

		/** The activity that owns this adapter. */
		final GalleryFolderView owner = GalleryFolderView.this;

		/**
		 * Gets the count.
		 * 
		 * @return the count
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public int getCount() {
			return folders.size();
		}

		/**
		 * Gets the item.
		 * 
		 * @param position
		 *            the position
		 * @return the item
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public Object getItem(int position) {
			return folders.get(position);
		}

		/**
		 * Gets the item id.
		 * 
		 * @param position
		 *            the position
		 * @return the item id
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Gets the view.
		 * 
		 * @param position
		 *            the position
		 * @param convertView
		 *            the convert view
		 * @param parent
		 *            the parent
		 * @return the view
		 * @see android.widget.Adapter#getView(int, android.view.View,
		 *      android.view.ViewGroup)
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.grid_item_folder, null);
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

			// The album's first image is its thumbnail, which is the newest because of the reverse
			// walk in loadImages.
			imageLoader.displayImage(
					"file://" + folders.get(position).getImages().get(0).getPath(),
					imageView);
			textView.setText(folders.get(position).getBucketName());
			imageView.setClickable(true);
			imageView.setOnClickListener(new FolderClickListener(this,
					position));
			return convertView;
		}
	}

}
