/*
 * Wraps the WeChat SDK for login and web-page sharing through one shared instance. The constructor
 * creates the static IWXAPI and a receiver that registers the app ID when WeChat broadcasts its
 * refresh action. sendLogin and shareWebpage each check that WeChat is installed and recent
 * enough, then send a request whose result reaches WXEntryActivity. Share thumbnails come from a
 * single bitmap cached in SharedPreferences, which a background Glide download refreshes.
 */
package com.pf.palmplanet.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.image.BitmapUtil;

import com.bumptech.glide.Glide;
import com.pf.palmplanet.R;
import com.pf.palmplanet.util.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutionException;

public class WXApiManager {
    private static WXApiManager instance = null;

    private Context context = null;

    private static IWXAPI api;

    private WXApiManager(Context context) {
        this.context = context;
        registerApp(this.context);
    }

    public static WXApiManager getInstance(Context context) {
        // Only the first call's context is kept and used for registration, toasts and preferences;
        // later arguments are ignored.
        if (instance == null) {
            instance = new WXApiManager(context);
        }
        return instance;
    }

    /**
     * 注册应用到微信
     */
    private static void registerApp(Context context) {
        api = WXAPIFactory.createWXAPI(context, WXConstants.APP_ID, true);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Registration with the app ID happens here, each time this broadcast is received.
                api.registerApp(WXConstants.APP_ID);
            }
        };

        context.registerReceiver(receiver, new IntentFilter(
                "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * 判断微信是否安装以及版本是否满足
     */
    private static boolean isWXAvailable(Context context) {
        // Each failure shows a toast and returns false, and the callers then just return.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信应用", Toast.LENGTH_SHORT).show();
            return false;
        } else if (api.getWXAppSupportAPI() <
                553779201) {
            Toast.makeText(context, "请先更新微信应用", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * 发起登录授权
     */
    public void sendLogin() {
        if (!isWXAvailable(context))
            return;

        // Requests the user-info scope; the resulting auth code reaches
        // WXEntryActivity.handleLoginResp.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "test_login";
        api.sendReq(req);
    }

    /**
     * 转发文字或网页给微信好友或朋友圈
     *
     * @param messageExt 内容描述
     */
    public void shareWebpage(String shareUrl, String title, String messageExt,
                             String pImage, int scene) {
        // Starts the background download of pImage before the availability check, so the fetch
        // runs even when sharing stops there.
        loadThumbnail(context, pImage);

        if (!isWXAvailable(context))
            return;

        Bitmap thumb;
        if (StringUtils.isEmptyOrNullString(pImage)) {
            thumb = ImageLoader.decodeResource(context, R.drawable.ic_launcher);
        } else {
            // Returns whatever was cached before this call, which may be an earlier share's image
            // rather than pImage.
            thumb = loadThumbnail(context, pImage);
        }
        Log.i("tag", "----bitmap2=" + thumb);
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;

        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = messageExt;
        // Falls back to the launcher icon when the cache decodes to null.
        if (thumb == null) {
            thumb = ImageLoader.decodeResource(context, R.drawable.ic_launcher);
        }

        // Scales the thumbnail to 50x50 and recycles the full-size bitmap, so thumb must not be
        // used after this line.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 50, 50, true);
        thumb.recycle();

        msg.thumbData = BitmapUtil.toByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // scene is passed straight to the SDK and picks the share target, such as a chat or the
        // timeline.
        req.scene = scene;

        api.sendReq(req);
    }

    /**
     * 后台加载图片并缓存，立即返回上次缓存的图片
     */
    private static Bitmap loadThumbnail(final Context context, final String url) {
        // Glide's get() blocks until the image loads, so it runs on a new thread and the caller
        // does not wait for it.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Bitmap bitmap = Glide.with(context).asBitmap().load(url).centerCrop().into(500, 500).get();
                    cacheBitmap(context, bitmap);
                    Log.i("tag", "------bitmap—Glide1=" + bitmap);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
        return loadCachedBitmap(context);
    }

    public static void cacheBitmap(Context context, Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 80.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        byte[] bitmapByte = baos.toByteArray();
        String img = new String(Base64.encodeToString(bitmapByte, Base64.DEFAULT));

        SharedPreferences preferences = context.getSharedPreferences("bitmap", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // One key holds one image, so each download overwrites the last one.
        editor.putString("image", img);
        editor.commit();
    }

    public static Bitmap loadCachedBitmap(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("bitmap", Context.MODE_PRIVATE);
        String img = preferences.getString("image", "");
        // Reverses cacheBitmap: the Base64 text becomes PNG bytes again, and if they cannot be
        // decoded the result is null.
        byte[] imgByte = Base64.decode(img, Base64.DEFAULT);
        ByteArrayInputStream stream = new ByteArrayInputStream(imgByte);
        return BitmapFactory.decodeStream(stream);
    }
}
