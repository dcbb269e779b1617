/*
 * Carries one MediaStore image's id, name, path and selection flag between screens in a Parcel.
 * ImageCreator rebuilds it through the Parcel constructor.
 */
package com.prironex.mountainphotoframes.gallery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image on the device, as read from MediaStore.
 */
public class Image implements Parcelable {

	public static final Parcelable.Creator CREATOR = new ImageCreator();

	private final long id;
	private final String name;
	private final String path;
	private final boolean selected;

	public Image(long id, String name, String path, boolean selected) {
		this.id = id;
		this.name = name;
		this.path = path;
		this.selected = selected;
	}

	/** Reads the fields in the order writeToParcel writes them. */
	Image(Parcel source) {
		// The read order must match writeToParcel, since a Parcel holds no field names; swapping
		// the two reads would swap name and path.
		id = source.readLong();
		name = source.readString();
		path = source.readString();
		selected = source.readInt() != 0;
	}

	public String getPath() {
		return path;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(path);
		// The boolean travels as 1 or 0 and is read back as non-zero.
		dest.writeInt(selected ? 1 : 0);
	}
}
