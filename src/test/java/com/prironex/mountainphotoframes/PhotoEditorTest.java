/*
 * Robolectric tests that drive the photo editor activity the way the app reaches it. openEditor
 * follows a landscape-frame tap from the frames grid and waits for the frame, and pickPhoto
 * answers the editor's photo request with a solid-coloured PNG. Most tests then read pixels of the
 * bitmap getsavebitmap returns, to check the frame window, effects, drawing, saving and sharing,
 * stickers and the back dialog. TextOnPhotoTest also opens the editor through openEditor, so a
 * change to it affects both classes.
 */
package com.prironex.mountainphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;

import com.prironex.mountainphotoframes.imagelist.ScreenSharePhoto;
import com.prironex.mountainphotoframes.utility.ImageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode is needed because the assertions read real pixel values, which
 * Robolectric's legacy graphics do not draw.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest extends AppTest {

    /**
     * ARGB colour the tests expect wherever the frame itself shows, such as (5,5) and the pixels
     * just outside the window.
     */
    static final int FRAME = 0xFF7C2D12;

    /** The editor for the landscape frame (400x300, window 320x240 at 40,30), once it has loaded. */
    static Photo_Paste_Screen openEditor() throws InterruptedException {
        Intent intent = FramesGridTest.tapLandscapeFrame(FramesGridTest.openFramesGrid());
        Photo_Paste_Screen screen = Robolectric.buildActivity(Photo_Paste_Screen.class, intent).setup().get();
        // The frame is not yet in the view right after setup, so callers get the screen only once
        // getsavebitmap returns a bitmap.
        idleUntil(() -> screen.photoView.getsavebitmap() != null);
        return screen;
    }

    /**
     * PNG is lossless, so the decoded pixels keep exactly the given colour, which the pixel
     * assertions depend on.
     */
    private static File photoFile(int width, int height, int color) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks a solid-coloured photo file through the editor's Photo button. */
    static void pickPhoto(Photo_Paste_Screen screen, int color) throws Exception {
        File file = photoFile(64, 48, color);
        screen.clickPhoto(null);
        // The started activity is answered with RESULT_OK and a one-entry "pathlist" array, the
        // same extra GalleryTest expects the gallery to return.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("pathlist", new String[]{file.getPath()}));
        idleUntil(() -> screen.currentBitmap != null);
    }

    @Test
    public void frameLoadsIntoViewAfterTapOnGrid() throws Exception {
        Bitmap picture = openEditor().photoView.getsavebitmap();
        assertEquals(400, picture.getWidth());
        assertEquals(300, picture.getHeight());
        // With the window at (40,30) and 320x240 in size, (5,5) lies on the frame, and the centre
        // (200,150) is inside the still-empty window, so it is transparent.
        assertEquals(FRAME, picture.getPixel(5, 5));
        assertEquals(Color.TRANSPARENT, picture.getPixel(200, 150));
    }

    @Test
    public void frameThatCannotLoadShowsToast() throws Exception {
        Intent intent = new Intent().putExtra("isFromBG", true).putExtra("bglink", "assets://frames/none.png");
        Robolectric.buildActivity(Photo_Paste_Screen.class, intent).setup();
        idleUntil(() -> "Unable to load Image. Please check network setting."
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pickedPhotoFillsTheFrameWindow() throws Exception {
        Photo_Paste_Screen screen = openEditor();
        pickPhoto(screen, Color.RED);
        Bitmap picture = screen.photoView.getsavebitmap();
        // The window covers x 40 to 359 (40+320-1) and y 30 to 269 (30+240-1). Its corner pixels
        // turn red, while the pixels one step outside stay frame-coloured.
        assertEquals(Color.RED, picture.getPixel(40, 30));
        assertEquals(Color.RED, picture.getPixel(359, 269));
        assertEquals(FRAME, picture.getPixel(39, 29));
        assertEquals(FRAME, picture.getPixel(360, 270));
    }

    @Test
    public void photoDecodesAtTheLargestReductionNoSmallerThanAsked() throws Exception {
        // A 400x300 photo and a 90x70 request: a reduction of 4 gives 100x75, which is still at
        // least 90x70, while 8 would give 50x37, below both sizes.
        Bitmap photo = ImageUtils.decodeBitmap(photoFile(400, 300, Color.RED).getPath(), 90, 70);
        assertEquals(100, photo.getWidth());
        assertEquals(75, photo.getHeight());
    }

    private static void applyEffect(Photo_Paste_Screen screen, int buttonId) throws InterruptedException {
        // The bitmap is compared by identity, so the wait ends only when the click puts a
        // different object in currentBitmap, not when pixels change in place.
        Bitmap before = screen.currentBitmap;
        screen.findViewById(buttonId).performClick();
        idleUntil(() -> screen.currentBitmap != before);
    }

    @Test
    public void grayEffectThenNormalBringsBackThePhoto() throws Exception {
        Photo_Paste_Screen screen = openEditor();
        // Distinct channels make the gray check meaningful. Getting exactly rgb(200, 40, 40) back
        // after the normal effect shows that the original photo is restored, not rebuilt from the
        // gray one.
        pickPhoto(screen, Color.rgb(200, 40, 40));
        screen.clickEffects(null);
        applyEffect(screen, R.id.effect_gray);
        int gray = screen.photoView.getsavebitmap().getPixel(200, 150);
        assertEquals(Color.red(gray), Color.green(gray));
        assertEquals(Color.green(gray), Color.blue(gray));
        applyEffect(screen, R.id.effect_normal);
        assertEquals(Color.rgb(200, 40, 40), screen.photoView.getsavebitmap().getPixel(200, 150));
    }

    private static void stroke(PhotoView view) {
        // A 60-pixel horizontal drag through the view's centre, all at one timestamp. The tests
        // expect that centre to land on picture pixel (200,150).
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f - 30, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, view.getWidth() / 2f + 30, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() / 2f + 30, y, 0));
    }

    @Test
    public void strokeDrawsInPickedColourOnlyAfterPicking() throws Exception {
        Photo_Paste_Screen screen = openEditor();
        // Before a colour is picked, the stroke leaves the window pixel transparent. Accepting the
        // draw dialog unchanged makes the next stroke paint red there.
        stroke(screen.photoView);
        assertEquals(Color.TRANSPARENT, screen.photoView.getsavebitmap().getPixel(200, 150));
        screen.clickDraw(null);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        stroke(screen.photoView);
        assertEquals(Color.RED, screen.photoView.getsavebitmap().getPixel(200, 150));
    }

    @Test
    public void saveWritesPictureAndShareSendsIt() throws Exception {
        Photo_Paste_Screen screen = openEditor();
        screen.clickSave(null);
        // Saving ends by starting ScreenSharePhoto. The test waits for that start, then checks the
        // file named by "savedpath", that the MountainPhotoFrames folder holds exactly one file,
        // and that one visit was counted.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent shown = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScreenSharePhoto.class.getName(), shown.getComponent().getClassName());
        String savedPath = shown.getStringExtra("savedpath");
        assertTrue(new File(savedPath).exists());
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "MountainPhotoFrames").list().length);
        assertEquals(1, visits(Photo_Paste_Screen.class));

        ScreenSharePhoto share = Robolectric.buildActivity(ScreenSharePhoto.class, shown).setup().get();
        share.clickShare(null);
        // The started intent carries the send intent under EXTRA_INTENT, as a chooser intent does.
        // Its stream is the file Uri of the saved path.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(savedPath)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** A media store that takes no new rows, so insertImage returns null. */
    static class RefusingMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void saveThatTheMediaStoreRefusesStaysInEditor() throws Exception {
        Photo_Paste_Screen screen = openEditor();
        // Registered under MediaStore.AUTHORITY, it takes the place of the media store for the
        // content resolver in this test.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new RefusingMediaStore());
        screen.clickSave(null);
        // The progress dialog is taken while it still shows. Once it hides, the save attempt is
        // over, and the editor must neither have started an activity nor be finishing.
        ProgressDialog saving = (ProgressDialog) ShadowDialog.getLatestDialog();
        idleUntil(() -> !saving.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void stickersReturnedToEditorShowInPicture() throws Exception {
        Photo_Paste_Screen screen = openEditor();
        screen.clickStickers(null);
        // Stickers come back as drawable ids under "stickerpathlist", the extra StickerTest
        // expects the sticker screen to return. The assertions expect the first sticker's colour
        // at (32,32) and the second's at (96,32).
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("stickerpathlist", new int[]{R.drawable.sticker_sun_1, R.drawable.sticker_heart_1}));
        Bitmap picture = screen.photoView.getsavebitmap();
        assertEquals(0xFFFACC15, picture.getPixel(32, 32));
        assertEquals(0xFFDC2626, picture.getPixel(96, 32));
    }

    @Test
    public void backAsksFirstNoStaysYesCloses() throws Exception {
        Photo_Paste_Screen screen = openEditor();
        // The first back press only asks. The negative button closes the question and the editor
        // stays open; a second press answered positively finishes it, with one visit counted in
        // total.
        screen.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ask.isShowing());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        assertEquals(1, visits(Photo_Paste_Screen.class));
    }
}
