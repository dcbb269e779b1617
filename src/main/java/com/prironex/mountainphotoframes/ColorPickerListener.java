/*
 * Receives the colour picked in an AmbilWarna dialog and sets it as the photo view's drawing
 * colour; cancelling the picker changes nothing.
 */
package com.prironex.mountainphotoframes;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
        final Photo_Paste_Screen screen;

        ColorPickerListener(Photo_Paste_Screen screen) {
            this.screen = screen;
        }

        @Override
        public void onOk(AmbilWarnaDialog dialog, int color) {
            screen.photoView.setdarwcolor(color);
            // Requests a redraw so the view reflects the new colour.
            screen.photoView.invalidate();
        }

        @Override
        public void onCancel(AmbilWarnaDialog dialog) {
        }
    }
