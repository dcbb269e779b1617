/*
 * Handles a tap on one image in the folder view's image grid. In multi-select mode it appends a
 * thumbnail of the tapped image to the owning activity's selected strip while the strip holds
 * fewer than ImageUtils.maximumImages, scrolls to the newest item and refreshes the count. In
 * single-select mode it returns that one path and closes the activity.
 */
package com.prironex.mountainphotoframes.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.prironex.mountainphotoframes.utility.ImageUtils;

/**
 * The Class ImageClickListener is used to add image into the selected holder.
 */
class ImageClickListener implements View.OnClickListener {

	/** The adapter. */
	final GalleryFolderView.ImageAdapter adapter;

	/** The position. */
	final int position;

	/**
	 * Instantiates a new image click listener.
	 * 
	 * @param adapter
	 *            the adapter
	 * @param position
	 *            the position
	 */
	ImageClickListener(GalleryFolderView.ImageAdapter adapter,
			int position) {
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
		if(ImageUtils.multipleSelection){
		// With a maximum of 5, a tap while 4 are held is accepted, and the next tap shows the
		// toast.
		if (adapter.owner.selectedContainer.getChildCount() < ImageUtils.maximumImages) {

			adapter.owner.selectedContainer
					.addView(adapter.owner
							.createSelectedView(adapter.owner.images
									.get(position).getPath()));
			adapter.owner.selectedScroll.fullScroll(View.FOCUS_RIGHT);
			adapter.owner.statusText.setText(adapter.owner.selectedContainer
					.getChildCount() + " Selected Minimum "+ImageUtils.minimumImages+" and Maximum "+ImageUtils.maximumImages+" Photos");
			
		} else {
			Toast.makeText(adapter.owner,
					"Already Selected maximus number of image",
					Toast.LENGTH_SHORT).show();
		}
		}else{
			// Uses the same "pathlist" key as clickDone, so the caller reads a one-element array
			// here.
			String[] imageStrings = {adapter.owner.images
					.get(position).getPath()};
			Intent intent = new Intent().putExtra("pathlist", imageStrings);
			adapter.owner.setResult(Activity.RESULT_OK, intent);
			adapter.owner.finish();
			// Follows clickDone's order: the result is set before finish, then the helper may run
			// its pending action.
			adapter.owner.releaseHelper();
		}
	}

}
