package com.prironex.mountainphotoframes.gallery;

import android.view.View;

import com.prironex.mountainphotoframes.R;
import com.prironex.mountainphotoframes.utility.ImageUtils;

/**
 * The Class LoadImagesTask loads the images and fills the grids.
 */
class LoadImagesTask implements Runnable {

	/** The activity. */
	final GalleryFolderView activity;

	/**
	 * Instantiates a new load images task.
	 * 
	 * @param activity
	 *            the activity
	 */
	LoadImagesTask(GalleryFolderView activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// loadImages must run before the adapter is set, because FolderAdapter reads folders. With
		// no images found, the image grid gets no adapter.
		activity.loadImages();
		activity.folderGrid.setAdapter(activity.folderAdapter);
		if (activity.folders.size() > 0)
			activity.showImages(activity.folders.get(0).getImages());
		// In single selection mode the selection strip is hidden, and one tap on an image returns
		// at once.
		if (ImageUtils.multipleSelection) {
			activity.findViewById(R.id.view_selected_images).setVisibility(View.VISIBLE);
			activity.statusText.setText("0 Selected Minimum "+ImageUtils.minimumImages+" and Maximum "+ImageUtils.maximumImages+" Photos");
		} else {
			activity.findViewById(R.id.view_selected_images).setVisibility(View.GONE);
		}
	}
}
