package com.prironex.mountainphotoframes.utility;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves pictures into the app's photo folder on external storage.
 */
public class BitmapSaver {

    static final String FOLDER_NAME = "MountainPhotoFrames";

    /** Saves the bitmap, scaled to width x height, as name.jpg. */
    public static void save(Bitmap bitmap, int width, int height, String name) {
        write(Bitmap.createScaledBitmap(bitmap, width, height, true), name + ".jpg",
                Bitmap.CompressFormat.JPEG);
    }

    /** Writes the bitmap as fileName in the photo folder; null when it could not be written. */
    static File write(Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        File folder = new File(Environment.getExternalStorageDirectory(), FOLDER_NAME);
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out) ? file : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
