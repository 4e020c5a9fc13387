/*
 * Manages the travel-theme choice on the journey customization screen. Its list mixes header
 * entries, which are skipped on click and on bind, with theme items. An item marked alone works as
 * a single choice: picking it drops all multi-select picks, unchecks every item with the same key,
 * and records the item in checkedSection. Other items are multi-select up to their section's max,
 * and picking one first drops any single choice. After each click the rows are redrawn and the
 * activity is told whether a single choice is held. getSelectedMap and getSelectedSections report
 * the single choice if there is one, and the multi-select list otherwise.
 */
package com.pf.palmplanet.ui.adapter.custom;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.customization.MadeCreateJneyBean;
import com.pf.palmplanet.model.customization.MadeCreateJneySection;
import com.pf.palmplanet.ui.activity.customization.MadeMyJourneyActivity;
import com.pf.palmplanet.util.HomeViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 定制之行程偏好其他条件适配器
 */
public class MadeCreateJneyThemeAdapter extends BaseQuickAdapter<MadeCreateJneySection, BaseViewHolder> {
    /**
     * Holds the current single choice, or null when there is none. It is public, so outside code
     * can also read or change it.
     */
    public MadeCreateJneySection checkedSection;
    private MadeMyJourneyActivity activity;
    private List<MadeCreateJneySection> sections;
    /**
     * Multi-select picks in the order they were clicked. They are ignored while checkedSection is
     * set.
     */
    private List<MadeCreateJneySection> checkedSections = new ArrayList<>();

    public MadeCreateJneyThemeAdapter(MadeMyJourneyActivity activity, List<MadeCreateJneySection> sections) {
        super(R.layout.item_made_jney_theme, sections);
        this.activity = activity;
        this.sections = sections;
        setOnItemClickListener((adapter, view, position) -> {

            onItemClick(activity, adapter, view, position);


        });

    }

    /**
     * A checked item is unchecked and removed from the list. An unchecked item first clears any
     * single choice, then is added only if fewer than max picks are held. For example, with max 2
     * and two picks already held, a third tap shows the tip and toast and changes nothing.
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
                activity.tvThemeTip.setVisibility(View.VISIBLE);
                // The tip text is fixed and does not reflect the section's actual max.
                activity.tvThemeTip.setText("*度假不支持与其他旅游主题并存/最多添加2个旅游主题");
                activity.showToast("最多添加2个旅游主题");
            } else {
                item.setChecked(true);
                checkedSections.add(data);
            }
        }
    }

    /**
     * checkedSections is emptied here, but items' checked flags are reset only for entries whose
     * key matches data's key. Tapping a checked single item clears that key and leaves no choice
     * held.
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


            activity.tvThemeTip.setVisibility(View.VISIBLE);
            activity.tvThemeTip.setText("*度假不支持与其他旅游主题并存/最多添加2个旅游主题");
        }
    }

    private void onItemClick(MadeMyJourneyActivity activity, BaseQuickAdapter adapter, View view, int position) {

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



        // true only while a single choice is held after this click.
        activity.setSectionsVisible(null != checkedSection ? true : false);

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
        helper.setText(R.id.tv_name_cn, data.getName())
                .setText(R.id.tv_name_en, data.getThemeShowValue());
        LinearLayout llRoot = helper.getView(R.id.ll_root);
        LinearLayout llCheckBg = helper.getView(R.id.ll_check_bg);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The checked icon is always set, and only its visibility follows the checked state. The
        // root background comes from getIconNormal.
        ivIcon.setImageResource(data.getIconChecked());
        llRoot.setBackgroundResource(data.getIconNormal());

        if (data.isChecked()) {
            ivIcon.setVisibility(View.VISIBLE);
            // Color.parseColor throws IllegalArgumentException if bgColor is not a valid color
            // string.
            llCheckBg.setBackground(HomeViewHelper.createRoundedDrawable(activity, Color.parseColor(data.getBgColor())));

        } else {
            ivIcon.setVisibility(View.GONE);
            llCheckBg.setBackground(null);
        }

    }

    /**
     * 获取选中项
     */
    public Map<String, List<String>> getSelectedMap() {
        // All values are stored under one key. For multi picks that key is taken from the first
        // pick; for example, picks with values "x" and "y" under key "theme" give {theme=[x, y]}.
        // With nothing picked, an empty map is returned.
        Map<String, List<String>> theme = new HashMap<>();
        List<String> params = new ArrayList<>();
        if (null != checkedSection) {
            String key = checkedSection.getKey();
            MadeCreateJneyBean item = checkedSection.t;
            params.add(item.getValue());
            theme.put(key, params);
        } else {
            if (checkedSections.size() > 0) {
                String key = checkedSections.get(0).getKey();
                for (int i = 0; i < checkedSections.size(); i++) {
                    MadeCreateJneySection model = checkedSections.get(i);
                    MadeCreateJneyBean item = model.t;
                    params.add(item.getValue());

                }
                theme.put(key, params);
            }
        }

        LogUtils.info("","主题选择＝" + theme);
        return theme;
    }

    /**
     * 获取选中项集合
     */
    public List<MadeCreateJneySection> getSelectedSections() {
        // A new list is built on each call, so changing it does not affect the adapter's
        // selection.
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
