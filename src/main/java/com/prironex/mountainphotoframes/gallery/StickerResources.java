/*
 * Holds static tables of sticker drawable ids in seven categories. folderIcons and folderNames
 * share one index, so index 2 is "Snow", with the first snow sticker as its icon.
 */
package com.prironex.mountainphotoframes.gallery;

import com.prironex.mountainphotoframes.R;

/**
 * The sticker categories: a name, an icon and the sticker drawables of each, in the same order.
 */
public class StickerResources {

	public static final int[] firstCategory = {R.drawable.sticker_sun_1, R.drawable.sticker_sun_2};
	public static final int[] secondCategory = {R.drawable.sticker_tree_1, R.drawable.sticker_tree_2};
	public static final int[] thirdCategory = {R.drawable.sticker_snow_1, R.drawable.sticker_snow_2};
	public static final int[] fourthCategory = {R.drawable.sticker_flower_1, R.drawable.sticker_flower_2};
	public static final int[] fifthCategory = {R.drawable.sticker_heart_1, R.drawable.sticker_heart_2};
	public static final int[] sixthCategory = {R.drawable.sticker_star_1, R.drawable.sticker_star_2};
	public static final int[] seventhCategory = {R.drawable.sticker_cloud_1, R.drawable.sticker_cloud_2};

	/**
	 * Each icon is its category's first sticker, so an empty category array would throw when this
	 * class loads.
	 */
	public static final int[] folderIcons = {firstCategory[0], secondCategory[0], thirdCategory[0],
			fourthCategory[0], fifthCategory[0], sixthCategory[0], seventhCategory[0]};

	/**
	 * This order must match folderIcons, so a new category goes into both arrays.
	 */
	public static final String[] folderNames = {"Sun", "Trees", "Snow", "Flowers", "Hearts",
			"Stars", "Clouds"};
}
