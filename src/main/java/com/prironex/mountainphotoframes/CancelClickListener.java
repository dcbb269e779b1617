/*
 * Dialog button handler that cancels the dialog it was attached to, closing it without touching
 * the screen's state.
 */
package com.prironex.mountainphotoframes;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final Photo_Paste_Screen screen;

    CancelClickListener(Photo_Paste_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
