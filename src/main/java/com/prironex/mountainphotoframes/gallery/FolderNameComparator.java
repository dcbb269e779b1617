package com.prironex.mountainphotoframes.gallery;

import java.util.Comparator;

/**
 * The Class FolderNameComparator is used to compare a folder with other folder
 * using there bucket name.
 */
class FolderNameComparator implements Comparator {

	/** The activity. */
	final GalleryFolderView activity;

	/**
	 * Instantiates a new folder name comparator.
	 * 
	 * @param activity
	 *            the activity
	 */
	FolderNameComparator(GalleryFolderView activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Object obj1, Object obj2) {
		return compareAlbums((Album) obj1, (Album) obj2);
	}

	/**
	 * Compare albums.
	 * 
	 * @param album1
	 *            the album1
	 * @param album2
	 *            the album2
	 * @return the int
	 */
	public int compareAlbums(Album album1, Album album2) {
		// String.compareTo orders by UTF-16 code units, so it is case-sensitive: "Zoo" sorts
		// before "camera". A null bucket name throws NullPointerException.
		return album1.getBucketName().compareTo(album2.getBucketName());
	}
}
