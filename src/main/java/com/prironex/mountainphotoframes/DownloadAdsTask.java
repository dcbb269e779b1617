/*
 * Runs the service's file download on a background thread, then, back on the main thread, stops
 * that service once the download call has returned.
 */
package com.prironex.mountainphotoframes;

import android.os.AsyncTask;

class DownloadAdsTask extends AsyncTask<Void, Void, Void> {

    final TopAdsService service;

    DownloadAdsTask(TopAdsService service) {
        this.service = service;
    }

    @Override
    protected Void doInBackground(Void... params) {

        service.downloadFile("http://frames.example/admin/topapps/topapps.txt",
                "GoldTemp", "ads.txt");
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        service.stopSelf();
        super.onPostExecute(v);
    }

}
