/*
 * Robolectric tests for the text activity: typing mirrors into the preview, a font tap changes the
 * preview's typeface, and a picked colour goes to the text or to the background. Done writes a
 * text image, and the editor, opened through PhotoEditorTest.openEditor, shows it once that result
 * is fed back.
 */
package com.prironex.mountainphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextOnPhotoTest extends AppTest {

    private static TextOnPhoto openText(Intent intent) {
        return Robolectric.buildActivity(TextOnPhoto.class, intent).setup().get();
    }

    private static void pickColor(TextOnPhoto text, boolean textMode, int color) {
        // selectedColor is set before the dialog opens and the dialog is accepted unchanged, so
        // the assertions expect exactly this colour to be applied.
        text.selectedColor = color;
        if (textMode) {
            text.clickTextColor(null);
        } else {
            text.clickBackground(null);
        }
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void typingMirrorsIntoPreviewAndFontTapSetsItsTypeface() {
        TextOnPhoto text = openText(new Intent());
        text.inputText.setText("Summit");
        assertEquals("Summit", text.previewText.getText().toString());
        LinearLayout fonts = text.findViewById(R.id.font_list);
        assertEquals(2, fonts.getChildCount());
        Typeface before = text.previewText.getTypeface();
        fonts.getChildAt(1).performClick();
        assertEquals(1, text.selectedFont);
        // assertNotSame compares object identity, so any new Typeface instance passes.
        assertNotSame(before, text.previewText.getTypeface());
    }

    @Test
    public void colourGoesToTextInTextModeAndToBackgroundOtherwise() {
        TextOnPhoto text = openText(new Intent());
        // Blue is picked in text mode and then yellow in background mode; each colour must end up
        // only where its mode sends it.
        pickColor(text, true, Color.BLUE);
        pickColor(text, false, Color.YELLOW);
        assertEquals(Color.BLUE, text.previewText.getCurrentTextColor());
        assertEquals(Color.YELLOW, ((ColorDrawable) text.previewText.getBackground()).getColor());
    }

    @Test
    public void doneSavesTextAndEditorShowsIt() throws Exception {
        Photo_Paste_Screen screen = PhotoEditorTest.openEditor();
        screen.clickText(null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        TextOnPhoto text = openText(opened);
        text.inputText.setText("Summit");
        pickColor(text, false, Color.YELLOW);
        text.clickDone(null);
        idleUntil(text::isFinishing);
        // The result names the saved text image under "text_path". Fed back to the editor as
        // RESULT_OK, it puts the yellow background at picture pixel (1,1).
        Intent result = shadowOf(text).getResultIntent();
        assertTrue(new File(result.getStringExtra("text_path")).exists());
        assertEquals(1, visits(TextOnPhoto.class));

        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, result);
        assertEquals(Color.YELLOW, screen.photoView.getsavebitmap().getPixel(1, 1));
    }

    @Test
    public void doneWithNothingTypedShowsToastAndStays() throws Exception {
        TextOnPhoto text = openText(new Intent());
        text.clickDone(null);
        // With nothing typed, Done shows the toast and the activity does not finish.
        idleUntil(() -> "Unable to Save...".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(text.isFinishing());
    }
}
