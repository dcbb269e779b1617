/*
 * Dialog button handler that leaves the paste screen: it finishes the activity, runs the screen's
 * close hook, then sets the slide-up exit transition.
 */
package com.prironex.mountainphotoframes;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

        final Photo_Paste_Screen screen;

        FinishClickListener(Photo_Paste_Screen screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            screen.finish();
            screen.onScreenClosed();
            // Called right after finish() so these animations replace the default exit transition.
            screen.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        }
    }
