package com.prironex.mountainphotoframes;

import android.view.View;

/**
 * Click listener of the effect buttons: runs the tapped effect on the photo.
 */
class PhotoPasteHolder implements View.OnClickListener {

    final Photo_Paste_Screen screen;

    PhotoPasteHolder(Photo_Paste_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new PasteImageTask(this, Photo_Paste_Screen.newProgressDialog(screen, "Applying Effect..."), v)
                .execute();
    }
}
