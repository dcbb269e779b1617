/*
 * Robolectric tests for the sticker screen. It shows seven categories, and a category tap loads
 * that category's sticker ids. Selection is capped at maxSelection and allows duplicates, and Done
 * returns drawable ids under "stickerpathlist", the extra PhotoEditorTest feeds back to the
 * editor.
 */
package com.prironex.mountainphotoframes.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import com.prironex.mountainphotoframes.AppTest;
import com.prironex.mountainphotoframes.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StickerTest extends AppTest {

    private static StickerScreen openStickers() {
        return Robolectric.buildActivity(StickerScreen.class).setup().get();
    }

    private static void tapSticker(StickerScreen screen, int position) {
        GridView grid = screen.findViewById(R.id.gridview_images);
        grid.getChildAt(position).findViewById(R.id.imageview_image_item).performClick();
    }

    @Test
    public void categoryTapShowsItsStickers() {
        StickerScreen screen = openStickers();
        GridView folders = screen.findViewById(R.id.gridview_folders);
        assertEquals(7, folders.getAdapter().getCount());
        // Position 2 is the third category, so screen.stickers becomes
        // StickerResources.thirdCategory and selectedFolder becomes 2.
        folders.getChildAt(2).findViewById(R.id.imageview_folder_item).performClick();
        assertArrayEquals(StickerResources.thirdCategory, screen.stickers);
        assertEquals(2, screen.selectedFolder);
    }

    @Test
    public void tapsAddUpToMaximumRemoveOnTapAndDoneReturnsIdsInOrder() {
        StickerScreen screen = openStickers();
        for (int i = 0; i < screen.maxSelection; i++) {
            // Alternating taps on the first category's first two stickers fill the selection, and
            // one more tap only brings the toast.
            tapSticker(screen, i % 2);
        }
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        tapSticker(screen, 0);
        assertEquals("Already Selected maximus number of image", ShadowToast.getTextOfLatestToast());
        assertEquals(screen.maxSelection, screen.selectedContainer.getChildCount());

        // Each tap on the strip's first entry removes it. With maxSelection at 10, as the expected
        // array assumes, taps 8 to 10 remain: second, first, second.
        for (int i = 0; i < 7; i++) {
            screen.selectedContainer.getChildAt(0).performClick();
        }
        screen.clickDone(null);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertArrayEquals(new int[]{StickerResources.firstCategory[1], StickerResources.firstCategory[0],
                        StickerResources.firstCategory[1]},
                shadowOf(screen).getResultIntent().getIntArrayExtra("stickerpathlist"));
    }

    @Test
    public void doneWithNoneShowsToastAndStays() {
        StickerScreen screen = openStickers();
        // With nothing selected, Done shows the toast and the screen stays open.
        screen.clickDone(null);
        assertEquals("Please select atleast 1 images.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
