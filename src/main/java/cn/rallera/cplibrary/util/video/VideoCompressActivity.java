/*
 * Screen that copies the audio and video tracks of a source file into a new MP4 in the external
 * cache directory without re-encoding, then returns the new path or a failure code and finishes.
 * The static startActivityForResult passes the source path as an extra. The copy runs on a
 * background thread and the result is set on the UI thread, so this Activity stays open until
 * remuxing ends.
 */
package cn.rallera.cplibrary.util.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 视频处理页：把视频的音视频轨重新封装为mp4（去掉其他轨道和多余数据），
 * 成功时以"intent_compress_video_path"返回新文件路径，失败时结果码为4
 */
public class VideoCompressActivity extends Activity {

    public static final String EXTRA_PATH = "intent_video_path";
    public static final String RESULT_PATH = "intent_compress_video_path";
    public static final int RESULT_FAILED = 4;

    public static void startActivityForResult(Activity activity, int requestCode, String path) {
        Intent intent = new Intent(activity, VideoCompressActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String source = getIntent().getStringExtra(EXTRA_PATH);
        // The timestamped name keeps repeated runs from overwriting each other.
        final File target = new File(getExternalCacheDir(), "compress_" + System.currentTimeMillis() + ".mp4");
        new Thread(() -> {
            boolean ok;
            try {
                remux(source, target.getAbsolutePath());
                ok = true;
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            final boolean success = ok;
            runOnUiThread(() -> {
                if (success) {
                    setResult(RESULT_OK, new Intent().putExtra(RESULT_PATH, target.getAbsolutePath()));
                } else {
                    setResult(RESULT_FAILED);
                }
                finish();
            });
        }).start();
    }

    @SuppressLint("WrongConstant")
    private static void remux(String source, String target) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = new MediaMuxer(target, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            extractor.setDataSource(source);
            int count = extractor.getTrackCount();
            // map turns an extractor track index into a muxer track index. -1 marks unselected
            // tracks, which never produce samples.
            int[] map = new int[count];
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                map[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    map[i] = muxer.addTrack(format);
                }
            }
            // The muxer can start only after all tracks are added, and it must start before any
            // sample is written.
            muxer.start();
            // Each sample must fit in this 1 MiB buffer; readSampleData returns a negative size at
            // the end of the stream, which ends the loop.
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(map[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            // stop finalizes the MP4, and the finally block releases both objects even when an
            // error cuts the copy short.
            muxer.stop();
        } finally {
            muxer.release();
            extractor.release();
        }
    }
}
