package com.prironex.mountainphotoframes.gallery;

import android.view.View;

/**
 * The Class StickerFolderClickListener is used to display sticker of
 * respective category based on position.
 */
class StickerFolderClickListener implements View.OnClickListener {

	/** The adapter. */
	final StickerScreen.StickerFolderAdapter adapter;

	/** The position. */
	final int position;

	/**
	 * Instantiates a new sticker folder click listener.
	 * 
	 * @param adapter
	 *            the adapter
	 * @param position
	 *            the position
	 */
	StickerFolderClickListener(
			StickerScreen.StickerFolderAdapter adapter, int position) {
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
		// selectedFolder is set before notifyDataSetChanged so the redraw moves the border. The
		// category switch replaces the sticker grid's adapter.
		adapter.owner.selectedFolder = position;
		adapter.owner.showStickerCategory(position);
		adapter.notifyDataSetChanged();
		
	}
}
