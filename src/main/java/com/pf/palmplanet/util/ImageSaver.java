/*
 * Downloads an image from a URL on a background thread, saves it as a JPEG in the external
 * storage's DCIM/Camera folder and asks the media scanner to index it. saveImage stores the
 * context and URL in static fields and shows a progress dialog. The worker runnable reads those
 * fields and records a result message. The Handler then dismisses the dialog and toasts that
 * message, so every call shares this one set of static fields.
 */
package com.pf.palmplanet.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.rallera.cplibrary.util.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

/*
 * 保存图片到本地
 */
public class ImageSaver {
    /**
     * saveImage must set context and imageUrl before the worker starts, because the runnable and
     * handler read these fields rather than taking arguments.
     */
    private static Bitmap bitmap;
    private static ProgressDialog progressDialog;
    private static String imageUrl;
    private static Context context;
    private static String saveResult = "失败";

    public static void saveImage(Context ctx, String url) {
        context = ctx;
        imageUrl = url;
        progressDialog = ProgressDialog.show(ctx, "保存图片", "图片正在保存中，请稍等...", true);
        new Thread(saveRunnable).start();
    }

    /*保存文件，设置保存结果*/
    private static Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // With an empty URL nothing is downloaded and whatever the bitmap field already
                // holds is saved. A null bitmap makes the save throw, which sets the failure
                // message.
                if (!TextUtils.isEmpty(imageUrl)) {
                    URL url = new URL(imageUrl);
                    InputStream inputStream = url.openStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                }
                saveBitmapToGallery(bitmap);
                saveResult = "图片保存成功！";
            } catch (IOException e) {
                saveResult = "图片保存失败！";
                e.printStackTrace();
            } catch (Exception e) {
                saveResult = "图片保存失败！";
                e.printStackTrace();
            }
            // The message carries no data; the handler reads saveResult, so the dialog and toast
            // are handled on the Handler's looper, not on the worker.
            resultHandler.sendMessage(resultHandler.obtainMessage());
        }
    };

    private static Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            LogUtils.debug("PictureActivity", saveResult);
            Toast.makeText(context, saveResult, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 保存图片在SD卡，并且通知系统插入图库中
     */
    public static void saveBitmapToGallery(Bitmap bitmap) throws IOException {
        File appDir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // A random UUID name means each save creates a new file instead of replacing an earlier
        // one.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        //通知系统更新相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        // Uses the static context set by saveImage, so a direct call needs saveImage to have run
        // first.
        context.sendBroadcast(intent);
    }

}
