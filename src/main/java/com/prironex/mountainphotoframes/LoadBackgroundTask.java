/*
 * Decodes a background image off the main thread, scaled to the screen's requested width and
 * height, while a non-cancelable progress dialog shows. On success it resets the photo view,
 * stores the bitmap as the screen's current bitmap and adds it as a photo placed by the "bgxyaxis"
 * and "bgsize" intent extras. On failure it finishes the screen.
 */
package com.prironex.mountainphotoframes;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.prironex.mountainphotoframes.utility.ImageUtils;

import java.util.StringTokenizer;

class LoadBackgroundTask extends AsyncTask<String, Void, Bitmap> {

        final Photo_Paste_Screen screen;

        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the main thread.
         */
        ProgressDialog progressDialog;

        LoadBackgroundTask(Photo_Paste_Screen screen) {
            this.screen = screen;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(screen);
            progressDialog.setMessage("Loading Image...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap b = null;
            try {
                // params[0] is the image source; any exception here leaves b null, and
                // onPostExecute treats that as failure.
                b = ImageUtils.decodeBitmap(params[0], screen.reqWidth, screen.reqHeight);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return b;
        }

        @Override
        protected void onPostExecute(Bitmap b) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (b != null) {
                // Clears the view before the new background is added, so photos from an earlier
                // load are not kept.
                screen.photoView.reset();
                screen.currentBitmap = b;
                int[] xyaxis = new int[2];
                int[] imgSize = new int[2];
                String bgSize = screen.getIntent().getStringExtra("bgsize");
                String bgAxis = screen.getIntent().getStringExtra("bgxyaxis");

                // Both extras are "a,b" integer pairs, e.g. "120,80" gives xyaxis {120, 80}; a
                // missing extra, a missing token or a non-number throws here on the main thread.
                StringTokenizer stBgPos = new StringTokenizer(bgAxis, ",");
                xyaxis[0] = Integer.parseInt(stBgPos.nextToken());
                xyaxis[1] = Integer.parseInt(stBgPos.nextToken());
                
                stBgPos = new StringTokenizer(bgSize, ",");
                imgSize[0] = Integer.parseInt(stBgPos.nextToken());
                imgSize[1] = Integer.parseInt(stBgPos.nextToken());
                
                // Adds the bitmap under id "0", passing the parsed position first and then the
                // parsed size.
                screen.photoView.addPhoto(b, "0", xyaxis[0], xyaxis[1], imgSize[0], imgSize[1]);
                screen.photoView.invalidate();
            } else {
                screen.finish();
            }
        }

    }
