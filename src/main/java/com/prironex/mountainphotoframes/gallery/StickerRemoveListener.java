package com.prironex.mountainphotoframes.gallery;

import android.view.View;

/**
 * The Class StickerRemoveListener.
 */
class StickerRemoveListener implements View.OnClickListener {

	/** The screen. */
	final StickerScreen screen;

	/**
	 * Instantiates a new sticker remove listener.
	 * 
	 * @param screen
	 *            the screen
	 */
	StickerRemoveListener(StickerScreen screen) {
		this.screen = screen;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// v is the tapped selected view. Removing it drops its id from the clickDone result; no
		// count label is updated on this screen.
		screen.selectedContainer.removeView(v);
	}

}
