/*
 * Robolectric tests for the gallery activity over images that the tests add to the media store.
 * Folders sort by name and a folder tap lists its images. Single selection returns one path at
 * once, while multiple selection caps the selection, removes an image on tap and returns paths in
 * tap order. The static ImageUtils.multipleSelection chooses the mode and is reset after each
 * test.
 */
package com.prironex.mountainphotoframes.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.prironex.mountainphotoframes.AppTest;
import com.prironex.mountainphotoframes.R;
import com.prironex.mountainphotoframes.utility.ImageUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

public class GalleryTest extends AppTest {

    /** Adds an image row to MediaStore, which names its file in that folder, and writes it. */
    private static String addImage(String folder, String name) throws Exception {
        // Inserts a row with a display name and a relative folder, then writes an 8x8 PNG through
        // the returned Uri so the row has content. The path comes from ImageUtils.getPathFromUri,
        // so it matches the paths the gallery reports.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return ImageUtils.getPathFromUri(RuntimeEnvironment.getApplication(), uri);
    }

    private static void tapImage(GalleryFolderView gallery, int position) {
        GridView grid = gallery.findViewById(R.id.gridview_images);
        grid.getChildAt(position).findViewById(R.id.imageview_image_item).performClick();
    }

    @After
    public void singleSelection() {
        ImageUtils.multipleSelection = false;
    }

    @Test
    public void foldersAreSortedByNameAndFolderTapShowsItsImages() throws Exception {
        String peak = addImage("Dolomites", "peak.png");
        addImage("Alps", "lake.png");
        addImage("Alps", "hut.png");
        GalleryFolderView gallery = Robolectric.buildActivity(GalleryFolderView.class).setup().get();
        // Three images give two folders, and Alps sorts before Dolomites. Before any tap, the
        // first folder's two images are listed.
        assertEquals(2, gallery.folders.size());
        assertEquals("Alps", gallery.folders.get(0).getBucketName());
        assertEquals(2, gallery.images.size());

        GridView folders = gallery.findViewById(R.id.gridview_folders);
        // Position 1 is Dolomites, whose only image is peak.png. The selected-images strip stays
        // hidden in single selection.
        folders.getChildAt(1).findViewById(R.id.imageview_folder_item).performClick();
        assertEquals(1, gallery.images.size());
        assertEquals(peak, gallery.images.get(0).getPath());
        assertEquals(View.GONE, gallery.findViewById(R.id.view_selected_images).getVisibility());
    }

    @Test
    public void tapInSingleSelectionReturnsThePathAndCountsTheVisit() throws Exception {
        String peak = addImage("Dolomites", "peak.png");
        GalleryFolderView gallery = Robolectric.buildActivity(GalleryFolderView.class).setup().get();
        // In single selection, one tap finishes with RESULT_OK and a one-entry "pathlist", the
        // extra the editor reads back.
        tapImage(gallery, 0);
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertArrayEquals(new String[]{peak}, shadowOf(gallery).getResultIntent().getStringArrayExtra("pathlist"));
        assertEquals(1, visits(GalleryFolderView.class));
    }

    @Test
    public void multipleSelectionAddsUpToMaximumRemovesOnTapAndReturnsInOrder() throws Exception {
        addImage("Alps", "lake.png");
        addImage("Alps", "hut.png");
        ImageUtils.multipleSelection = true;
        GalleryFolderView gallery = Robolectric.buildActivity(GalleryFolderView.class).setup().get();
        String first = gallery.images.get(0).getPath();
        String second = gallery.images.get(1).getPath();
        for (int i = 0; i < ImageUtils.maximumImages; i++) {
            // Taps alternate between positions 0 and 1, so the same image can be chosen more than
            // once. With maximumImages at 5, as the status text assumes, this selects first,
            // second, first, second, first.
            tapImage(gallery, i % 2);
        }
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        tapImage(gallery, 0);
        assertEquals("Already Selected maximus number of image", ShadowToast.getTextOfLatestToast());
        assertEquals(ImageUtils.maximumImages, gallery.selectedContainer.getChildCount());

        // Tapping a strip entry removes it. Removing index 0 twice leaves first, second, first,
        // which Done returns in that order.
        gallery.selectedContainer.getChildAt(0).performClick();
        gallery.selectedContainer.getChildAt(0).performClick();
        assertEquals("3 Selected Min 1 and Maximum 5 Photos", gallery.statusText.getText().toString());
        gallery.clickDone(null);
        assertArrayEquals(new String[]{first, second, first},
                shadowOf(gallery).getResultIntent().getStringArrayExtra("pathlist"));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void doneWithNoneShowsToastAndBackCountsTheVisitOnce() throws Exception {
        addImage("Alps", "lake.png");
        ImageUtils.multipleSelection = true;
        GalleryFolderView gallery = Robolectric.buildActivity(GalleryFolderView.class).setup().get();
        gallery.clickDone(null);
        assertEquals("Please select atleast 1 images.", ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.isFinishing());
        // Both back paths are called, and the visit must still be counted only once.
        gallery.onBack(null);
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
        assertEquals(1, visits(GalleryFolderView.class));
    }
}
