/*
 * Click handler for font buttons: the tapped view's id is used as an index into fontPaths, loads
 * that font into the preview and records the choice.
 */
package com.prironex.mountainphotoframes;

import android.graphics.Typeface;
import android.view.View;

class FontClickListener implements View.OnClickListener {
    final TextOnPhoto textOnPhoto;

    FontClickListener(TextOnPhoto photo) {
        this.textOnPhoto = photo;
    }

    @Override
    public void onClick(View v) {
        // Every font button's id must be a valid index into fontPaths.
        textOnPhoto.previewText.setTypeface(Typeface.createFromFile(textOnPhoto.fontPaths[v.getId()]));
        textOnPhoto.selectedFont = v.getId();
    }
}
