/*
 * Saves the text screen's rendered bitmap through TextSaver in the background. On success it
 * returns the stored path to the caller as the "text_path" extra with RESULT_OK and closes the
 * screen. If there is no bitmap or the save fails, a toast reports it and the screen stays open.
 */
package com.prironex.mountainphotoframes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.prironex.mountainphotoframes.utility.TextSaver;

class SaveTextTask extends AsyncTask<Void, Void, Void> {
    final TextOnPhoto textOnPhoto;
    final ProgressDialog progressDialog;
    /**
     * Written on the worker thread in doInBackground and read on the main thread in onPostExecute.
     */
    private boolean saved;

    SaveTextTask(TextOnPhoto photo, ProgressDialog dialog) {
        this.textOnPhoto = photo;
        this.progressDialog = dialog;
    }

    @Override
    protected void onPreExecute() {
        // Reset before each run so a result from an earlier run cannot carry over.
        saved = false;
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (textOnPhoto.getTextBitmap() != null) {
            // The file name is "GSText_" plus the current milliseconds, so each save gets a new
            // name.
            saved = TextSaver.save(textOnPhoto.getTextBitmap(), "GSText_" + System.currentTimeMillis());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (saved) {
            Intent intent = new Intent();
            intent.putExtra("text_path", TextSaver.savedPath);
            textOnPhoto.setResult(Activity.RESULT_OK, intent);
            textOnPhoto.finish();
            textOnPhoto.onScreenClosed();
        } else {
            Toast.makeText(textOnPhoto.getApplicationContext(),
                    "Unable to Save...", Toast.LENGTH_LONG).show();
        }

        super.onPostExecute(v);
    }

}
