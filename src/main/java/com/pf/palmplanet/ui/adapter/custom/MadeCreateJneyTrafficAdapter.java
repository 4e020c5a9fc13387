/*
 * Manages the choice of travel mode on the journey customization screen, with the same selection
 * rules as the theme adapter. Items marked alone are single choices that clear every item with the
 * same key and all multi-select picks. Other items are multi-select up to their section's max, and
 * picking one first drops any single choice. Each click redraws all rows; unlike the theme
 * adapter, it does not notify the activity. When a row is bound, its text color, icon and
 * background follow the checked state, and the last row gets a left margin. getSelectedMap and
 * getSelectedSections report the single choice if there is one, and the multi-select list
 * otherwise.
 */
package com.pf.palmplanet.ui.adapter.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.customization.MadeCreateJneyBean;
import com.pf.palmplanet.model.customization.MadeCreateJneySection;
import com.pf.palmplanet.ui.activity.customization.MadeMyJourneyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 定制之行程偏好之交通方式适配器
 */
public class MadeCreateJneyTrafficAdapter extends BaseQuickAdapter<MadeCreateJneySection, BaseViewHolder> {
    private MadeMyJourneyActivity activity;
    private List<MadeCreateJneySection> sections;
    /**
     * Multi-select picks in the order they were clicked. They are used only while checkedSection
     * is null.
     */
    private List<MadeCreateJneySection> checkedSections = new ArrayList<>();
    /**
     * The current single choice, or null when there is none.
     */
    private MadeCreateJneySection checkedSection;

    public MadeCreateJneyTrafficAdapter(MadeMyJourneyActivity activity, List<MadeCreateJneySection> sections) {
        super(R.layout.item_made_traffic, sections);
        this.activity = activity;
        this.sections = sections;
        setOnItemClickListener((adapter, view, position) -> {

            onItemClick(adapter, view, position);

        });
    }

    /**
     * Unchecking removes the item from the list. Checking first clears any single choice, then
     * adds the item only below max. For example, with max 2 and two picks held, a third tap shows
     * the toast and tip and changes nothing.
     */
    private void toggleMultiSelect(MadeCreateJneySection data, MadeCreateJneyBean item) {
        int max = data.getMax();
        //如果是取消
        if (item.isChecked()) {
            item.setChecked(false);
            checkedSections.remove(data);
        } else {
            //如果已选中单选项，则取消它
            if (null != checkedSection) {
                ((MadeCreateJneyBean) checkedSection.t).setChecked(false);
                checkedSection = null;
            }
            //多选
            //如果已满
            if (checkedSections.size() >= max) {
                activity.showToast("最多只能添加2个出行方式");
                activity.tvTrafficTip.setVisibility(View.VISIBLE);
                // The tip text is fixed and does not reflect the section's actual max.
                activity.tvTrafficTip.setText("*最多只能添加2个出行方式/自驾不支持与其他交通并存");
            } else {
                item.setChecked(true);
                checkedSections.add(data);
            }
        }
    }

    /**
     * Clears the multi-select list and the single choice. Checked flags are then reset only for
     * items sharing data's key.
     */
    private void toggleSingleSelect(MadeCreateJneySection data, MadeCreateJneyBean item) {
        checkedSection = null;
        checkedSections.clear();
        //如果是取消
        if (item.isChecked()) {
            //设置未选中
            clearCheckedByKey(data.getKey());
        } else {
            //取消同 key 的选中
            clearCheckedByKey(data.getKey());
            //单选
            item.setChecked(true);
            checkedSection = data;

            activity.tvTrafficTip.setVisibility(View.VISIBLE);
            activity.tvTrafficTip.setText("*最多只能添加2个出行方式/自驾不支持与其他交通并存");
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes sections, which includes header entries, so headers are filtered out
        // just below.
        MadeCreateJneySection data = sections.get(position);
        if (data.isHeader) {
            return;
        }
        MadeCreateJneyBean item = data.t;
        if (item.isAlone()) {
            toggleSingleSelect(data, item);

        } else {
            toggleMultiSelect(data, item);


        }
        notifyDataSetChanged();

    }

    /**
     * 取消该 key 下的所有选中
     */
    private void clearCheckedByKey(String key) {
        // A null or empty key is treated as "", so it matches only items whose key is exactly "".
        if (StringUtils.isEmptyOrNullString(key)) {
            key = "";
        }
        //设置未选中
        for (int i = 0; i < sections.size(); i++) {
            MadeCreateJneySection data = sections.get(i);
            if (data.isHeader) {
                continue;
            }

            if (key.equals(data.getKey())) {
                MadeCreateJneyBean item = data.t;
                item.setChecked(false);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MadeCreateJneySection item) {
        if (item.isHeader) {
            return;
        }

        MadeCreateJneyBean data = item.t;

        LinearLayout llRoot = helper.getView(R.id.ll_root);
        ImageView ivLeft = helper.getView(R.id.iv_left);
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(data.getName());
        // The checked state picks the white or grey text, the checked or normal icon, and the
        // checked or normal background.
        if (data.isChecked()) {
            tvContent.setTextColor(activity.getResources().getColor(R.color.white));
            ivLeft.setImageResource(data.getIconChecked());
            llRoot.setBackgroundResource(data.getBgChecked());

        } else {
            tvContent.setTextColor(activity.getResources().getColor(R.color.font_6c));
            ivLeft.setImageResource(data.getIconNormal());
            llRoot.setBackgroundResource(data.getBgNormal());
        }


        View line = helper.getView(R.id.line);
        // Both branches set GONE, so the divider is hidden on every row.
        if (helper.getLayoutPosition() < sections.size() - 2) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.GONE);
        }

        // -1 is MATCH_PARENT for the width, and the height is 34dp converted to pixels. Only the
        // row at the last index of sections, which includes headers, gets a 9dp left margin.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(-1, ScreenUtils2.dip2px(activity, 34));
        if (helper.getLayoutPosition() == sections.size() - 1) {
            linearParams.setMargins(ScreenUtils2.dip2px(activity, 9), 0, 0, 0);
        } else {
            linearParams.setMargins(0, 0, 0, 0);

        }
        llRoot.setLayoutParams(linearParams);
    }

    /**
     * 获取选中项
     */
    public Map<String, List<String>> getSelectedMap() {
        // Like the theme adapter, this maps one key to its values, with the key taken from the
        // first multi pick. With nothing picked, an empty map is returned.
        Map<String, List<String>> traffic = new HashMap<>();
        List<String> params = new ArrayList<>();
        if (null != checkedSection) {
            String key = checkedSection.getKey();
            MadeCreateJneyBean item = checkedSection.t;
            params.add(item.getValue());
            traffic.put(key, params);
        } else {
            if (checkedSections.size() > 0) {
                String key = checkedSections.get(0).getKey();
                for (int i = 0; i < checkedSections.size(); i++) {
                    MadeCreateJneySection model = checkedSections.get(i);
                    MadeCreateJneyBean item = model.t;
                    params.add(item.getValue());

                }
                traffic.put(key, params);
            }
        }
        LogUtils.info("","出行方式选择＝" + traffic);
        return traffic;
    }

    /**
     * 获取选中项集合
     */
    public List<MadeCreateJneySection> getSelectedSections() {
        // A new list is built on each call, holding either the single choice or all multi-select
        // picks.
        List<MadeCreateJneySection> selected = new ArrayList<>();
        if (null != checkedSection) {
            selected.add(checkedSection);
        } else {
            if (checkedSections.size() > 0) {
                selected.addAll(checkedSections);

            }
        }
        return selected;
    }
}
