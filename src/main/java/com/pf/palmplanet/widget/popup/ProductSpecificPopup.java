/*
 * Bottom sheet listing product specification entries between a fixed header and a fixed footer, in
 * the shared bottom layout on a white background drawable. The constructor stores the list and the
 * activity and builds the content. onCreate() then inflates the header and footer, adds them to a
 * ProductSpecificAdapter over the entries, and fills the optional title and bottom text stored
 * earlier through setTitles().
 */
package com.pf.palmplanet.widget.popup;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.BottomListBean;
import com.pf.palmplanet.ui.adapter.shopmall.ProductSpecificAdapter;

import java.util.List;

/**
 * 规格&型号弹窗
 */
public class ProductSpecificPopup extends BottomPopupView {

    public ProductSpecificPopup(BaseActivity activity, List<BottomListBean> items) {
        super(activity);
        this.items = items;
        this.activity = activity;
        addInnerContent();
    }

    private BaseActivity activity;
    private ProductSpecificAdapter adapter;
    protected List<BottomListBean> items;
    TextView titleView;
    TextView bottomView;
    private String title, bottomText;
    RecyclerView recyclerView;

    @Override
    protected void onCreate() {

        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        // The recycler's parent is passed only so the inflated views get matching layout params;
        // attachToRoot false leaves them unattached until the adapter takes them.
        View headerView = activity.getLayoutInflater().inflate(R.layout.header_product_detail_specific, (ViewGroup) recyclerView.getParent(), false);
        View footerView = activity.getLayoutInflater().inflate(R.layout.footer_product_detail_specific, (ViewGroup) recyclerView.getParent(), false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundResource(R.drawable.shape_bgwhite_t20);
        titleView = findViewById(R.id.tv_title);
        bottomView = findViewById(R.id.tv_bottom);
        // The bottom text acts as a close button.
        if (bottomView != null) {
            bottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // A null or empty title or bottom text hides that view; setTitles() must run before
        // onCreate() for the text to appear.
        if (titleView != null) {
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
        }
        if (bottomView != null) {
            if (TextUtils.isEmpty(bottomText)) {
                bottomView.setVisibility(View.GONE);
            } else {
                bottomView.setText(bottomText);
            }
        }

        adapter = new ProductSpecificAdapter(activity, items);
        // Header and footer go into the adapter, so they scroll with the entries as the first and
        // last rows.
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);
        applyTheme();

    }


    protected void applyTheme() {
        if (getImplLayoutId() == 0) {
            if (popupInfo.isDarkTheme) {
                applyDarkTheme();
            } else {
                applyLightTheme();
            }
        }
    }

    /**
     * Chainable; stores the texts that onCreate() reads once.
     */
    public ProductSpecificPopup setTitles(String title, String bottomText) {
        this.title = title;
        this.bottomText = bottomText;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_common_bottom;
    }

    /**
     * White text for the dark theme here, dark text in applyLightTheme() below.
     */
    @Override
    protected void applyDarkTheme() {
        super.applyDarkTheme();
        titleView.setTextColor(getResources().getColor(R.color._xpopup_white_color));
        if (bottomView != null) {
            bottomView.setTextColor(getResources().getColor(R.color._xpopup_white_color));

        }

    }

    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();

        titleView.setTextColor(getResources().getColor(R.color._xpopup_dark_color));
        if (bottomView != null) {
            bottomView.setTextColor(getResources().getColor(R.color._xpopup_dark_color));
        }

    }
}
