/*
 * Stateless helpers for media files: the external storage root, a readable file size, a video's
 * duration and thumbnail, and turning a file or content Uri into a filesystem path.
 */
package cn.rallera.cplibrary.util.video;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.net.URISyntaxException;
import java.util.Locale;

/**
 * 视频文件工具
 */
public class StorageUtils {

    /**
     * 视频存放根目录
     */
    public static File getDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * 文件大小，如"1.25MB"
     */
    public static String getFileSize(String path) {
        // File.length gives 0 for a missing file, so the result is then "0B". 1536 bytes format as
        // 1.50KB and 1572864 as 1.50MB, with the default locale's decimal separator.
        long size = new File(path).length();
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", size / 1024f);
        }
        return String.format(Locale.getDefault(), "%.2fMB", size / 1024f / 1024f);
    }

    /**
     * 视频时长（毫秒），读取失败为0
     */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration key gives 0. A non-numeric value throws NumberFormatException,
            // which is a RuntimeException, so it is caught below and also gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // release runs on every path, and its IOException is ignored because the result is
            // already decided.
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    /**
     * 把file://或content://地址转为文件路径
     */
    public static String getPathFromUri(Activity activity, Uri uri) throws URISyntaxException {
        String scheme = uri.getScheme();
        if ("file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        // Only the file and content schemes are handled; anything else, including a null scheme,
        // throws URISyntaxException.
        if (!"content".equalsIgnoreCase(scheme)) {
            throw new URISyntaxException(uri.toString(), "unsupported scheme");
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            // Null is returned when the query gives no cursor, no row, or a null DATA value;
            // getColumnIndexOrThrow throws if the cursor has no such column.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }

    /**
     * 视频缩略图
     */
    public static Bitmap getThumbnail(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
