/*
 * Applies the effect chosen by the tapped view's id to the screen's static source bitmap on a
 * background thread while the given progress dialog shows. The result then becomes the screen's
 * current bitmap and is set on the photo view.
 */
package com.prironex.mountainphotoframes;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

class PasteImageTask extends AsyncTask<Void, Void, Bitmap> {

        final PhotoPasteHolder photoHolder;
        final ProgressDialog progressDialog;
        final View targetView;

        PasteImageTask(PhotoPasteHolder holder, ProgressDialog dialog, View view) {
            this.photoHolder = holder;
            this.progressDialog = dialog;
            this.targetView = view;
        }

        @Override
        protected void onPreExecute() {

            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Reads the shared static sourceBitmap, not currentBitmap, and the view id selects
            // which effect is applied.
            return photoHolder.screen.applyEffect(targetView.getId(), Photo_Paste_Screen.sourceBitmap);
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            progressDialog.dismiss();
            photoHolder.screen.currentBitmap = b;
            // Replaces both the stored bitmap and the displayed one, so the two stay the same.
            photoHolder.screen.photoView.setImageBitmap(b);
        }
    }
