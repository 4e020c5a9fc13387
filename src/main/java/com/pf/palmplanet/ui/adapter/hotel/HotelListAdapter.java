/*
 * Binds each row of item_hotel_list by building three styled strings with SpanUtils: a title, an
 * old price and a new price. The String item is never read. Every row gets the same fixed text, so
 * only the number of items decides how many rows appear.
 */
package com.pf.palmplanet.ui.adapter.hotel;

import android.text.SpannableStringBuilder;

import cn.rallera.cplibrary.util.SpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;

import java.util.List;

public class HotelListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private BaseActivity activity;

    public HotelListAdapter(BaseActivity activity, List<String> data) {
        super(R.layout.item_hotel_list, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each style call follows the segment it belongs to. The name is at size 16 in font_19,
        // then the category is at size 13 in font_44.
        SpanUtils spanUtils1 = new SpanUtils(activity);
        spanUtils1.append("元素");
        spanUtils1.setForegroundColor(activity.getResources().getColor(R.color.font_19));
        spanUtils1.setFontSize(16, true);
        spanUtils1.append(" 经济型");
        spanUtils1.setForegroundColor(activity.getResources().getColor(R.color.font_44));
        spanUtils1.setFontSize(13, true);
        SpannableStringBuilder titleText = spanUtils1.create();

        // Old price: the currency sign is at size 10 in the hint colour, then the amount is at
        // size 18.
        SpanUtils spanUtils2 = new SpanUtils(activity);
        spanUtils2.append("￥");
        spanUtils2.setForegroundColor(activity.getResources().getColor(R.color.et_hint));
        spanUtils2.setFontSize(10, true);
        spanUtils2.append("199");
        spanUtils2.setFontSize(18, true);
        SpannableStringBuilder oldPrice = spanUtils2.create();

        // New price: the currency sign and amount are in red at sizes 10 and 18, followed by a
        // trailing 起 segment at size 10 in the hint colour.
        SpanUtils spanUtils3 = new SpanUtils(activity);
        spanUtils3.append("￥");
        spanUtils3.setForegroundColor(activity.getResources().getColor(R.color.font_red));
        spanUtils3.setFontSize(10, true);
        spanUtils3.append("199");
        spanUtils3.setFontSize(18, true);
        spanUtils3.append("起");
        spanUtils3.setForegroundColor(activity.getResources().getColor(R.color.et_hint));
        spanUtils3.setFontSize(10, true);
        SpannableStringBuilder newPrice = spanUtils3.create();

        // setText returns the holder, so the three views are filled in one chain.
        helper.setText(R.id.tv_title, titleText)
                .setText(R.id.tv_price_old, oldPrice)
                .setText(R.id.tv_price_new, newPrice)
        ;
    }
}
