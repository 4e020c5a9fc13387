/*
 * A sectioned list of choices in which each non-header row belongs to a group named by its key,
 * and tapping a row makes it the one checked row of its group. The click listener set in the
 * constructor calls selectItem. selectItem unchecks the rest of the group through clearChecked,
 * records the tapped row's value and row in two maps keyed by group, and redraws the list. convert
 * then paints each row's colours and icon from its checked flag. Callers read the choices back
 * through getSelectedValues and getSelectedSections.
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
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.customization.MadeCreateJneyBean;
import com.pf.palmplanet.model.customization.MadeCreateJneySection;
import com.pf.palmplanet.util.HomeViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MadeCreateJourneyAdapter extends
		BaseSectionQuickAdapter<MadeCreateJneySection, BaseViewHolder> {

	/**
	 * Used for colour resources and dp-to-pixel conversion while binding rows.
	 */
	protected BaseActivity activity;
	/**
	 * Click positions are used as indexes into this list, and clearChecked walks it to find rows
	 * of a group.
	 */
	private List<MadeCreateJneySection> sections;
	/**
	 * Holds one entry per group key: the value of the row last tapped in that group. A second tap
	 * in the same group replaces the entry.
	 */
	private Map<String, String> selectedValues = new HashMap<>();
	/**
	 * Keyed the same way as selectedValues, but holds the whole row so callers can get back at its
	 * bean.
	 */
	private Map<String, MadeCreateJneySection> selectedSections = new HashMap<>();

	public MadeCreateJourneyAdapter(BaseActivity mContext, List<MadeCreateJneySection> data) {
		super(R.layout.item_made_create_content, R.layout.item_made_create_section, data);
		this.sections = data;
		this.mContext = mContext;
		this.activity = mContext;

		setOnItemClickListener((adapter, view, position) -> {
			selectItem(adapter, view, position);
		});
	}

	/**
	 * 选中
	 */
	private void selectItem(BaseQuickAdapter adapter, View view, int position) {
		// The click position indexes sections directly, and header rows are ignored.
		MadeCreateJneySection enjoySection = sections.get(position);
		if (!enjoySection.isHeader) {
			MadeCreateJneyBean bean = enjoySection.t;
			// Clearing must come before setChecked(true): the tapped row shares the key, so
			// clearing afterwards would uncheck it again.
			clearChecked(enjoySection.getKey());
			selectedValues.put(enjoySection.getKey(), bean.getValue());
			selectedSections.put(enjoySection.getKey(), enjoySection);
			LogUtils.info("", "mapSelect=" + selectedValues);
			bean.setChecked(true);
			// A full refresh is used because the previously checked row of the group can be at any
			// position.
			notifyDataSetChanged();
		}
	}

	/**
	 * 清除选中状态
	 */
	private void clearChecked(String key) {
		// A null or empty key becomes "" so the equals call below cannot throw on null.
		key = StringUtils.isEmptyOrNullString(key) ? "" : key;
		for (int i = 0; i < sections.size(); i++) {
			MadeCreateJneySection enjoySection = sections.get(i);
			// Only non-header rows whose key matches are unchecked, so other groups keep their
			// choice.
			if (!enjoySection.isHeader && key.equals(enjoySection.getKey())) {
				MadeCreateJneyBean bean = enjoySection.t;
				bean.setChecked(false);
			}
		}
	}

	@Override
	protected void convert(BaseViewHolder helper, MadeCreateJneySection item) {
		MadeCreateJneyBean bean = item.t;
		LinearLayout llContent = helper.getView(R.id.ll_made_content);
		TextView tvContent = helper.getView(R.id.tv_content);
		ImageView ivLeft = helper.getView(R.id.iv_left);
		ImageView ivRight = helper.getView(R.id.iv_right);
		ivRight.setVisibility(View.GONE);
		// The icon is shown only when both resource ids are positive. Otherwise it is hidden and
		// cleared so a reused holder does not show the previous row's icon.
		if (bean.getIconChecked() > 0 && bean.getIconNormal() > 0) {
			ivLeft.setVisibility(View.VISIBLE);
			ivLeft.setImageResource(bean.isChecked() ? bean.getIconChecked() : bean.getIconNormal());
		} else {
			ivLeft.setVisibility(View.GONE);
			ivLeft.setImageDrawable(null);
		}

		if (bean.isChecked()) {
			tvContent.setTextColor(activity.getResources().getColor(R.color.white));
			llContent.setBackgroundResource(R.drawable.shape_bgmain_c5);
		} else {
			tvContent.setTextColor(activity.getResources().getColor(R.color.font_6c));
			llContent.setBackgroundResource(R.drawable.shape_bgf7_c5);
		}

		// Margins of 5dp on every side are set again on each bind.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int margin = ScreenUtils2.dip2px(activity, 5);
		params.setMargins(margin, margin, margin, margin);
		llContent.setLayoutParams(params);

		helper.setText(R.id.tv_content, bean.getName());
	}

	@Override
	protected void convertHead(BaseViewHolder helper, MadeCreateJneySection item) {
		// A null or empty header is shown as empty text.
		helper.setText(R.id.tv_header, StringUtils.isEmptyOrNullString(item.header) ? "" : item.header);
		TextView tvHeader = helper.getView(R.id.tv_header);
		tvHeader.setPadding(ScreenUtils2.dip2px(activity, 5), ScreenUtils2.dip2px(activity, 10), 0, 0);
		HomeViewHelper.setTextBold(tvHeader,true);
	}

	public Map<String, String> getSelectedValues() {
		return selectedValues;
	}

	/**
	 * Returns a list of zero or one element: the row last tapped for the given key, or nothing if
	 * that group has no choice yet.
	 */
	public List<MadeCreateJneySection> getSelectedSections(String enjoySection) {
		List<MadeCreateJneySection> sections = new ArrayList<>();
		if (selectedSections.get(enjoySection) != null) {
			sections.add(selectedSections.get(enjoySection));
		}
		return sections;
	}

}
