/*
 * Applies a colour picked in the dialog to the text preview, as text colour when textColorMode is
 * true and as background otherwise, and stores it in selectedColor. Cancelling does nothing.
 */
package com.prironex.mountainphotoframes;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final TextOnPhoto textOnPhoto;

    TextColorListener(TextOnPhoto photo) {
        this.textOnPhoto = photo;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        if (textOnPhoto.textColorMode) {
            textOnPhoto.previewText.setTextColor(color);
        } else {
            textOnPhoto.previewText.setBackgroundColor(color);
        }

        textOnPhoto.selectedColor = color;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {

    }
}
