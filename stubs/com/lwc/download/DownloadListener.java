// Stand-in for the com.lwc.download library (not served by any registry): the callbacks of a
// DownloadManager download, called on the main thread; the TextView is the one given to download().
// Replaces com.lwc.download.DownloadListener.
package com.lwc.download;

import android.widget.TextView;

public interface DownloadListener {
    void onStart(TextView tv);

    void onProgress(long current, long total, TextView tv);

    void onFinish(String absolutePath, TextView tv);

    void onError(String errorInfo, TextView tv);
}
