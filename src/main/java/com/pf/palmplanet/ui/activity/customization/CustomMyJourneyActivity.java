/*
 * Shows a trip-customization screen: a vertical list of question groups from
 * CustomMyJourneyBean.getListData(), with a header holding a horizontal destination strip and an
 * add button, and a footer link that opens a tour-guide popup. initData attaches the refresh
 * listener, then builds the header and footer before the list adapter that adds them. Each group
 * row hosts a four-column option grid whose adapter changes the option beans in place.
 * onViewClicked later reads their isSelect flags through journeyList to check that every group has
 * at least one choice.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.model.CustomMyJourneyBean;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.widget.popup.CustomizedTourGuidePopup;

import java.util.ArrayList;
import java.util.List;

public class CustomMyJourneyActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.btn)
    Button btn;
    /**
     * Both views are built in initHeaderAndFooter and must exist before initRecyclerView adds them
     * to journeyAdapter.
     */
    private View footView, headerView;

    private TextView footDesView;
    DestinationAdapter destinationAdapter;
    private JourneyAdapter journeyAdapter;
    /**
     * Holds the same option beans that every grid edits, so selections made in any row are seen
     * here when onViewClicked scans it.
     */
    private List<CustomMyJourneyBean.DataBean> journeyList = CustomMyJourneyBean.getListData();
    /**
     * Source list of chosen destinations, capped at three by the header button; DestinationAdapter
     * keeps its own list and is refilled from this one on each change.
     */
    private ArrayList<String> selectedDestinations = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_my_journey;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getTitleText() {
        return "定制行程";
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected BaseActivity getSelf() {
        return CustomMyJourneyActivity.this;
    }

    @Override
    protected void initViews() {
    }


    private void initHeaderAndFooter() {
        // Inflating against the list's parent gives the header layout params for that container,
        // while attachToRoot false leaves adding it to journeyAdapter.
        headerView = getLayoutInflater().inflate(R.layout.header_custom_my_ourney, (ViewGroup) recyclerView.getParent(), false);
        //目的地
        RecyclerView rvDestination = headerView.findViewById(R.id.rv_destination);
        // This is the header's own button, separate from the bound btn field; it feeds the
        // destination strip, not the submit check.
        Button btn = headerView.findViewById(R.id.btn);
        rvDestination.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.HORIZONTAL, false));

        List<String> destinations = new ArrayList<>();
        // The adapter starts on its own empty list rather than on selectedDestinations, so
        // updateData can clear it without emptying the source before copying.
        rvDestination.setAdapter(destinationAdapter = new DestinationAdapter(destinations));

        //底部
        footView = getLayoutInflater().inflate(R.layout.footview_custom_my_ourney, (ViewGroup) recyclerView.getParent(), false);
        footDesView = footView.findViewById(R.id.tv_footDes);
        footDesView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        footDesView.setOnClickListener(this);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three entries a fourth tap only shows the limit toast; below
                // three, the fixed name is appended and the strip is rebuilt from the whole list.
                if (selectedDestinations.size() < 3) {
                    selectedDestinations.add("南京啊");
                    destinationAdapter.updateData(selectedDestinations, true);
                } else {
                    showToast("最多只能添加3个哦");
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        List<CustomMyJourneyBean.DataBean> blocks = journeyList;
        journeyAdapter = new JourneyAdapter(blocks);

        // headerView and footView must be non-null here, which is why initData calls
        // initHeaderAndFooter first.
        journeyAdapter.addHeaderView(headerView);
        journeyAdapter.addFooterView(footView);
        recyclerView.setAdapter(journeyAdapter);
    }

    @Override
    public void initData() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(false);

        // Order matters: initRecyclerView attaches headerView and footView, which only exist after
        // this call.
        initHeaderAndFooter();
        initRecyclerView();
    }

    /**
     * One row per question group: title, hint, an optional bottom hint, an optional tips icon and
     * a nested grid of that group's options.
     */
    private class JourneyAdapter extends BaseQuickAdapter<CustomMyJourneyBean.DataBean, BaseViewHolder> {

        public JourneyAdapter(List<CustomMyJourneyBean.DataBean> data) {
            super(R.layout.item_custom_my_journey, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomMyJourneyBean.DataBean item) {
            helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_hint, item.getHint());

            final TextView tvBottomHint = (TextView) helper.getView(R.id.tv_bottom_hint);
            final ImageView ivTips = (ImageView) helper.getView(R.id.iv_tips);
            // Both branches set visibility, so a recycled row never keeps the previous group's
            // hint; a null or empty hint hides the line.
            if (StringUtils.isEmptyOrNullString(item.getClickHint())) {
                tvBottomHint.setVisibility(View.GONE);
            } else {
                tvBottomHint.setVisibility(View.VISIBLE);
                tvBottomHint.setText(item.getClickHint());
            }
            if (item.isShowTipsDialog()) {
                ivTips.setVisibility(View.VISIBLE);
            } else {
                ivTips.setVisibility(View.GONE);
            }
            // The group's isMultipleChoice value becomes the grid's selection cap, passed as
            // maxSelect.
            int isMultipleChoice = item.getIsMultipleChoice();
            //options
            RecyclerView rv = helper.getView(R.id.recyclerView);
            // A new grid adapter is made on every bind. Its selectedOptions list is rebuilt from
            // the beans, where isSelect and isEnabled are kept.
            rv.setLayoutManager(new GridLayoutManager(getSelf(), 4));
            rv.setAdapter(new CustomInfoAdapter(item.getCustomInfo(), isMultipleChoice));
            //提示
            ivTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tips icon opens a confirm dialog about travel themes; confirming only
                    // shows a toast.
                    PopupHelper.showConfirm(getSelf(), "小提醒", "第一个选择的旅游主题对应的景点\n会在行程中出现的更多", "确认", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            showToast("知道啦");
                        }
                    });
                }
            });
        }


    }


    /**
     * Option grid for one group with its own selectedOptions list; each tap changes isSelect or
     * isEnabled on the shared beans and then redraws the whole grid.
     */
    private class CustomInfoAdapter extends BaseQuickAdapter<CustomMyJourneyBean.DataBean.CustomInfoBean, BaseViewHolder> {

        List<CustomMyJourneyBean.DataBean.CustomInfoBean> selectedOptions;

        public CustomInfoAdapter(List<CustomMyJourneyBean.DataBean.CustomInfoBean> data, final int maxSelect) {
            super(R.layout.item_custom_option, data);
            selectedOptions = new ArrayList<>();
            // Seeds the selection from beans already flagged, so a rebuilt grid keeps earlier
            // choices.
            for (CustomMyJourneyBean.DataBean.CustomInfoBean option : getData()) {
                if (option.isSelect()) {
                    selectedOptions.add(option);
                }
            }
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    final CustomMyJourneyBean.DataBean.CustomInfoBean item = getData().get(position);
                    // Options whose incompatible field is "1" take the first branch; any other
                    // value, including null, takes the ordinary branch because equals is called on
                    // the literal.
                    boolean doubleChoice = "1".equals(item.getIncompatible());
                    if (doubleChoice) {
                        // Disabled options ignore taps entirely.
                        if (!item.isEnabled()) {
                            return;
                        }
                        if (item.isSelect()) {
                            item.setSelect(false);
                            selectedOptions.remove(item);
                            // Deselecting one of these options re-enables every option in the
                            // group.
                            for (int i = 0; i < getData().size(); i++) {
                                getData().get(i).setEnabled(true);
                            }
                        } else {
                            // Example with maxSelect 2: selection [A, B], tap C, and set(0, C)
                            // gives [C, B].
                            if (selectedOptions.size() < maxSelect) {
                                selectedOptions.add(item);
                            } else {
                                selectedOptions.set(0, item);//用当前点的这个替代原来选中集合的第一个
                            }
                            // This branch does not set isSelect itself; it passes the updated
                            // selection and the full option list to the CustomMyJourneyBean
                            // helpers.
                            CustomMyJourneyBean.resetDisplay(selectedOptions, getData());
                            CustomMyJourneyBean.resetListEnable(selectedOptions, getData());
                        }
                        notifyDataSetChanged();
                    } else {//不为双选时
                        if (!item.isEnabled()) {
                            return;
                        }
                        if (item.isSelect()) {
                            item.setSelect(false);
                            selectedOptions.remove(item);
                            // Options stay disabled while any ordinary option is still chosen;
                            // only an empty selection re-enables all of them.
                            if (selectedOptions.size() == 0) {
                                for (int i = 0; i < getData().size(); i++) {
                                    getData().get(i).setEnabled(true);
                                }
                            }
                        } else {
                            if (selectedOptions.size() < maxSelect) {
                                selectedOptions.add(item);
                            } else {
                                selectedOptions.set(0, item);
                            }
                            // Choosing any ordinary option disables every option marked "1".
                            for (int i = 0; i < getData().size(); i++) {
                                if ("1".equals(getData().get(i).getIncompatible())) {
                                    getData().get(i).setEnabled(false);
                                }
                            }
                            CustomMyJourneyBean.resetDisplay(selectedOptions, getData());
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomMyJourneyBean.DataBean.CustomInfoBean item) {
            helper.setText(R.id.tv, item.getTxt());

            LinearLayout ll = (LinearLayout) helper.getView(R.id.ll);
            ImageView iv = (ImageView) helper.getView(R.id.iv);
            // An image id of -1 marks a text-only option, drawn as a padded chip instead of an
            // icon with a caption.
            if (item.getImgResId() == -1) {//只有文字的时候
                iv.setVisibility(View.GONE);
                int padding = ScreenUtils2.dip2px(getSelf(), 8f);
                ll.setPadding(0, padding, 0, ScreenUtils2.dip2px(getSelf(), 8f));
                // Every branch sets text color and background, so a recycled cell never keeps a
                // previous option's selected or disabled look.
                if (item.isSelect()) {
                    helper.setTextColor(R.id.tv, getResources().getColor(R.color.white));
                    ll.setBackground(getResources().getDrawable(R.drawable.shape_bgmain_c5));
                } else {
                    if (item.isEnabled()) {
                        helper.setTextColor(R.id.tv, getResources().getColor(R.color.font_19));
                    } else {
                        helper.setTextColor(R.id.tv, getResources().getColor(R.color.font_a2));
                    }
                    ll.setBackground(getResources().getDrawable(R.drawable.shape_bgf7_c5));
                }
            } else {
                // Icon options keep a white, unpadded cell and show selection only through the
                // text color.
                iv.setVisibility(View.VISIBLE);
                iv.setBackgroundResource(item.getImgResId());

                ll.setBackgroundColor(getResources().getColor(R.color.white));
                ll.setPadding(0, 0, 0, 0);
                if (item.isSelect()) {
                    helper.setTextColor(R.id.tv, getResources().getColor(R.color.mark));
                } else {
                    if (item.isEnabled()) {
                        helper.setTextColor(R.id.tv, getResources().getColor(R.color.font_19));
                    } else {
                        helper.setTextColor(R.id.tv, getResources().getColor(R.color.font_a2));
                    }
                }
            }
        }
    }

    private class DestinationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public DestinationAdapter(List<String> data) {
            super(R.layout.item_cus_destination, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            helper.setText(R.id.tv, item);
            //删除
            helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(Object) drops the first equal entry, so when several entries hold the
                    // same name, one of them goes, not necessarily the tapped row.
                    selectedDestinations.remove(item);
                    destinationAdapter.updateData(selectedDestinations, true);
                }
            });
        }

        /**
         * With isClear true the adapter's list is emptied first; a null or empty list then leaves
         * it empty, and the redraw runs in every case.
         */
        public void updateData(List<String> list, boolean isClear) {
            if (isClear) {
                getData().clear();
            }
            if (list != null && list.size() > 0) {
                getData().addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the footer link is routed here; other views get their own listeners.
        if (v.getId() == R.id.tv_footDes) {
            XPopup.Builder pb = new XPopup.Builder(getSelf());
            pb.popupAnimation(PopupAnimation.ScaleAlphaFromCenter);
            BasePopupView tourGuide = new CustomizedTourGuidePopup(getSelf());
            // asCustom registers the popup with the builder's scale-and-fade animation before show
            // is called on it.
            pb.asCustom(tourGuide);
            tourGuide.show();
        }
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Builds one DataBean per group holding only its selected options; a null group or a group
        // with no options gets an empty list.
        List<CustomMyJourneyBean.DataBean> list = new ArrayList<>();
        if (null != journeyList && journeyList.size() > 0) {
            for (int i = 0; i < journeyList.size(); i++) {
                CustomMyJourneyBean.DataBean data = journeyList.get(i);
                CustomMyJourneyBean.DataBean dataBean = new CustomMyJourneyBean.DataBean();
                List<CustomMyJourneyBean.DataBean.CustomInfoBean> customInfo = new ArrayList<>();
                if (null != data) {
                    List<CustomMyJourneyBean.DataBean.CustomInfoBean> customInfoBeans = data.getCustomInfo();
                    if (null != customInfoBeans && customInfoBeans.size() > 0) {
                        for (int j = 0; j < customInfoBeans.size(); j++) {
                            CustomMyJourneyBean.DataBean.CustomInfoBean bean = customInfoBeans.get(j);
                            if (bean.isSelect()) {
                                customInfo.add(bean);
                            }
                        }
                    }
                }
                dataBean.setCustomInfo(customInfo);
                list.add(dataBean);
            }
        }
        // The first group with no selected option shows the incomplete-data toast and stops the
        // scan.
        for (int i = 0; i < list.size(); i++) {
            List<CustomMyJourneyBean.DataBean.CustomInfoBean> customInfo = list.get(i).getCustomInfo();
            if (customInfo.size() < 1) {
                showToast("请填写完整数据");
                return;
            }
        }

    }
}
