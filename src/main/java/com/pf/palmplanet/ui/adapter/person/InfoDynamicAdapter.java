/*
 * Shows paged dynamic messages with avatar, picture, content and time, and colours the content by
 * read status. A click jumps to the message target and then asks the server to mark the message
 * read. On success the returned status is stored on the item and the whole list redraws, so
 * convert picks the read colour for that row.
 */
package com.pf.palmplanet.ui.adapter.person;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.mine.DynamicReadBean;
import com.pf.palmplanet.model.mine.InfoDynamicPagesBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.util.DateUtil;
import com.pf.palmplanet.util.ImageLoader;

import java.util.List;

/**
 * 获取动态消息-分页
 */
public class InfoDynamicAdapter extends BaseQuickAdapter<InfoDynamicPagesBean.DataBean.RecordsBean, BaseViewHolder> {
    private BaseActivity activity;

    public InfoDynamicAdapter(BaseActivity activity, List<InfoDynamicPagesBean.DataBean.RecordsBean> list) {
        super(R.layout.item_info_dynamic, list);
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> {
            InfoDynamicPagesBean.DataBean.RecordsBean bean = list.get(position);
            // The jump does not wait for the read request, so a failed request only leaves the
            // colour unchanged.
            BaseActivity.jump(activity, bean.getType(), bean.getJumpUrl(), bean.getUuuid());
            updateReadStatus(bean);
        });
    }

    /**
     * 更新消息已读
     *
     * @param item 被点击的消息
     */
    private void updateReadStatus(InfoDynamicPagesBean.DataBean.RecordsBean item) {
        PalmPlanetApi.getDynamicRead(item.getDynamicId()).subscribe(new BaseSubscriber<DynamicReadBean>(activity) {
            @Override
            protected void onSuccess(DynamicReadBean entity) {
                // The server's status is written into the record itself, which convert reads on
                // the next bind.
                item.setStatus(entity.getData().getStatus());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, InfoDynamicPagesBean.DataBean.RecordsBean item) {
        ImageLoader.loadCached(item.getAvatar(), (ImageView) holder.getView(R.id.iv));
        ImageLoader.loadCached(item.getMainPicture(), (ImageView) holder.getView(R.id.iv_main));
        // Status "1" gives font_6c; any other value, null included, gives font_19.
        int fontColor = activity.getResources().getColor("1".equals(item.getStatus()) ? R.color.font_6c : R.color.font_19);
        holder.setText(R.id.tv_title, item.getContent())
                .setText(R.id.tv_time, DateUtil.formatDate(Long.valueOf(item.getDate())))
                .setTextColor(R.id.tv_title, fontColor);
    }
}
