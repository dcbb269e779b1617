package com.prironex.mountainphotoframes.utility;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Gallery selection settings and image file helpers.
 */
public class ImageUtils {

    /** Set by a caller before it opens the gallery; the editor takes one photo. */
    public static boolean multipleSelection = false;
    public static int minimumImages = 1;
    public static int maximumImages = 5;

    /**
     * Decodes the file at the largest power-of-two reduction that stays no smaller than
     * reqWidth x reqHeight; null when the file cannot be decoded.
     */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The file path that MediaStore holds for a content URI; null when it has none. */
    public static String getPathFromUri(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
    }
}
