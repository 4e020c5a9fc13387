/*
 * Encodes a Bitmap as PNG bytes in memory and can recycle the bitmap afterwards.
 */
package cn.rallera.cplibrary.util.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 图片按PNG压缩为字节数组
     *
     * @param needRecycle 转换后是否回收原图
     */
    public static byte[] toByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has read all the pixels, and the caller must not
        // use the bitmap again.
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
