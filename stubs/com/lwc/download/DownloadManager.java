// Stand-in for the com.lwc.download library (not served by any registry): downloads a URL to
// saveDir/fileName with HttpURLConnection on a background thread, showing the percentage in the
// given TextView (if any) and reporting to the listener on the main thread.
// Replaces com.lwc.download.DownloadManager.
package com.lwc.download;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(Activity activity, String url, String saveDir, String fileName, TextView progressView,
                         DownloadListener listener) {
        main.post(() -> listener.onStart(progressView));
        new Thread(() -> {
            File file = new File(saveDir, fileName);
            HttpURLConnection conn = null;
            try {
                file.getParentFile().mkdirs();
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                if (conn.getResponseCode() / 100 != 2) throw new java.io.IOException("HTTP " + conn.getResponseCode());
                long total = conn.getContentLength();
                long current = 0, step = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        // report each whole percent (each 64 KB when the size is unknown)
                        if ((total > 0 ? current * 100 / total : current >> 16) == step) continue;
                        step = total > 0 ? current * 100 / total : current >> 16;
                        long done = current;
                        main.post(() -> {
                            if (progressView != null && total > 0) progressView.setText(done * 100 / total + "%");
                            listener.onProgress(done, total, progressView);
                        });
                    }
                }
                main.post(() -> listener.onFinish(file.getAbsolutePath(), progressView));
            } catch (Exception e) {
                file.delete();
                main.post(() -> listener.onError(String.valueOf(e.getMessage()), progressView));
            } finally {
                if (conn != null) conn.disconnect();
            }
        }).start();
    }
}
