/*
 * Bottom sheet that lists product entries with a row layout chosen by the benefit kind, plus
 * optional title and closing text. popupType does double duty: 0 selects the shared bottom layout
 * and enables dark or light theming, while any other value is itself used as the layout resource
 * id and gets a vertical LinearLayoutManager set in code. The constructor stores all inputs before
 * building the content. setTitles() has to be called before onCreate(), which reads title and
 * bottomText only once.
 */
package com.pf.palmplanet.widget.popup;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.common.BenefitType;
import com.pf.palmplanet.model.shopmall.BottomListBean;
import com.pf.palmplanet.ui.adapter.shopmall.ComPopBottomListAdapter;

import java.util.List;

/**
 * 商品详情的参数，服务，优惠券列表
 */
public class ProductBottomListPopup extends BottomPopupView {

    public ProductBottomListPopup(BaseActivity activity, List<BottomListBean> items, int popupType, BenefitType detailType) {
        super(activity);
        this.items = items;
        this.popupType = popupType;
        this.detailType = detailType;
        this.activity = activity;
        // addInnerContent() takes its layout from getImplLayoutId(), which reads popupType, so
        // popupType has to be assigned above this call.
        addInnerContent();
    }

    private BaseActivity activity;
    /**
     * Row layout for the adapter, set in onCreate() from detailType; it stays 0 for a kind the
     * switch does not list.
     */
    protected int layoutId;
    private ComPopBottomListAdapter adapter;
    protected List<BottomListBean> items;
    TextView titleView;
    TextView bottomView;
    protected int popupType;
    private String title, bottomText;
    BenefitType detailType;
    RecyclerView recyclerView;

    @Override
    protected void onCreate() {

        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        // Only a caller-supplied layout gets a layout manager here; the shared layout (popupType
        // 0) gets none in code.
        if (popupType != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }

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

        // A null or empty title hides the title view, and the same holds for the bottom text, so a
        // sheet built without setTitles() shows neither.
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
        // PARAM, SAFE and COUPON each pick their own row layout; the adapter also receives
        // detailType to bind the rows.
        switch (detailType) {
            case PARAM:
                layoutId = R.layout.item_product_detail_param;
                break;
            case SAFE:
                layoutId = R.layout.item_product_detail_safe;
                break;
            case COUPON:
                layoutId = R.layout.item_product_detail_coupon;
                break;

        }
        adapter = new ComPopBottomListAdapter(activity, items, layoutId, detailType);
        recyclerView.setAdapter(adapter);
        applyTheme();

    }


    protected void applyTheme() {
        if (popupType == 0) {
            if (popupInfo.isDarkTheme) {
                applyDarkTheme();
            } else {
                applyLightTheme();
            }
        }
    }

    /**
     * Returns this so it can be chained after the constructor; values set after onCreate() has run
     * are not displayed.
     */
    public ProductBottomListPopup setTitles(String title, String bottomText) {
        this.title = title;
        this.bottomText = bottomText;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        // Example: popupType 0 gives popup_common_bottom, while a popupType equal to some layout
        // id gives that layout.
        return popupType == 0 ? R.layout.popup_common_bottom : popupType;
    }

    /**
     * Title and bottom text turn white on the dark theme and dark on the light theme; applyTheme()
     * reaches these only when popupType is 0.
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
