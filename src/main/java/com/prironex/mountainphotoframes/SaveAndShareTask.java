/*
 * Saves the photo view's composed bitmap in the background twice: once through BitmapSaver under a
 * timestamp name and once into the system media store. It then opens the share screen with the
 * stored image's path. The media store insert leaves a content URI string in savedPath.
 * onPostExecute turns that string into a file path and passes it on as the "savedpath" extra.
 */
package com.prironex.mountainphotoframes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import com.prironex.mountainphotoframes.imagelist.ScreenSharePhoto;
import com.prironex.mountainphotoframes.utility.BitmapSaver;
import com.prironex.mountainphotoframes.utility.ImageUtils;

class SaveAndShareTask extends AsyncTask<Void, Void, Void> {
        final Photo_Paste_Screen screen;
        final ProgressDialog progressDialog;

        SaveAndShareTask(Photo_Paste_Screen screen, ProgressDialog dialog) {
            this.screen = screen;
            this.progressDialog = dialog;
        }

        @Override
        protected void onPreExecute() {

            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // getsavebitmap() is called again for each use. When it returns null nothing is saved,
            // and savedPath keeps its previous value.
            if (screen.photoView.getsavebitmap() != null) {
                BitmapSaver.save(screen.photoView.getsavebitmap(), screen.photoView.getsavebitmap().getWidth(), screen.photoView.getsavebitmap()
                        .getHeight(), "" + System.currentTimeMillis());
                // insertImage returns the new image's content URI as a string, or null if the
                // insert fails; the app name is used as the title.
                screen.savedPath = MediaStore.Images.Media.insertImage(screen.getContentResolver(),
                        screen.photoView.getsavebitmap(), screen.getString(R.string.app_name), null);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Only a non-empty path leads on to the share screen; a failed insert leaves it null.
            if (screen.savedPath != null && screen.savedPath.length() > 0) {
                Log.v("gs", "path before " + screen.savedPath);
                Uri uri = Uri.parse(screen.savedPath);
                // Overwrites savedPath, so from here on it holds a path resolved from the URI
                // instead of the URI string.
                screen.savedPath = ImageUtils.getPathFromUri(screen, uri);
                Log.v("gs", "path after " + screen.savedPath);
                Intent i = new Intent(screen, ScreenSharePhoto.class);
                i.putExtra("savedpath", screen.savedPath);
                screen.startActivity(i);
                // Runs the close hook after the share screen starts; this task does not finish the
                // paste screen itself.
                screen.onScreenClosed();
            }

            super.onPostExecute(v);
        }

    }
