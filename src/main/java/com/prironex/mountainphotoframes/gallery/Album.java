package com.prironex.mountainphotoframes.gallery;

import java.util.ArrayList;

/**
 * The Class Album is used to store the path of the images.
 */
public class Album {

	/** The bucket name. */
	private String bucketName;

	/** The images. */
	private ArrayList<Image> images;

	/**
	 * Instantiates a new album.
	 * 
	 * @param bucketName
	 *            the bucket name
	 */
	public Album(String bucketName) {
		// The list starts empty and is handed out by reference, so loadImages fills it through
		// getImages.
		this.bucketName = bucketName;
		images = new ArrayList<Image>();
	}

	/**
	 * Gets the bucket name.
	 * 
	 * @return the bucket name.
	 */
	public String getBucketName() {
		return bucketName;
	}

	/**
	 * Gets the images.
	 * 
	 * @return the images.
	 */
	public ArrayList<Image> getImages() {
		return images;
	}
}
