package com.prironex.mountainphotoframes.gallery;

import android.view.View;

import com.prironex.mountainphotoframes.utility.ImageUtils;

/**
 * The Class SelectedItemRemover is used to remove the selected item from the
 * container.
 */
class SelectedItemRemover implements View.OnClickListener {

	/** The activity. */
	final GalleryFolderView activity;

	SelectedItemRemover(GalleryFolderView activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		// Removing the view drops its path from the clickDone result. The count shown is taken
		// after the removal.
		activity.selectedContainer.removeView(view);
		activity.statusText.setText(activity.selectedContainer
				.getChildCount() +
				" Selected Min "+ImageUtils.minimumImages+" and Maximum "+ImageUtils.maximumImages+" Photos");
	}
}
