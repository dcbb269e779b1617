/*
 * The editor screen. onCreate fixes the orientation from the "isLand" extra, stages a visit count,
 * gives each of the three effect buttons a PhotoPasteHolder and, when the screen was opened from
 * the frames grid, loads the "bglink" frame through the shared ImageLoader. The photo, sticker and
 * text buttons start other screens for a result, and onActivityResult places what comes back on
 * photoView. Effects always start from sourceBitmap, which is captured when the effects bar opens.
 * onScreenClosed applies the staged count at most once per opening.
 */
package com.prironex.mountainphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prironex.mountainphotoframes.gallery.GalleryFolderView;
import com.prironex.mountainphotoframes.gallery.StickerScreen;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The editor: the chosen frame with a photo from the device in its window, effects, stickers,
 * text and drawing on top, then save and share.
 */
public class Photo_Paste_Screen extends Activity {

    /**
     * Request codes that onActivityResult uses to tell which started screen answered, so each must
     * differ from the others.
     */
    private static final int PICK_PHOTO = 1;
    private static final int PICK_STICKERS = 2;
    private static final int ADD_TEXT = 3;

    /** The photo the effects start from, so effects do not stack. */
    static Bitmap sourceBitmap;

    PhotoView photoView;
    int reqWidth;
    int reqHeight;
    /** The photo as it is shown now. */
    Bitmap currentBitmap;
    String savedPath = "";
    private PreferenceStore helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(getIntent().getBooleanExtra("isLand", false)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.screen_photo_paste);

        // prepare stages this screen's count plus one, but nothing is written until onScreenClosed
        // runs.
        helper = new PreferenceStore(this);
        helper.prepare();
        photoView = (PhotoView) findViewById(R.id.photo_view);
        reqWidth = getResources().getDisplayMetrics().widthPixels;
        reqHeight = getResources().getDisplayMetrics().heightPixels;
        // A tap hands the tapped view to PasteImageTask, and applyEffect picks its filter by that
        // view's id.
        for (int id : new int[]{R.id.effect_normal, R.id.effect_gray, R.id.effect_sepia}) {
            findViewById(id).setOnClickListener(new PhotoPasteHolder(this));
        }
        // Only an editor opened from the frames grid loads a frame: the frame's address arrives as
        // "bglink", and ImageLoadListener receives the loaded bitmap.
        if (getIntent().getBooleanExtra("isFromBG", false)) {
            ImageLoader.getInstance().loadImage(getIntent().getStringExtra("bglink"),
                    new ImageLoadListener(this));
        }
    }

    static ProgressDialog newProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // A dialog that cannot be cancelled cannot be dismissed by a back press while its task
        // runs.
        dialog.setCancelable(false);
        return dialog;
    }

    /** A new bitmap: the source with the effect of the tapped button (Normal, Gray or Sepia). */
    Bitmap applyEffect(int viewId, Bitmap source) {
        // With no photo picked yet there is nothing to filter.
        if (source == null) {
            return null;
        }
        // A new ColorMatrix is the identity, so Normal, or any other id, copies the source
        // unchanged.
        ColorMatrix matrix = new ColorMatrix();
        if (viewId == R.id.effect_gray) {
            // Saturation 0 turns each pixel into a gray value.
            matrix.setSaturation(0);
        } else if (viewId == R.id.effect_sepia) {
            // Each of the first three rows mixes the source's red, green and blue into one output
            // channel; the fourth row keeps alpha, and the last column adds no offset.
            matrix.set(new float[]{
                    0.393f, 0.769f, 0.189f, 0, 0,
                    0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0,
                    0, 0, 0, 1, 0});
        }
        // The result is ARGB_8888 at the source's size, so a 640 x 480 source gives a 640 x 480
        // result whatever the source's config.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    public void clickPhoto(View view) {
        startActivityForResult(new Intent(this, GalleryFolderView.class), PICK_PHOTO);
    }

    public void clickEffects(View view) {
        // Choosing Gray and then Sepia gives sepia of this copy, not of the gray one, because each
        // effect starts from the photo as it was when the bar opened.
        sourceBitmap = currentBitmap;
        findViewById(R.id.effects_bar).setVisibility(View.VISIBLE);
    }

    public void clickStickers(View view) {
        startActivityForResult(new Intent(this, StickerScreen.class), PICK_STICKERS);
    }

    public void clickText(View view) {
        startActivityForResult(new Intent(this, TextOnPhoto.class), ADD_TEXT);
    }

    public void clickDraw(View view) {
        new AmbilWarnaDialog(this, Color.RED, new ColorPickerListener(this)).show();
    }

    public void clickSave(View view) {
        new SaveAndShareTask(this, newProgressDialog(this, "Saving Image...")).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one with no result data changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK_PHOTO) {
            // The editor takes one photo, so only the first returned path is used.
            new LoadBackgroundTask(this).execute(data.getStringArrayExtra("pathlist")[0]);
        } else if (requestCode == PICK_STICKERS) {
            // Side by side, four to a row, from the frame's top left corner.
            int[] stickerIds = data.getIntArrayExtra("stickerpathlist");
            // The layout is four to a row: with 100 x 100 stickers, i = 5 lands in column 1, row
            // 1, at (100, 100) in frame pixels.
            for (int i = 0; i < stickerIds.length; i++) {
                Bitmap sticker = BitmapFactory.decodeResource(getResources(), stickerIds[i]);
                photoView.addPhoto(sticker, "sticker", (i % 4) * sticker.getWidth(),
                        (i / 4) * sticker.getHeight(), sticker.getWidth(), sticker.getHeight());
            }
        } else if (requestCode == ADD_TEXT) {
            // The text image is read back from the file that TextOnPhoto saved and is placed at
            // the frame's top left at its own size.
            Bitmap text = BitmapFactory.decodeFile(data.getStringExtra("text_path"));
            photoView.addPhoto(text, "text", 0, 0, text.getWidth(), text.getHeight());
        }
        // One redraw covers whichever branch added items.
        photoView.invalidate();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it only shows this question.
        new AlertDialog.Builder(this)
                .setMessage("Exit without saving?")
                .setPositiveButton("Yes", new FinishClickListener(this))
                .setNegativeButton("No", new CancelClickListener(this))
                .show();
    }

    /** Lets the helper run its pending action when it is ready. */
    void onScreenClosed() {
        // perform clears the staged edit, so a second call finds isReady false and the count rises
        // by one for each opening.
        if (helper.isReady()) {
            helper.perform();
        }
    }
}
