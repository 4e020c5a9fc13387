/*
 * Binds a browsing-history list that mixes date header rows with viewed records of several kinds,
 * and each row is picked by a numeric string type such as -1 for dates, 11 to 13 for posts or 44
 * for hot destinations. The constructor registers a layout for each type and installs the click
 * and long-click handlers. convert then resets views shared across layouts and dispatches on the
 * string type to a per-kind method. Each per-kind method casts the record's untyped data payload
 * into the matching model with fastjson's TypeUtils and hands it to a static binder of another
 * adapter. Deleting goes through a confirm popup and a server call with the record id, and only on
 * success is the row removed from the adapter's data.
 */
package com.pf.palmplanet.ui.adapter.person;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.date.DateFormatUtils;

import com.alibaba.fastjson.util.TypeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.model.dnation.DnationNDeliciousBean;
import com.pf.palmplanet.model.dnation.DnationNScenicBean;
import com.pf.palmplanet.model.dnation.DnationNSupermarketBean;
import com.pf.palmplanet.model.home.HomeHotDestinationsBean;
import com.pf.palmplanet.model.home.HomeOverseasNewsBean;
import com.pf.palmplanet.model.home.TravelRoutePageBean;
import com.pf.palmplanet.model.mine.MySkimListBean;
import com.pf.palmplanet.model.mine.MySkimMultiItemBean;
import com.pf.palmplanet.model.shopmall.ShopHomeGoodsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.ui.adapter.destination.DenationEnjoyMultiAdapter;
import com.pf.palmplanet.ui.adapter.home.HomeNewsAdapter;
import com.pf.palmplanet.ui.adapter.home.HomeTravelAdapter;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.PopupHelper;

import java.util.List;

/**
 * 我的浏览记录列表使用的adapter
 */
public class SkimMultiAdapter extends BaseMultiItemQuickAdapter<MySkimMultiItemBean, BaseViewHolder> {

    /**
     * Host screen, used as the context for image loading, dp conversion and the jump and delete
     * calls; the static binders only need a plain Activity.
     */
    private BaseActivity activity;

    /**
     * The click handlers below index into this list by adapter position rather than calling
     * getData().
     */
    public SkimMultiAdapter(BaseActivity activity, List<MySkimMultiItemBean> data) {
        super(data);
        this.activity = activity;
        // Types 11, 12 and 13 share the post layout, and 41 and 42 share item_denation_eat, so the
        // layout alone does not tell these kinds apart; convert and convertPost branch on the
        // string type for that.
        addItemType(-1, R.layout.item_skim_date);// 日期
        addItemType(14, R.layout.item_home_news);// 新闻资讯
        addItemType(11, R.layout.item_skim_post);// 帖子
        addItemType(12, R.layout.item_skim_post);// 帖子
        addItemType(13, R.layout.item_skim_post);// 帖子
        addItemType(22, R.layout.item_home_travel);// 路线
        addItemType(21, R.layout.item_hotel_list);// 酒店,隐藏该item，保留一个高度和hotel_list一致的空view
        addItemType(31, R.layout.item_collect_goods);// 商品
        addItemType(41, R.layout.item_denation_eat);// 景点
        addItemType(42, R.layout.item_denation_eat);// 美食
        addItemType(43, R.layout.item_dntion_shopsite);// 便利超市
        addItemType(44, R.layout.item_denation_hot);// 热门目的地。item_denation_hot

        setOnItemClickListener((adapter, view, position) -> {
            MySkimListBean.DataBeanX.RecordsBean recordsBean = data.get(position).getRecordsBean();
            // Only hot-destination rows (type 44) open a city destination screen; every other row,
            // date headers included, goes to BaseActivity.jump with the record's type, jump URL
            // and uuuid.
            if("44".equals(data.get(position).getStringType())){
                // If the payload cannot be cast, re is null and the click does nothing, like
                // convertHotDestination, which checks for null before use.
                HomeHotDestinationsBean.DataBean.RecordsBean re = TypeUtils.castToJavaBean(recordsBean.getData(), HomeHotDestinationsBean.DataBean.RecordsBean.class);
                if (re == null) {
                    return;
                }
                // The city is identified by the cast record's city id and display name, wrapped as
                // a CITY location.
                DntionActivity.jumpToMeDntion(activity, new AppLocationBean(AppLocationBean.BeanType.CITY, re.getCityId(), re.getName()));
            }else {
                String url = recordsBean.getJumpUrl();
                BaseActivity.jump(activity, recordsBean.getType(), url, recordsBean.getUuuid());
            }
        });
        setOnItemLongClickListener((parent, view, position) -> {
            MySkimMultiItemBean bean = data.get(position);
            // Returning false for date headers leaves the long press unconsumed; any other row
            // consumes it and prompts for deletion.
            if ("-1".equals(bean.getStringType())) {
                return false;
            }
            // The wrapper item is what gets removed from the list later, while the record id is
            // what is sent to the server.
            confirmDelete(activity, parent, bean, bean.getRecordsBean().getId());
            return true;
        });
    }

    /**
     * Static and loosely typed: it needs only an adapter, the object to remove from that adapter's
     * data and the id to send. The cancel button gets no action, so dismissing the prompt changes
     * nothing.
     */
    public static void confirmDelete(BaseActivity activity, BaseQuickAdapter adapter, Object data, String tag) {
        PopupHelper.showConfirmWithButtons(activity, "温馨提示", "您要删除该浏览记录吗？", "取消", "删除", null,
                () -> deleteSkim(activity, adapter, data, tag));
    }

    /**
     * Shows a progress dialog, then calls the API with the record id. Only onSuccess is overridden
     * here, so the row is removed (first equal element) and the whole list redrawn only after the
     * call succeeds; this method removes nothing otherwise.
     */
    private static void deleteSkim(BaseActivity activity, BaseQuickAdapter adapter, Object data, String tag) {
        ProgressDialog2.show(activity, "删除中...");
        PalmPlanetApi.fetchStatusByTag(tag).subscribe(new BaseSubscriber<BaseResponse>(activity) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                activity.showToast("删除成功");
                adapter.getData().remove(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 日期
     *
     * @param activity
     * @param holder
     * @param bean
     */
    private void convertDate(BaseActivity activity, BaseViewHolder holder, MySkimMultiItemBean bean) {
        // Date headers show only the month and day of the record's updated time, with no year, set
        // in bold.
        holder.setText(R.id.tv_date, DateFormatUtils.format("M月d日", bean.getRecordsBean().getUpdatedTime()));
        HomeViewHelper.setTextBold((TextView) holder.getView(R.id.tv_date), true);

    }

    /**
     * 热门目的地
     * */
    public static void convertHotDestination(Activity activity, BaseViewHolder holder, MySkimMultiItemBean data) {
        // Public and static, so it needs no adapter state. If the payload cannot be cast into a
        // hot-destination record, the method returns before touching the destination views.
        HomeHotDestinationsBean.DataBean.RecordsBean bean = TypeUtils.castToJavaBean(data.getRecordsBean().getData(), HomeHotDestinationsBean.DataBean.RecordsBean.class);
        if (bean == null) {
            return;
        }
        DestinationHotAdapter.fillDestinationView(activity, holder, bean);
        HomeViewHelper.setTextBold((TextView) holder.getView(R.id.tv_name), true);

    }

    /**
     * 美食
     *
     * @param activity
     * @param holder
     * @param bean
     */
    private void convertDelicious(BaseActivity activity, BaseViewHolder holder, MySkimMultiItemBean bean) {
        // Fills the food row through DenationEnjoyMultiAdapter's binder and hides the distance
        // text and its vertical separator line.
        DnationNDeliciousBean.DataBean dataBean = TypeUtils.castToJavaBean(bean.getRecordsBean().getData(), DnationNDeliciousBean.DataBean.class);
        DenationEnjoyMultiAdapter.bindDelicious(activity, holder, dataBean);
        holder.setVisible(R.id.view_ver_line, false).setVisible(R.id.tv_distance, false);
        DenationEnjoyMultiAdapter.bindDelicious(activity, holder, dataBean);
    }

    /**
     * 商品
     *
     * @param activity
     * @param holder
     * @param bean
     */
    private void convertGoods(BaseActivity activity, BaseViewHolder holder, MySkimMultiItemBean bean) {
        // A payload that cannot be cast as a shop goods record leaves the goods views untouched;
        // otherwise CollectGoodsAdapter fills them.
        ShopHomeGoodsBean.DataBean.RecordsBean goods = TypeUtils.castToJavaBean(bean.getRecordsBean().getData(), ShopHomeGoodsBean.DataBean.RecordsBean.class);
        if (goods == null) {
            return;
        }
        CollectGoodsAdapter.fillGoodsView(activity, holder, goods);
    }

    /**
     * Reuses the home news binding for the cast payload, then hides that layout's bottom divider
     * line.
     */
    public static void convertNews(Activity activity, BaseViewHolder holder, MySkimMultiItemBean data) {
        HomeNewsAdapter.bindNews(activity, holder, TypeUtils.castToJavaBean(data.getRecordsBean().getData(), HomeOverseasNewsBean.DataBean.class));
        holder.getView(R.id.view_line).setVisibility(View.GONE);
    }

    /**
     * 帖子
     *
     * @param activity
     * @param holder
     * @param data
     */
    public static void convertPost(Activity activity, BaseViewHolder holder, MySkimMultiItemBean data) {
        // Used for all three post types; a payload that cannot be cast returns before any image or
        // text is set.
        BlogPlanetCommunityBean.DataBean.RecordsBean bean = TypeUtils.castToJavaBean(data.getRecordsBean().getData(), BlogPlanetCommunityBean.DataBean.RecordsBean.class);
        if (bean == null) {
            return;
        }
        ImageLoader.loadCached(bean.getMainPicture(), (ImageView) holder.getView(R.id.iv));
        ImageLoader.loadCached(bean.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_header));
        // The title depends on the type: 11 shows the post content, 12 the POI name, and 13 (or
        // any other type reaching here) the title. For example, a type 12 record shows
        // getPoiName(). The tag label is the browsing record's type name, not a field of the post.
        holder.setText(R.id.tv_title, data.getStringType().equals("11") ? bean.getContent() : data.getStringType().equals("12") ? bean.getPoiName() : bean.getTitle())
                .setText(R.id.tv_name, bean.getUserName())
                .setText(R.id.tv_tag_name, data.getRecordsBean().getTypeName());
        HomeViewHelper.setTextBold((TextView) holder.getView(R.id.tv_title), true);
    }

    /**
     * 路线
     *
     * @param activity
     * @param holder
     * @param bean
     */
    private void convertTravel(BaseActivity activity, BaseViewHolder holder, MySkimMultiItemBean bean) {
        // Binds the cast route with HomeTravelAdapter's helper, then hides the route tag view; a
        // payload that cannot be cast leaves the row unfilled.
        TravelRoutePageBean.DataBean.RecordsBean routeBean = TypeUtils.castToJavaBean(bean.getRecordsBean().getData(), TravelRoutePageBean.DataBean.RecordsBean.class);
        if (routeBean == null) {
            return;
        }
        HomeTravelAdapter.bindRoute(activity, holder, routeBean);
        holder.getView(R.id.tv_tag).setVisibility(View.GONE);
    }

    /**
     * 景点
     *
     * @param activity
     * @param holder
     * @param bean
     */
    private void convertScenic(BaseActivity activity, BaseViewHolder holder, MySkimMultiItemBean bean) {
        // Casts the payload to a scenic-spot bean and binds it, with distance and separator hidden
        // as for food rows.
        DnationNScenicBean.DataBean dataBean = TypeUtils.castToJavaBean(bean.getRecordsBean().getData(), DnationNScenicBean.DataBean.class);
        holder.setVisible(R.id.view_ver_line, false).setVisible(R.id.tv_distance, false);
        DenationEnjoyMultiAdapter.bindScenic(activity, holder, dataBean);
    }

    /**
     * 便利超市
     *
     * @param activity
     * @param holder
     * @param data
     */
    private void convertSupermarket(BaseActivity activity, BaseViewHolder holder, MySkimMultiItemBean data) {
        // After the market binding the level view is hidden; a payload that cannot be cast returns
        // before any binding.
        DnationNSupermarketBean.DataBean bean = TypeUtils.castToJavaBean(data.getRecordsBean().getData(), DnationNSupermarketBean.DataBean.class);
        if (bean == null) {
            return;
        }
        DenationEnjoyMultiAdapter.bindMarket(activity, holder, bean);
        holder.getView(R.id.tv_level).setVisibility(View.GONE);
    }

    @Override
    protected void convert(BaseViewHolder holder, MySkimMultiItemBean bean) {
        // These resets run for every row before the per-type binding. Holders are reused, and not
        // every layout contains each of these views, which is why each lookup is null-checked.
        TextView tv_tag_name = holder.getView(R.id.tv_tag_name);
        if (tv_tag_name != null) {
            tv_tag_name.setText(bean.getRecordsBean().getTypeName());
            tv_tag_name.setVisibility(View.VISIBLE);
        }
        // Each card root gets a rounded white background and 15dp padding on all four sides,
        // converted to pixels for the current screen.
        View root = holder.getView(R.id.ll_root);
        if (root != null) {
            root.setBackgroundResource(R.drawable.shape_bgwhite_c12);
            int padding = ScreenUtils2.dip2px(activity, 15.0F);
            root.setPadding(padding, padding, padding, padding);
        }

        View tag_invalid = holder.getView(R.id.tag_invalid);
        if(tag_invalid != null){
            tag_invalid.setVisibility(View.GONE);
        }

        // Dispatch by string type; a type not listed here gets only the shared resets above.
        if (bean.getStringType().equals("-1")) {
            //日期
            convertDate(activity, holder, bean);
        } else if (bean.getStringType().equals("14")) {
            //新闻
            convertNews(activity, holder, bean);
        } else if (bean.getStringType().equals("11") || bean.getStringType().equals("12")
                || bean.getStringType().equals("13")) {
            //帖子
            convertPost(activity, holder, bean);
        } else if (bean.getStringType().equals("22")) {
            //路线
            convertTravel(activity, holder, bean);
        } else if (bean.getStringType().equals("21")) {
            //酒店,隐藏该item，保留一个高度和hotel_list一致的空view
            root.setVisibility(View.INVISIBLE);
        } else if (bean.getStringType().equals("31")) {
            //商品collect_goods
            convertGoods(activity, holder, bean);
        } else if (bean.getStringType().equals("41")) {
            //景点
            convertScenic(activity, holder, bean);
        } else if (bean.getStringType().equals("42")) {
            //美食
            convertDelicious(activity, holder, bean);
        } else if (bean.getStringType().equals("43")) {
            //便利超市
            convertSupermarket(activity, holder, bean);
        } else if (bean.getStringType().equals("44")) {
            //热门目的地
            convertHotDestination(activity, holder, bean);
        }
    }
}
