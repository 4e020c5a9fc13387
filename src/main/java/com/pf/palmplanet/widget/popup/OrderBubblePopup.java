/*
 * Shows a bubble attached to an anchor that lists order action buttons by title. A tap on a row
 * closes the bubble first and then passes the adapter, view and position on to the caller's
 * listener.
 */
package com.pf.palmplanet.widget.popup;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.OrderButtonsBean;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

import java.util.List;

public class OrderBubblePopup extends BubbleAttachPopupView {
        private List<OrderButtonsBean> buttons;
        private BaseActivity activity;
    private BaseQuickAdapter.OnItemClickListener listener;

        /**
         * The button list is handed to the adapter only when onCreate runs. The listener may be
         * null, in which case a tap only closes the bubble.
         */
        public OrderBubblePopup(BaseActivity activity, List<OrderButtonsBean> buttons, BaseQuickAdapter.OnItemClickListener listener) {
            super(activity);
            this.activity=activity;
            this.buttons = buttons;
            this.listener=listener;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            DividerDecoration itemDecoration=new DividerDecoration(activity);
            // A divider is drawn under the last button as well.
            itemDecoration.setShowLastDivider(true);
            recyclerView.addItemDecoration(itemDecoration);
            MyAdapter adapter = new MyAdapter(activity, buttons);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The popup is dismissed before the caller's listener runs, so the listener
                    // acts with the bubble already closing.
                    dismiss();
                    if(listener!=null)listener.onItemClick(adapter,view,position);
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_bubble_attach_popup;
        }



        public  class MyAdapter extends BaseQuickAdapter<OrderButtonsBean, BaseViewHolder> {

            public MyAdapter(BaseActivity mContext, List<OrderButtonsBean> data) {
                super(R.layout.item_tv, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, OrderButtonsBean item) {
                // Each row shows only the button's title, and the position given to the listener
                // indexes the same list.
                helper.setText(R.id.tv,item.getTitle());
            }
        }
    }
