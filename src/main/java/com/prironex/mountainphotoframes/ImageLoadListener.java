/*
 * Connects Universal Image Loader callbacks to the paste screen. A non-cancelable progress dialog
 * is shown when loading starts and is dismissed when loading ends. A loaded bitmap becomes the
 * photo view's background and the view is redrawn. A null bitmap closes the screen. A failed load
 * only shows a toast and leaves the screen open.
 */
package com.prironex.mountainphotoframes;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
        final Photo_Paste_Screen screen;
        /**
         * Created in onLoadingStarted; the null checks below cover an end callback that arrives
         * without a start.
         */
        private ProgressDialog progressDialog;

        ImageLoadListener(Photo_Paste_Screen screen) {
            this.screen = screen;
        }

        // loading started
        @Override
        public void onLoadingStarted(String imageUri, View view) {
            progressDialog = new ProgressDialog(screen);
            progressDialog.setMessage("Loading Image...");
            // Not cancelable, so the user waits until the completion or failure callback dismisses
            // it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        // loading failed
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(screen, "Unable to load Image. Please check network setting.",
                    Toast.LENGTH_SHORT).show();
        }

        // loading complete
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (loadedImage != null) {
                screen.photoView.setBGBitmap(loadedImage);
                screen.photoView.invalidate();
            } else {
                // Completion with no bitmap closes the screen instead of leaving it without a
                // background.
                screen.finish();
            }
        }

        // loading cancelled
        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }
