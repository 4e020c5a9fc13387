/*
 * Abstract base for product detail screens with a title bar that changes style on scroll and a tab
 * strip. During initData it looks up the title and scroll views, lets the subclass build its
 * content, then installs scroll and touch listeners on the scroll view. Scrolling past a threshold
 * switches the bar from a transparent style with white icons to a white background with dark icons
 * and a visible tab strip, fading it in. Each scroll event also reaches the subclass through
 * onScrollChanged while canHandleScroll is true.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import cn.rallera.cplibrary.util.ScreenUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;

import com.flyco.tablayout.CommonTabLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.ui.adapter.hotel.HotelRecomdAroundAdapter;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;
import com.pf.palmplanet.widget.popup.TextHintView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :含tab页的产品详情基类
 */
public abstract class BaseProductDetailPageActivity extends BaseRecyclerListActivity {


    NestedScrollView nestedScrollView;
    LinearLayout rootLayout;
    ImageView titleLeftImage;
    TextView titleText;
    ImageView titleRightLeftImage;
    ImageView titleRightCenterImage;

    ImageView titleRightImage;
    CommonTabLayout topTabLayout;

    private String[] tabTitles = {"景点", "酒店", "美食", "购物"};
    /**
     * Shared with the recommendation adapter; initRecyclerView appends ten placeholder entries on
     * each call, so a second call leaves twenty.
     */
    protected List<String> items = new ArrayList<>();
    int titleBarHeight;

    @Override
    public void initData() {
        titleBarHeight = ScreenUtils2.dip2px(getSelf(), 90) + ScreenUtil.getStatusBarHeight(getSelf());
        super.initData();
        // Views are looked up before initContent and initScrollListener, because the listener
        // setup uses rootLayout, topTabLayout and nestedScrollView directly and would hit nulls if
        // binding came later.
        bindViews();
        initContent();
        // 211 is a height in dp, converted to pixels inside the scroll listener and used as the
        // divisor for the title bar fade.
        initScrollListener(getSelf(), 211);



    }




    @Override
    protected int getRightIconRes() {
        return R.drawable.more_white;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Receives the clicks wired by the generated binder and dispatches on view id; of the three
     * cases, only the note button produces visible output.
     */
    @OnClick({R.id.iv_title_r_left, R.id.iv_title_r_center, R.id.iv_note})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_r_left:
                break;
            case R.id.iv_title_r_center:
                break;

            case R.id.iv_note:
               showToast("去旅拍");
                break;
        }
    }

    /**
     * Subclass layouts must contain all these ids, because updateTitleStyle and initScrollListener
     * use the results without null checks.
     */
    protected void bindViews() {

        nestedScrollView = findViewById(R.id.nestScrollView);

        rootLayout = findViewById(R.id.root);
        titleLeftImage = findViewById(R.id.iv_title_left);
        titleText = findViewById(R.id.tv_title);

        titleRightLeftImage = findViewById(R.id.iv_title_r_left);
        titleRightCenterImage = findViewById(R.id.iv_title_r_center);
        titleRightImage = findViewById(R.id.iv_title_right);

        LinearLayout rightLayout=findViewById(R.id.ll_title_right);



        topTabLayout = findViewById(R.id.tl_top);

    }

    protected abstract void initContent();

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    protected void initRollPager(final RollPagerView rollPagerView) {
        if (rollPagerView != null) {
            rollPagerView.setHintView(new TextHintView(getSelf()));
        }

    }

    public void onRollPagerReady(RollPagerView rollPagerView) {
    }


    /**
     * Fills tabView with selectable tabs from tabTitles, seeds items with ten empty entries, and
     * shows them in a horizontal list with 9dp spacing through the hotel recommendation adapter.
     */
    protected void initRecyclerView(RecyclerView recyclerView, LinearLayout tabView) {

        HomeViewHelper.addSelectableTabs(getSelf(), tabTitles, tabView, null);
        for (int i = 0; i < 10; i++) {
            items.add("");
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils2.dip2px(getSelf(), 9)));

        recyclerView.setAdapter(new HotelRecomdAroundAdapter(getSelf(), items));

    }


    protected void initScrollListener(final Activity activity, final float maxHeight) {


        rootLayout.setVisibility(View.VISIBLE);
        topTabLayout.setVisibility(View.INVISIBLE);

        updateTitleStyle(activity, false);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


                // Below 100 px the transparent style is kept, and that style resets alpha to 1.
                // From 100 px on, the white style applies and alpha grows with scroll distance.
                if (scrollY >= 100) {
                    updateTitleStyle(activity, true);
                    // Alpha is scrollY divided by maxHeight in pixels. If 211 dp converts to 422
                    // px, then scrollY 100 gives about 0.24 and scrollY 211 gives 0.5.
                    rootLayout.setAlpha((float) scrollY * 1.0f / ScreenUtils2.dip2px(activity, maxHeight));
                } else {
                    updateTitleStyle(activity, false);

                }

                if (canHandleScroll) {
                    onScrollChanged(scrollY);
                }


            }
        });


        // A touch-down re-enables forwarding to onScrollChanged, so clearing canHandleScroll
        // silences it only until the user next touches the view. Returning false leaves the touch
        // for the scroll view to handle.
        nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    canHandleScroll = true;
                }
                return false;
            }
        });


    }

    //滚动时造成标题栏进度改变
    protected abstract void onScrollChanged(int scrollY);

    protected boolean canHandleScroll = true;

    /**
     * Background colour and tab visibility are applied on every call. Icons and text colour are
     * swapped only when the title's current text colour differs from the target colour, so
     * repeated scroll events in the same style skip those resource changes.
     */
    protected void updateTitleStyle(Activity activity, boolean isWhiteTheme) {


        if (isWhiteTheme) {

            rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            topTabLayout.setVisibility(View.VISIBLE);
            if (titleText.getCurrentTextColor() != activity.getResources().getColor(R.color.font_19)) {
                titleLeftImage.setBackgroundResource(R.drawable.arrow_left_black);
                titleText.setTextColor(activity.getResources().getColor(R.color.font_19));
                titleRightLeftImage.setImageResource(R.drawable.more_star_black);
                titleRightCenterImage.setImageResource(R.drawable.share_black);

                titleRightImage.setImageResource(R.drawable.more_black);
            }


        } else {


            rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            // Undoes the fade applied while scrolling, so dropping back under the threshold shows
            // the transparent bar at full opacity.
            rootLayout.setAlpha(1);
            topTabLayout.setVisibility(View.INVISIBLE);
            if (titleText.getCurrentTextColor() != activity.getResources().getColor(R.color.transparent)) {
                titleLeftImage.setBackgroundResource(R.drawable.cp_arrow_left_white);
                titleText.setTextColor(activity.getResources().getColor(R.color.transparent));
                titleRightLeftImage.setImageResource(R.drawable.star_white);
                titleRightCenterImage.setImageResource(R.drawable.home_share);

                titleRightImage.setImageResource(R.drawable.more_white);
            }


        }


    }


}
