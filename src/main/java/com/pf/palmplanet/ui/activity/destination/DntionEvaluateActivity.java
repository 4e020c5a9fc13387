/*
 * Screen for writing a star-rated text review with attached photos or a video shown in a
 * horizontal list. mediaList is the one list shared by the activity and its adapter, and
 * refreshList keeps an "add" entry of TYPE_CAMERA at its end until the maximum is reached. Tapping
 * the add entry opens a picker or the camera. Results return through onActivityResult: photos are
 * uploaded at once, while videos go through VideoHelper compression and come back with request
 * code 5231 before upload. A successful upload stores the server URL on the item and inserts it
 * into the list, and submitting builds a comma-joined URL string from the photo items.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ToastUtils;
import cn.rallera.cplibrary.util.ViewUtils;
import cn.rallera.cplibrary.util.date.DateFormatUtils;
import cn.rallera.cplibrary.util.video.StorageUtils;
import cn.rallera.cplibrary.util.video.VideoHelper;
import cn.rallera.cplibrary.util.photo.PhotoHelper;
import cn.rallera.cplibrary.widget.ratingbar.MaterialRatingBar;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseWebviewActivity;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.common.AgreementUrls;
import com.pf.palmplanet.model.UploadImgBean;
import com.pf.palmplanet.model.dnation.EvaluateDntionImgBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.MessageHelper;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 环球影城评论界面
 */
public class DntionEvaluateActivity extends  BaseActivity {



    @Bind(R.id.rating_bar)
    MaterialRatingBar ratingBar;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.cb_login_protocol)
    CheckBox cbLoginProtocol;

    /**
     * The same instance is handed to the adapter, so any add or remove here changes what the
     * adapter shows; calling notifyDataSetChanged is still needed.
     */
    private ArrayList<EvaluateDntionImgBean> mediaList = new ArrayList<>();
    private EvaluateUploadPicAdapter picAdapter;
    VideoHelper videoProcessor;
    /**
     * Stays -1 until a list item is tapped; the upload callbacks index mediaList with it, so
     * uploads are expected only after a tap.
     */
    private int selectedPosition = -1;
    /**
     * Rebuilt by validateInput on each submit attempt.
     */
    private String imageUrls = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_dntion;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        //左侧返回按钮
        LinearLayout ll_title_back = (LinearLayout) findViewById(R.id.ll_title_back);
        // The back button asks for confirmation before leaving instead of closing at once.
        ll_title_back.setOnClickListener(v -> {
            {
                showExitConfirm(v);//退出提示弹框
            }
        });
    }

    @Override
    protected void initViews() {
        // VideoHelper must exist before onRequestPermissionsResult or the photo picker uses it.
        initVideoProcessor();
        initRecyclerView();
    }


    @Override
    public void initData() {
        getIntent().getStringExtra("id");
        KeyboardUtils.showKeyboard(etContent);
        //点击非输入区时隐藏键盘
        ViewUtils.setHideKeyboardOnTouch(getSelf(), scrollView);
        ratingBar.setCanDrag(false);//禁用拖拽
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The counter shows the raw length, whitespace included, e.g. "12/500" for 12
            // characters.
            @Override
            public void afterTextChanged(Editable s) {
                String length = String.valueOf(s.toString().length());
                tvNum.setText(length + "/500");
            }
        });
    }


    //==========================================图片处理模块=================================================================

    /**
     * 处理视频
     *
     * @param videoPath
     */
    private void handleVideo(String videoPath) {
        LogUtils.info("", "原视频地址：" + videoPath);
        // The values are logged before compression so they can be compared with the compressed
        // values logged for code 5231.
        LogUtils.info("", "原视频大小：" + StorageUtils.getFileSize(videoPath) + "\n原视频时长：" + StorageUtils.getDuration(videoPath));
        LogUtils.info("", "原视频分辨率：" + getVideoResolution(videoPath));
        try {
            // Compression runs in another screen whose result returns to onActivityResult as
            // request code 5231; any exception thrown while starting it becomes an error toast.
            videoProcessor.compress(getSelf(), videoPath);
        } catch (Exception e) {
            showToast("该视频存在异常，无法上传");
        }
    }

    private void initVideoProcessor() {
        boolean useDialog = VideoHelper.useDialog;
        videoProcessor = new VideoHelper(getSelf());
        // The limit of 15000 matches the 15-second check done for request code 5232.
        videoProcessor.setDurationLimit(15000);
        videoProcessor.setQuality(3);
    }

    /**
     * 图片上传
     *
     * @param file
     */
    private void uploadPic(File file, EvaluateDntionImgBean item) {
        ProgressDialog2.show(getSelf(), "图片上传中");
        PalmPlanetApi.uploadImage(file)
                .subscribe(new BaseSubscriber<UploadImgBean>(getSelf()) {
                    @Override
                    protected void onSuccess(UploadImgBean result) {
                        // The server returns the stored URL in getData, and validateInput and the
                        // image viewer later read it back.
                        item.setUrl(result.getData());
                        item.setFilePath(file.getAbsolutePath());
                        // The item is inserted only when the tapped entry was the add entry. It
                        // goes just before that entry, so [pic, camera] becomes [pic, pic,
                        // camera], and refreshList then enforces the maximum.
                        if (mediaList.get(selectedPosition).getType() == EvaluateDntionImgBean.Type.TYPE_CAMERA) {
                            mediaList.add(mediaList.size() - 1, item);
                            picAdapter.refreshList(mediaList);
                        }
                        picAdapter.notifyDataSetChanged();
                        MessageHelper.showMessage(file.getAbsolutePath());

                    }
                });
    }

    /**
     * 视频上传
     *
     * @param path
     */
    public void uploadVideo(String path, EvaluateDntionImgBean item) {
        //提示弹框
        ProgressDialog2.show(getSelf(), "上传中...");
        File file = new File(path);
        PalmPlanetApi.uploadVideo(file)
                .subscribe(new BaseSubscriber<UploadImgBean>(getSelf()) {
                    @Override
                    protected void onSuccess(UploadImgBean result) {
                        showToast("上传成功");
                        item.setUrl(result.getData());
                        // A video goes to index 0, unlike photos. onPicItemClick checks index 0
                        // for a video to decide which picker to open.
                        if (mediaList.get(selectedPosition).getType() == EvaluateDntionImgBean.Type.TYPE_CAMERA) {
                            mediaList.add(0, item);
                            picAdapter.refreshList(mediaList);
                        }
                        picAdapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The timestamp, precise to the millisecond, is made on every result. It names the photo
        // file and is stored on the new item.
        String timestamp = DateFormatUtils.format("yyyyMMddHHmmssSSS");
        if ((requestCode == 200 ||
                requestCode == 201) && resultCode == Activity.RESULT_OK) {
            // Request codes 200 and 201 are both handed to PhotoHelper, which turns the result
            // into a file or null.
            File file = PhotoHelper.getPhotoFile(getSelf(), requestCode, resultCode, data, timestamp);
            if (file != null) {
                //上传到服务器
                uploadPic(file, new EvaluateDntionImgBean(EvaluateDntionImgBean.Type.TYPE_PIC, file.getAbsolutePath(), timestamp));
            }
        } else if (requestCode == 5233) {
            if (resultCode == Activity.RESULT_OK && null != data && data.getData() != null) {
                try {
                    String videoPath = StorageUtils.getPathFromUri(getSelf(), data.getData());
                    if (!StringUtils.isEmptyOrNullString(videoPath)) {
                        handleVideo(videoPath);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 5232) {
            if (resultCode == Activity.RESULT_OK && null != data && data.getData() != null) {
                try {
                    String videoPath = StorageUtils.getPathFromUri(getSelf(), data.getData());
                    if (!StringUtils.isEmptyOrNullString(videoPath)) {
                        // Durations are in milliseconds, so 15000 is the 15-second limit named in
                        // the toast.
                        if (StorageUtils.getDuration(videoPath) > 15000) {
                            showToast("视频不得超过15秒");
                        } else {
                            handleVideo(videoPath);
                        }
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 5231) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String compressedVideoPath = data.getStringExtra("intent_compress_video_path");
                    LogUtils.info("", "压缩视频地址:" + compressedVideoPath);
                    // getVideoResolution can throw a RuntimeException for an unreadable path,
                    // which the catch below turns into an error toast.
                    LogUtils.info("", "压缩视频大小:" + StorageUtils.getFileSize(compressedVideoPath) + "\n压缩视频时长：" + StorageUtils.getDuration(compressedVideoPath));
                    LogUtils.info("", "压缩视频分辨率：" + getVideoResolution(compressedVideoPath));
                    //提交服务器
                    if (compressedVideoPath != null) {
                        uploadVideo(compressedVideoPath, new EvaluateDntionImgBean(EvaluateDntionImgBean.Type.TYPE_VIDEO, compressedVideoPath, timestamp));
                    }
                } catch (RuntimeException e) {
                    LogUtils.info("", "异常:" + e.getMessage() + "");
                    showToast("该视频存在异常，无法上传");
                }
            } else if (resultCode == 4) {
                ToastUtils.show(getSelf(), "处理失败,请重新上传");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PhotoHelper gets the saved state so a photo capture in progress can be restored after
        // the activity is recreated.
        PhotoHelper.init(getSelf(), savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // VideoHelper sees the permission result first, since it requests the permissions it needs
        // for picking or recording.
        videoProcessor.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public String getTitleText() {
        return "环球影城";
    }

    @Override
    public String getRightText() {
        return "提交";
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    /**
     * 退出评论确认提示框
     */
    private void showExitConfirm(View v) {
        PopupHelper.showConfirmWithButtons(getSelf(), "确定退出评论吗？",
                "已编辑内容将自动保存", null, null, null, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        exitActivity();
                    }
                });
    }

    @OnClick({R.id.tv_right, R.id.ll_protocol,R.id.tv_user_protocol,R.id.tv_img_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Submitting only shows a toast, and only after validateInput returns true.
            case R.id.tv_right://提交
                //判断是否满足条件并提示
                if (validateInput()) {
                    showToast("评价提交中");
                }
                break;
            case R.id.tv_user_protocol://用户使用协议
                openWebview("", AgreementUrls.userAgreementUrl);
                break;
            case R.id.tv_img_protocol://图片准则
                openWebview("","");
                break;
            case R.id.ll_protocol://协议
                // Tapping anywhere on the protocol row toggles the checkbox, not just the box
                // itself.
                cbLoginProtocol.setChecked(!cbLoginProtocol.isChecked());
                break;

        }
    }

    private boolean validateInput() {
        // Text made only of whitespace counts as empty after trimming, so it is rejected with a
        // prompt.
        if (StringUtils.isEmptyOrNullString(etContent.getText().toString().trim())) {//评价内容为空
            showToast("请输入评价内容");
            return false;
        }
        String content = etContent.getText().toString().trim();
        String star = Float.toString(ratingBar.getRating());
        imageUrls = "";
        // Only TYPE_PIC items contribute; video and add entries are skipped.
        for (int i = 0; i < mediaList.size(); i++) {
            EvaluateDntionImgBean item = mediaList.get(i);
            if (item.getType() == EvaluateDntionImgBean.Type.TYPE_PIC) {
                imageUrls += item.getUrl() + ",";
            }
        }
        if (!StringUtils.isEmptyOrNullString(imageUrls)) {
            // Drops the trailing comma, e.g. URLs a and b give "a,b," and then "a,b". No photos
            // leaves the string empty.
            if (imageUrls.substring(imageUrls.length() - 1).equals(",")) {
                imageUrls = imageUrls.substring(0, imageUrls.length() - 1);
            }
        }
        // The rating and the protocol checkbox are not checked, so any non-empty text passes.
        return true;
    }

    // 评论上传图片
    public class EvaluateUploadPicAdapter extends BaseQuickAdapter<EvaluateDntionImgBean, BaseViewHolder> {
        /**
         * With mediaList, refreshList keeps at most maxCount media items. Once the list reaches
         * maxCount + 1 entries, the add entry at the end is removed.
         */
        public int maxCount = 3;
        /**
         * Is mediaList itself, so refreshList's mData and items point to the same list.
         */
        private List<EvaluateDntionImgBean> items;

        public EvaluateUploadPicAdapter(BaseActivity mContext, List<EvaluateDntionImgBean> items) {
            super(R.layout.item_evaluate_pic, items);
            this.mContext = mContext;
            this.items = items;
        }

        @Override
        protected void convert(BaseViewHolder helper, EvaluateDntionImgBean item) {
            ImageView iv = helper.getView(R.id.iv);
            ImageView ivVideoTag = helper.getView(R.id.iv_video_tag);
            // Rows are reused, so the video badge is hidden first and shown again only for video
            // items.
            ivVideoTag.setVisibility(View.INVISIBLE);
            if (item.getType() == EvaluateDntionImgBean.Type.TYPE_PIC) {//图片
                ImageLoader.load2(mContext, item.getUrl(), iv);
            } else if (item.getType() == EvaluateDntionImgBean.Type.TYPE_VIDEO) {//视频
                ivVideoTag.setVisibility(View.VISIBLE);
                iv.setImageBitmap(StorageUtils.getThumbnail(item.getFilePath()));
            } else if (item.getType() == EvaluateDntionImgBean.Type.TYPE_CAMERA) {//添加按钮
                // The add entry uses a different drawable once the list holds media besides
                // itself.
                iv.setImageResource(items.size()>1?R.drawable.make_blue:R.drawable.ic_launcher_background);
            }
        }

        /**
         * 刷新图片列表
         *
         * @param mData
         */
        public void refreshList(List<EvaluateDntionImgBean> mData) {
            // An empty list short-circuits before items.get(-1) and is seeded with the add entry.
            // A list without the add entry at its end gets one again, e.g. after removing from a
            // full list.
            if (mData == null || mData.size() == 0 || items.get(items.size() - 1).getType() != EvaluateDntionImgBean.Type.TYPE_CAMERA) {
                mData.add(mData.size(), new EvaluateDntionImgBean(EvaluateDntionImgBean.Type.TYPE_CAMERA));
            }
            // Example: [pic, pic, pic, camera] has 4 entries, so the last index 3, the add entry,
            // is removed, leaving three photos and no add button.
            if (mData.size() >= maxCount + 1) {//超过最大数量时删除最后一个
                mData.remove(items.size() - 1);
            }
            // Scrolls to the last entry so a newly added item or the add button is in view.
            recyclerView.smoothScrollToPosition(mData.size() - 1);
        }
    }

    /**
     * RecyclerView的点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onPicItemClick(BaseQuickAdapter adapter, View view, int position) {
        EvaluateDntionImgBean item = (EvaluateDntionImgBean) mediaList.get(position);
        selectedPosition = position;
        if (item.getType() == EvaluateDntionImgBean.Type.TYPE_CAMERA) {//添加按钮
            // A video at index 0 sends the add entry straight to the camera, so only photos can be
            // added after a video. Otherwise the picker offers both kinds through videoProcessor.
            if (mediaList.get(0).getType() == EvaluateDntionImgBean.Type.TYPE_VIDEO) {
                //拍照
                PhotoHelper.takePhoto(getSelf(), null);
            } else {
                //弹出选择对话框
                PopupHelper.showPhotoPicker(this, videoProcessor).show();
            }
        } else {
            ImageView imageView = view.findViewById(R.id.iv);
            // The viewer gets the URLs of all media entries. The add entry is always last, so
            // position still points at the tapped item in that list.
            PopupHelper.showEvaluateImages(this, imageView, position, getImageUrls(mediaList));//展示全部照片
        }
    }

    //移除照片
    public void removeItem(int position, Object o) {
        mediaList.remove(position);
        // refreshList runs after removal. In a full list with no add entry it appends one, e.g.
        // [pic, pic, pic] minus index 1 becomes [pic, pic, camera].
        picAdapter.notifyDataSetChanged();
        picAdapter.refreshList(mediaList);
    }

    /**
     * 获取视频分辨率
     *
     * @param filePath
     * @return
     */
    public String getVideoResolution(String filePath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        // setDataSource throws IllegalArgumentException for a path it cannot open.
        media.setDataSource(filePath);
        String height = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度
        String width = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 视频宽度
        // A missing metadata key gives "null" in the result, e.g. "nullx720".
        return width + "x" + height;
    }

    /**
     * 获取图片URL集合
     *
     * @param mImages
     * @return
     */
    public List<Object> getImageUrls(List<EvaluateDntionImgBean> mImages) {
        List<Object> mList = new ArrayList<>();
        for (int i = 0; i < mImages.size(); i++) {
            // Add entries have no URL and are left out, so the returned list holds only uploaded
            // media.
            if (mImages.get(i).getType() != EvaluateDntionImgBean.Type.TYPE_CAMERA) {
                mList.add(mImages.get(i).getUrl());
            }
        }
        return mList;
    }

    protected void initRecyclerView() {
        // A horizontal layout; nested scrolling is off so the list does not take scroll gestures
        // from the surrounding NestedScrollView.
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getSelf(), RecyclerView.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        picAdapter = new EvaluateUploadPicAdapter(getSelf(), mediaList);
        //中间间隔
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils2.dip2px(getSelf(), 9.0f)));
        recyclerView.setAdapter(picAdapter);
        // On the empty list this seeds the add entry, so the first screen shows just the add
        // button.
        picAdapter.refreshList(mediaList);
        picAdapter.notifyDataSetChanged();
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            onPicItemClick(adapter, view, position);
        });
    }

    //打开网页
    public void openWebview(String title, String url) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // BaseWebviewActivity receives the title and url through the "title" and "url" extras.
        startActivityWithAnimation(intent, BaseWebviewActivity.class);
    }
}
