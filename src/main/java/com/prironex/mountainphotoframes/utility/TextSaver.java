package com.prironex.mountainphotoframes.utility;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Saves the text image as a PNG, so its transparent parts stay transparent.
 */
public class TextSaver {

    /** The path of the last saved text image. */
    public static String savedPath;

    public static boolean save(Bitmap bitmap, String name) {
        File file = BitmapSaver.write(bitmap, name + ".png", Bitmap.CompressFormat.PNG);
        if (file == null) {
            return false;
        }
        savedPath = file.getPath();
        return true;
    }
}
