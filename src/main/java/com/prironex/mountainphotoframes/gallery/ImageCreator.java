package com.prironex.mountainphotoframes.gallery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class ImageCreator implements Parcelable.Creator to create image from
 * Parcelable.
 */
final class ImageCreator implements Parcelable.Creator {

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel source) {
		// Parcelable requires Image(Parcel) to read fields in the same order Image writes them.
		return createImage(source);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int size) {
		return newImageArray(size);
	}

	/**
	 * Creates the image.
	 * 
	 * @param source
	 *            the source
	 * @return the image
	 */
	public Image createImage(Parcel source) {
		return new Image(source);
	}

	/**
	 * New image array.
	 * 
	 * @param size
	 *            the size
	 * @return the image[]
	 */
	public Image[] newImageArray(int size) {
		// The array is returned with every slot null; the Parcel fills it.
		return new Image[size];
	}
}
