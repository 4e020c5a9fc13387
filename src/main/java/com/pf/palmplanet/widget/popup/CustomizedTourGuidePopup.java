/*
 * Centered guide popup that lists fixed steps for building a custom trip, each with optional text
 * and an optional picture. The constructor builds the tips and collects every non-empty image URL
 * into imageUrls. Tapping a picture opens an image viewer over imageUrls, starting at the tapped
 * row's position. The list scrolls inside a popup capped at three quarters of the screen height.
 */
package com.pf.palmplanet.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.customization.MadeTipDialogBean;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.PopupHelper;

import java.util.ArrayList;

/**
 * 定制行程的操作指引弹窗
 */
public class CustomizedTourGuidePopup extends CenterPopupView {

    /**
     * The adapter's data; fixed after the constructor, so its indices stay stable.
     */
    ArrayList<MadeTipDialogBean> tips = new ArrayList<>();

    private Context context;
    /**
     * Rows without an image are skipped here. Because the only such tip is last, row position i
     * and imageUrls index i match for every row with a picture. An image-less tip placed earlier
     * would shift that mapping.
     */
    private ArrayList<Object> imageUrls = new ArrayList<>();

    public CustomizedTourGuidePopup(Context context) {
        super(context);
        this.context = context;

        tips.add(new MadeTipDialogBean("1.选择您的出发地和目的地（目的地最多可选择3个）",
                "https://media.example/2021Activity/travel/%E5%9B%BE%E7%89%871.png"));
        // This step has an image and no title, so only its picture is shown.
        tips.add(new MadeTipDialogBean("","https://media.example/2021Activity/travel/%E5%9B%BE%E7%89%87%202.png"));
        tips.add(new MadeTipDialogBean("2.选择您的出行方式（最多同时选择2项，自驾仅可单选）",
                "https://media.example/2021Activity/travel/%E5%9B%BE%E7%89%87%203.png"));
        tips.add(new MadeTipDialogBean("3.选择出行旅游的主题（最多同时选择2项，度假仅可单选）",
                "https://media.example/2021Activity/travel/%E5%9B%BE%E7%89%87%204.png"));
        tips.add(new MadeTipDialogBean("4.选择出行旅游的天数（仅可选择一项）",
                "https://media.example/2021Activity/travel/%E5%9B%BE%E7%89%87%205.png"));
        tips.add(new MadeTipDialogBean("5.选择您的经济偏好（仅可选择一项）",
                "https://media.example/2021Activity/travel/%E5%9B%BE%E7%89%87%206.png"));
        tips.add(new MadeTipDialogBean("6.选择的您的预算范围（仅可选择一项）",
                "https://media.example/2021Activity/travel/%E5%9B%BE%E7%89%87%207.png"));
        tips.add(new MadeTipDialogBean("7.最后点击“生成行程”即可",
                "https://media.example/2021Activity/travel/%E5%9B%BE%E7%89%87%209.png"));
        // Text only; it has no picture and adds nothing to imageUrls.
        tips.add(new MadeTipDialogBean("8.如有问题，欢迎在个人中心【帮助反馈】告知我们",""));

        // 预览
        for (int i = 0; i < tips.size(); i++)
            if (!StringUtils.isEmptyOrNullString(tips.get(i).getImg()))
                    imageUrls.add(tips.get(i).getImg());
    }

    @Override
    protected int getMaxHeight() {
        // For a 2000px-tall screen this gives (int)(2000 * 0.75) = 1500px.
        return (int)(XPopupUtils.getScreenHeight(getContext())*.75f);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = this.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        TipAdapter adapter = new TipAdapter(tips);
        recyclerView.setAdapter(adapter);

        this.findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_customized_tour_guide;
    }

    private class TipAdapter extends BaseQuickAdapter<MadeTipDialogBean, BaseViewHolder>
    {

        public TipAdapter(ArrayList<MadeTipDialogBean> data) {
            super(R.layout.item_popup_customized_tour_guide, data);
        }

        private void onImageClick(ImageView iv, BaseViewHolder baseViewHolder, View view) {
            // The row's layout position is the viewer's start index; see imageUrls for why the two
            // line up.
            PopupHelper.showImageViewer(context, iv, imageUrls,baseViewHolder.getLayoutPosition());
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MadeTipDialogBean ele) {
            ImageView iv = baseViewHolder.getView(R.id.iv);
            TextView tv = baseViewHolder.getView(R.id.tv);

            tv.setText(ele.getTitle());
            // Empty titles and empty images are hidden with GONE, so they take no space.
            tv.setVisibility(StringUtils.isEmptyOrNullString(ele.getTitle())?View.GONE:View.VISIBLE);
            iv.setVisibility(StringUtils.isEmptyOrNullString(ele.getImg()) ? View.GONE : View.VISIBLE);
            ImageLoader.loadCached(ele.getImg(), iv);
            iv.setOnClickListener(view -> {
                onImageClick(iv,baseViewHolder,view);
            });
        }

    }
}
