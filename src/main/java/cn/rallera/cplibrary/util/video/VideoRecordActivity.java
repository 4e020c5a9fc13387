/*
 * Passes a video-capture request to the system camera and returns the camera's result code and
 * Intent unchanged to the Activity that started this one. The quality and duration limit arrive as
 * extras from startActivityForResult.
 */
package cn.rallera.cplibrary.util.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * 录制视频：交给系统相机录制，并把结果（视频Uri）原样返回给调用页
 */
public class VideoRecordActivity extends Activity {

    /** 录制质量：0低 1高 */
    public static final int DEFAULT_QUALITY = 1;
    private static final String EXTRA_QUALITY = "quality";
    private static final String EXTRA_DURATION = "duration";
    private static final int REQUEST_RECORD = 1;

    /**
     * @param durationLimit 最长时长（毫秒），不大于1000时不限
     */
    public static void startActivityForResult(Activity activity, int requestCode, int quality, int durationLimit) {
        Intent intent = new Intent(activity, VideoRecordActivity.class);
        intent.putExtra(EXTRA_QUALITY, quality);
        intent.putExtra(EXTRA_DURATION, durationLimit);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the capture request is already pending, so it is not launched again; its
        // result still reaches onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Values above 1 are clamped to 1, the high setting; values below 0 pass through
        // unchanged.
        capture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, Math.min(getIntent().getIntExtra(EXTRA_QUALITY, DEFAULT_QUALITY), 1));
        int duration = getIntent().getIntExtra(EXTRA_DURATION, -1);
        if (duration > 1000) {
            // The limit is given to the camera in whole seconds, with the remainder dropped: 5500
            // ms becomes 5.
            capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, duration / 1000);
        }
        startActivityForResult(capture, REQUEST_RECORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including a cancel, is passed on, and this screen closes.
        setResult(resultCode, data);
        finish();
    }
}
