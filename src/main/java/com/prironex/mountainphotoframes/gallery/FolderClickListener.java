package com.prironex.mountainphotoframes.gallery;

import android.view.View;

/**
 * The Class FolderClickListener is used to display the images of folder when
 * user clicks on the folder item.
 */
class FolderClickListener implements View.OnClickListener {

	/** The adapter. */
	final GalleryFolderView.FolderAdapter adapter;

	/** The position. */
	final int position;

	/**
	 * Instantiates a new folder click listener.
	 * 
	 * @param adapter
	 *            the adapter
	 * @param position
	 *            the position
	 */
	FolderClickListener(
			GalleryFolderView.FolderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// selectedFolder is set before notifyDataSetChanged so the redraw moves the border to this
		// folder. showFolder replaces the image grid's adapter.
		adapter.owner.selectedFolder = position;
		adapter.owner.showFolder(position);
		adapter.notifyDataSetChanged();
	}
}
