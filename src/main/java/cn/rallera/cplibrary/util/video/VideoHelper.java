/*
 * Gets a video for an Android activity from one of three sources (in-app recording, the system
 * camera, or the gallery) once runtime permissions are granted, and can also open a compression
 * screen. `requestVideo` builds a `PermissionRequester` that runs the chosen source when
 * permissions are granted. The host activity must forward `onRequestPermissionsResult` here so
 * that callback fires. Results come back to the host activity's `onActivityResult` under request
 * codes 5230 (record), 5231 (compress), 5232 (album) and 5233 (camera). This class does not read
 * those results itself.
 */
package cn.rallera.cplibrary.util.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ToastUtils;
import cn.rallera.cplibrary.util.DialogUtils;
import cn.rallera.cplibrary.util.permission.PermissionCallback;
import cn.rallera.cplibrary.util.permission.PermissionRequester;
import cn.rallera.cplibrary.util.state.DialogState;
import cn.rallera.cplibrary.util.system.KeyboardUtils;

import java.io.File;
import java.util.List;

public class VideoHelper {
    /**
     * Static, so it affects every instance; when false, permission messages appear as a toast
     * instead of a dialog.
     */
    public static boolean useDialog = true;//默认使用自带弹窗提示
    private static final String[] permissions =
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
            };
    private Activity activity;
    private int quality = VideoRecordActivity.DEFAULT_QUALITY;
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes; it is only sent to the system camera, not to the
     * recording screen.
     */
    private long sizeLimit = 100 * 1024 * 1024;
    /**
     * Milliseconds; -1 means no limit.
     */
    private int durationLimit = -1;

    public VideoHelper(Activity activity) {
        this.activity = activity;

    }

    /**
     * Static and shared by all instances, so a result forwarded through any instance reaches the
     * requester from the latest `requestVideo` call.
     */
    private static PermissionRequester permissionRequester;

    /**
     * 检查权限，获得授权后录制视频、调用系统相机或从相册获取视频
     */
    public void requestVideo(final Activity activity, final VideoSource source) {
        // Each call replaces the previous requester; quality and duration are read when permission
        // is granted, not when this method is called.
        permissionRequester = new PermissionRequester(new PermissionCallback() {
            @Override
            public void onGranted(Object context, int requestCode) {
                switch (source) {
                    //开始录制视频
                    case record:
                        // The recording screen gets quality and duration but not the size limit.
                        VideoRecordActivity.startActivityForResult(activity, 5230,
                                quality, durationLimit);
                        break;
                    //调用系统相机进行视频录制
                    case camera:
                        startCamera(activity);
                        break;
                    //从相册获取视频
                    case album:
                        pickFromAlbum(activity);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPermissionViolation(Object context, int requestCode, List<String> perViolationList) {
            }

            @Override
            public void onPermissionDenied(Object context, int requestCode, List<String> perNotFoundList) {

                // Shown when any of the four permissions is denied.
                showPermissionDialog(activity, "请允许访问读写存储空间、相机、麦克风等权限");

            }
        });
        //检查权限
        permissionRequester.requestPermissions(activity, 601,
                permissions);
    }


    /**
     * 从相册获取视频
     */
    public void pickFromAlbum(Activity activity) {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(intent, 5232);
    }

    /**
     * 显示提示
     */
    public void showPermissionDialog(final Activity activity, final String msg) {
        if(!useDialog){
            ToastUtils.show(activity,msg);
            return;
        }
        // Cleared only while the dialog is built and shown, and set back to true right after
        // `show` returns.
        DialogState.enabled = false;

        DialogUtils.DialogBuilder b = DialogUtils.DialogBuilder.create(activity);
        b.setTitle("提示");
        b.setContent(msg);
        b.setCancelText("拒绝");
        b.setConfirmText("设置");

        b.setTitleSize(20);
        b.setContentSize(16);
        b.setButtonSize(20);
        b.setCancelColor(Color.parseColor("#8d8d8d"));
        b.setCancelable(false);
        b.build().show(new DialogUtils.DialogListener() {

            @Override
            public void cancel() {
            }

            @Override
            public void onConfirm() {
                // Sends the user to the app's system settings page so the denied permissions can
                // be granted by hand.
                KeyboardUtils.openAppSettings(activity);
            }
        });
        DialogState.enabled = true;

    }


    /**
     * 调用系统相机进行视频录制
     */
    private void startCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);//调用android的摄像头
        Uri uri;
        // The file name is fixed, so each capture writes to the same file in the storage
        // directory.
        File file = new File(StorageUtils.getDirectory(), "temp_video");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity,
                    KeyboardUtils.getPackageName(activity) + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, quality);//录制影像的质量，0最低，1最高
        // Converted with integer division, e.g. 15000 ms gives 15 s and 1500 ms gives 1 s. Values
        // of 1000 or less, including the -1 default, send no limit.
        if (durationLimit > 1000) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimit / 1000);//限制时长，单位秒
        }
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, sizeLimit);//限制大小
        activity.startActivityForResult(intent, 5233);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);

    }

    /**
     * 路径不为空时打开压缩页压缩视频
     */
    public void compress(Activity activity, String path) {
        // Null or empty paths are ignored silently.
        if (!StringUtils.isEmpty(path))
            VideoCompressActivity.startActivityForResult(activity, 5231, path);
    }

    /**
     * 权限处理结果
     *
     * @param requestCode  请求码
     * @param permissions  【权限请求数组】
     * @param grantResults 【授权请求结果数组】
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 601, the one used by `requestVideo`, is forwarded. The result is
        // passed with the activity given to the constructor.
        if (permissionRequester != null && requestCode == 601) {
            permissionRequester.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    /**
     * Setters take effect for requests whose permissions are granted after the call.
     */
    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setSizeLimit(long sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public void setDurationLimit(int durationLimit) {
        this.durationLimit = durationLimit;
    }

    /**
     * 视频来源
     */
    public enum VideoSource {
        record,//录制
        album,//相册
        camera//相机
    }
}
