package com.prironex.mountainphotoframes;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the top-apps list in the background; DownloadAdsTask stops the service when done.
 */
public class TopAdsService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new DownloadAdsTask(this).execute();
        return START_NOT_STICKY;
    }

    /** Writes what fileUrl serves to folder/fileName on external storage; no connection, no file. */
    void downloadFile(String fileUrl, String folder, String fileName) {
        try (InputStream in = new URL(fileUrl).openStream()) {
            File dir = new File(Environment.getExternalStorageDirectory(), folder);
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
