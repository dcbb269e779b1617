package com.prironex.mountainphotoframes.gallery;

import android.view.View;
import android.widget.Toast;

/**
 * The Class StickerImageClickListener is used to add sticker to
 * 'selected sticker holder'.
 */
class StickerImageClickListener implements View.OnClickListener {

	/** The adapter. */
	final StickerScreen.StickerImageAdapter adapter;

	/** The position. */
	final int position;

	/**
	 * Instantiates a new sticker image click listener.
	 * 
	 * @param adapter
	 *            the adapter
	 * @param position
	 *            the position
	 */
	StickerImageClickListener(
			StickerScreen.StickerImageAdapter adapter, int position) {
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
		// The check is strictly less than. With maxSelection 10, the tenth sticker is still added
		// and the eleventh tap shows the toast. The same sticker can be added repeatedly.
		if (adapter.owner.selectedContainer.getChildCount() < adapter.owner.maxSelection) {

			adapter.owner.selectedContainer
					.addView(adapter.owner
							.createStickerView(adapter.owner.stickers[position]));
			// Scrolls to the end so the newly added sticker at the right is visible.
			adapter.owner.selectedScroll.fullScroll(View.FOCUS_RIGHT);
		} else {
			Toast.makeText(adapter.owner,
					"Already Selected maximus number of image",
					Toast.LENGTH_SHORT).show();
		}
	}

}
