/*
 * Plain record for one background entry read from the frames JSON. It holds a preview image link,
 * a position string, a size string and a link passed on as the background. The static key
 * constants name the JSON fields each value comes from.
 */
package com.prironex.mountainphotoframes.bglist;

public class BackgroundItem {
	public static String APP_LINK_KEY = "app_link";
	public static String XY_AXIS_KEY = "xyaxis";
	public static String SIZE_KEY = "size";
	public static String PREVIEW_LINK_KEY = "preview_link";
	private String previewLink;
	/**
	 * Kept as raw "x,y" text, as is size; the paste screen splits both on commas into integers.
	 */
	private String xyAxis;
	private String size;
	private String appLink;

	public String getPreviewLink() {
		return previewLink;
	}

	public void setPreviewLink(String previewLink) {
		this.previewLink = previewLink;
	}

	public String getXyAxis() {
		return xyAxis;
	}

	public void setXyAxis(String xyAxis) {
		this.xyAxis = xyAxis;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getAppLink() {
		return appLink;
	}

	public void setAppLink(String appLink) {
		this.appLink = appLink;
	}
}
