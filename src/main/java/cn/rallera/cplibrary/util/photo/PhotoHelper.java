/*
 * Starts the system camera or image picker and turns the result into a File. takePhoto stores the
 * planned output path in the static cameraPath, and getPhotoFile reads it later. Only one pending
 * capture is tracked, so a second takePhoto replaces the first path. Call init from the Activity's
 * onCreate: it restores the path after recreation and registers callbacks that save it again for
 * that Activity.
 */
package cn.rallera.cplibrary.util.photo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、相册选图：结果在onActivityResult中交给getPhotoFile取得图片文件
 */
public class PhotoHelper {

    /** 拍照请求码 */
    public static final int REQUEST_CAMERA = 200;
    /** 相册请求码 */
    public static final int REQUEST_ALBUM = 201;
    private static final String KEY_CAMERA_PATH = "photo_helper_camera_path";

    private static String cameraPath;

    /**
     * 页面重建时恢复拍照文件路径
     */
    public static void init(Activity activity, Bundle savedInstanceState) {
        // cameraPath is overwritten only by a saved value; a fresh start keeps whatever path is
        // already held.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAMERA_PATH)) {
            cameraPath = savedInstanceState.getString(KEY_CAMERA_PATH);
        }
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                // Saves only for the Activity passed to init, because these callbacks see every
                // Activity in the application.
                if (a == activity && cameraPath != null) {
                    outState.putString(KEY_CAMERA_PATH, cameraPath);
                }
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    // Unregisters itself when that Activity is destroyed, so each init covers one
                    // Activity instance, and a recreated Activity must call init again.
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    /**
     * 调用系统相机拍照，fragment不为空时结果回到fragment
     */
    public static void takePhoto(Activity activity, Fragment fragment) {
        // The timestamped name keeps captures from overwriting each other in the external cache
        // directory.
        File file = new File(activity.getExternalCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        Uri uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android N, file Uris handed to other apps are refused, so a FileProvider content
        // Uri with write permission is used instead. The authority packageName + ".provider" must
        // match a provider declared in the manifest that covers this directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        start(activity, fragment, intent, REQUEST_CAMERA);
    }

    /**
     * 打开相册选择图片
     */
    public static void openAlbum(Activity activity, Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, fragment, intent, REQUEST_ALBUM);
    }

    private static void start(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        // A non-null fragment receives the result in its own onActivityResult, with the same
        // request code.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 取得拍照或相册选择的图片文件；相册图片复制到缓存目录，以name命名
     *
     * @return 取消或失败时为null
     */
    public static File getPhotoFile(Activity activity, int requestCode, int resultCode, Intent data, String name) {
        // A cancel or any other non-OK result gives null before cameraPath is checked.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (requestCode == REQUEST_CAMERA) {
            if (cameraPath == null) {
                return null;
            }
            File file = new File(cameraPath);
            // The file exists only if the camera app wrote to it.
            return file.exists() ? file : null;
        }
        if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // The copy always ends in .jpg, whatever the picked image's format, and it replaces
            // any earlier file with the same name.
            File file = new File(activity.getExternalCacheDir(), name + ".jpg");
            // Both streams are closed by try-with-resources, and a read or write failure returns
            // null.
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return file;
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }
}
