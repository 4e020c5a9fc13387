/*
 * Shows a two-level expandable ticket list: view type 0 is a TicketDetailOrderLevel0Item group row
 * and type 1 is a TicketDetailOrderLevel1Item child row. Tapping a group row expands or collapses
 * it through the base adapter's expand and collapse. Both levels pick rounded-corner backgrounds
 * from their first/last flags, so consecutive rows read as one card. Tapping a child's tv2 opens a
 * DntionSceneryNotePopup.
 */
package com.pf.palmplanet.ui.adapter.destination;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ScreenUtils2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.TicketDetailOrderLevel0Item;
import com.pf.palmplanet.model.dnation.TicketDetailOrderLevel1Item;
import com.pf.palmplanet.widget.popup.DntionSceneryNotePopup;

import java.util.List;

public class DntionTicketExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    BaseActivity activity;

    public DntionTicketExpandableItemAdapter(BaseActivity activity, List<MultiItemEntity> data) {
        super(data);
        this.activity = activity;

        // These type numbers must match each item's MultiItemEntity type, because convert casts
        // the item according to the view type.
        addItemType(0, R.layout.item_ticket_order_level0);
        addItemType(1, R.layout.item_ticket_order_level1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                TicketDetailOrderLevel0Item level0 = (TicketDetailOrderLevel0Item) item;

                View ll_title_gone = helper.getView(R.id.ll_title_gone);
                // The large title block is visible only on the first group.
                ll_title_gone.setVisibility(level0.isFirstHeader() ? View.VISIBLE : View.GONE);

                helper.setText(R.id.tv_section_title_large, level0.title)
                        .setText(R.id.tv_section_name, level0.subTitle)
                        .setImageResource(R.id.iv, level0.isExpanded() ? R.drawable.arrow_top_orange_circle : R.drawable.arrow_down_gray_circle);

                ViewGroup ll_section_root = helper.getView(R.id.ll_section_root);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                int top = 0;
                // For example, a lone group (both first and last) gets all four corners and a 12dp
                // top gap. A first group gets top corners and 12dp, a last group gets bottom
                // corners and 0, and a middle group gets a plain white fill and 0.
                if (level0.isFirstHeader() && level0.isLastHeader()) {
                    ll_section_root.setBackgroundResource(R.drawable.shape_bgwhite_c12);
                    top=12;
                } else if (level0.isFirstHeader()) {

                    ll_section_root.setBackgroundResource(R.drawable.shape_bgwhite_t12);
                    top=12;
                } else if (level0.isLastHeader()) {
                    ll_section_root.setBackgroundResource(R.drawable.shape_bgwhite_b12);
                    top=0;
                } else {
                    ll_section_root.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    top=0;
                }
                // New LinearLayout params are set on every bind, replacing any margin a recycled
                // row kept. They assume ll_section_root sits inside a LinearLayout.
                params.setMargins(0, ScreenUtils2.dip2px(activity, top), 0, 0);
                ll_section_root.setLayoutParams(params);


                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time rather than bind time, because
                        // expanding or collapsing earlier groups shifts adapter positions after
                        // this row was bound.
                        int pos = helper.getAdapterPosition();
                        if (level0.isExpanded()) {
                            collapse(pos, true); // 折叠
                        } else {
                            expand(pos, true); // 展开
                        }
                    }
                });

                break;
            case 1:
                TicketDetailOrderLevel1Item homeZZLevel1Item = (TicketDetailOrderLevel1Item) item;

                TextView tv2 = helper.getView(R.id.tv2);
                TextView tv_check_all = helper.getView(R.id.tv_check_all);

                // The check-all link appears only on a child flagged as last. The child background
                // follows the same first/last corner pattern, using 8-radius shapes on the f7
                // fill.
                tv_check_all.setVisibility(homeZZLevel1Item.isLastItem() ? View.VISIBLE : View.GONE);

                ViewGroup ll_content_root = helper.getView(R.id.ll_content_root);

                if (homeZZLevel1Item.isFirstItem() && homeZZLevel1Item.isLastItem()) {
                    ll_content_root.setBackgroundResource(R.drawable.shape_bgf7_c8);
                } else if (homeZZLevel1Item.isFirstItem()) {
                    ll_content_root.setBackgroundResource(R.drawable.shape_bgf7_t8);
                } else if (homeZZLevel1Item.isLastItem()) {
                    ll_content_root.setBackgroundResource(R.drawable.shape_bgf7_b8);
                } else {
                    ll_content_root.setBackgroundColor(activity.getResources().getColor(R.color.bg_f7));
                }
                tv2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DntionSceneryNotePopup popup = new DntionSceneryNotePopup(activity);
                        popup.showIfDismissed();
                    }
                });
                break;
        }
    }
}
