/*
 * Drives a pinned-header city picker whose list mixes a top header row (located and recent cities
 * plus hot destinations), pinyin letter headers and plain city rows. Each row's view type comes
 * from its bean's type ordinal. onCreateDefViewHolder picks a holder class by that type and
 * convert dispatches on the holder class, so the two must agree. Every tap, whether on a city row
 * or inside either nested grid, ends in the activity's onCitySelected, and getSectionPosition lets
 * the sidebar turn a letter into the row index of its header.
 */
package com.pf.palmplanet.ui.adapter.destination;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.solart.turbo.BaseTurboAdapter;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledGridLayoutManager;
import cn.rallera.cplibrary.widget.sidebar.SideBarItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean.CitySelectBean;
import com.pf.palmplanet.model.hotel.CityWithPinYinBean;
import com.pf.palmplanet.ui.activity.destination.siderbar.BaseCityLetterListActivity;
import com.pf.palmplanet.util.ImageLoader;
import cn.rallera.cplibrary.widget.recycler.decoration.GridSpacingItemDecoration;

import java.util.List;

public class DenationCityLetterListAdapter extends BaseTurboAdapter<CityWithPinYinBean, cc.solart.turbo.BaseViewHolder> {
    private BaseCityLetterListActivity activity;

    public DenationCityLetterListAdapter(BaseCityLetterListActivity context, List<CityWithPinYinBean> itemDataSet) {
        super(context, itemDataSet);
        this.activity = context;
    }

    public int getSectionPosition(String pinyin) {
        // Returns the index of the first section header whose pys equals the given pinyin, or -1
        // if there is none. The type check compares ordinals, so the bean's type enum must keep
        // the header section at the same position as in SideBarItem.ItemType.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).type.ordinal() == SideBarItem.ItemType.TYPE_HEADER_SECTION.ordinal()) {
                if (getData().get(i).pys.equals(pinyin)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // View type is the enum ordinal, so reordering that enum changes which holder onCreateDefViewHolder() builds.
        return getItem(position).type.ordinal();
    }

    @NonNull
    @Override
    protected cc.solart.turbo.BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a city row and 1 is a pinyin header; every other value falls through to the
        // location/history/hot header, so any new enum constant would also get that header layout.
        if (viewType == 0) {
            return new CityItemViewHolder(inflateItemView(R.layout.item_hotel_pwindow_sort, parent));
        } else if (viewType == 1) {
            return new PinyinHeaderViewHolder(inflateItemView(R.layout.item_pinned_header, parent));
        } else {
            return new CityHeaderViewHolder(inflateItemView(R.layout.header_city_loc_history, parent));
        }
    }

    @Override
    protected void convert(cc.solart.turbo.BaseViewHolder holder, final CityWithPinYinBean data) {
        if (holder instanceof CityItemViewHolder) {
            CityItemViewHolder vh = (CityItemViewHolder) holder;
            TextView textView = vh.nameView;
            textView.setText(data.getName());

            // Clears any compound drawable on every bind so none is left over from the row layout
            // or a reused view.
            textView.setCompoundDrawables(null, null, null, null);

            // Forces a 44dp row height; these params assume the text view's parent is a
            // LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(activity, 44));
            textView.setLayoutParams(params);
            vh.lineView.setVisibility(View.VISIBLE);

            // A new listener replaces the old one on each bind, so a reused row reports the bean
            // it currently shows.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onCitySelected(data.getBean());
                }
            });
        } else if (holder instanceof PinyinHeaderViewHolder) {
            // Shows only the first character of pys, so a header bean must have a non-empty pys or
            // substring throws.
            String pinyin = data.pys.substring(0, 1);
            ((PinyinHeaderViewHolder) holder).pinyinView.setText(pinyin);
        } else if (holder instanceof CityHeaderViewHolder) {
            bindHeaderViews((CityHeaderViewHolder) holder, data);
        }
    }

    /**
     * holder绑定数据
     */
    public void bindHeaderViews(CityHeaderViewHolder headerVH, CityWithPinYinBean model) {
        //定位与历史记录
        RecyclerView locHistoryRecyclerView = headerVH.locHistoryList;
        // Runs on every bind of the header row, so the spacing decoration is added only when
        // none is present yet.
        locHistoryRecyclerView.setLayoutManager(new ScrollEnabledGridLayoutManager(activity, 4));
        if (locHistoryRecyclerView.getItemDecorationCount() == 0) {
            locHistoryRecyclerView.addItemDecoration(new GridSpacingItemDecoration(ScreenUtils2.dip2px(mContext, 15), 0,
                    ScreenUtils2.dip2px(mContext, 11), ScreenUtils2.dip2px(mContext, 8)));//设置间距
        }
        // Both nested grids get fresh adapters on every bind of the header, so they show the
        // current model's common-use and hot lists.
        LocCitySelectHeaderAdapter locCitySelectHeaderAdapter = new LocCitySelectHeaderAdapter(activity, model.getComUseList());
        locHistoryRecyclerView.setAdapter(locCitySelectHeaderAdapter);

        //热门目的地
        RecyclerView hotRecyclerView = headerVH.hotList;
        // Hot destinations use three columns, against four for the location/history grid above.
        hotRecyclerView.setLayoutManager(new ScrollEnabledGridLayoutManager(activity, 3));
        if (hotRecyclerView.getItemDecorationCount() == 0) {
            hotRecyclerView.addItemDecoration(new GridSpacingItemDecoration(ScreenUtils2.dip2px(mContext, 15), 0,
                    ScreenUtils2.dip2px(mContext, 10), ScreenUtils2.dip2px(mContext, 10)));//设置间距
        }
        HotCitySelectHeaderAdapter hotCitySelectHeaderAdapter = new HotCitySelectHeaderAdapter(activity, model.getHotList());
        hotRecyclerView.setAdapter(hotCitySelectHeaderAdapter);
    }

    /**
     * Holds the city name text and its divider line, looked up once when the row is inflated.
     */
    public class CityItemViewHolder extends cc.solart.turbo.BaseViewHolder {
        TextView nameView;
        View lineView;

        public CityItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = findViewById(R.id.tv);
            lineView = findViewById(R.id.line);
        }
    }

    public class PinyinHeaderViewHolder extends cc.solart.turbo.BaseViewHolder {
        TextView pinyinView;

        public PinyinHeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            pinyinView = findViewById(R.id.tv_pinyin);
        }
    }

    /**
     * Holds the header's history block, clear icon and the two nested grids, each looked up once
     * at inflation.
     */
    public class CityHeaderViewHolder extends cc.solart.turbo.BaseViewHolder {
                LinearLayout     historyLayout;
        ImageView       historyClearIv;
        RecyclerView locHistoryList;
        RecyclerView hotList;

        public CityHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            historyLayout = findViewById(R.id.ll_history);
            historyClearIv = findViewById(R.id.iv_delete);
            locHistoryList = findViewById(R.id.rv_com_loc_history);
            hotList = findViewById(R.id.rv_com_hot);
        }
    }

    //定位与历史记录
    public class LocCitySelectHeaderAdapter extends BaseQuickAdapter<CitySelectBean, BaseViewHolder> {

        /**
         * mContext is assigned here so convert's dp conversion has a context. Clicks index the
         * constructor's list, which must stay the adapter's data for positions to line up.
         */
        public LocCitySelectHeaderAdapter(BaseCityLetterListActivity activity, List<CitySelectBean> data) {
            super(R.layout.include_item_search_history, data);
            mContext = activity;
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter baseAdapter, @NonNull View view, int position) {
                    activity.onCitySelected(data.get(position));
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, CitySelectBean item) {
            // Shows the location icon only for located entries and fixes each chip at 30dp tall;
            // the FrameLayout params assume the chip root sits in a FrameLayout.
            LinearLayout root = helper.getView(R.id.ll_root);

            helper.setText(R.id.tv_name, item.getCityName());
            helper.getView(R.id.iv).setVisibility(item.isLoc() ? View.VISIBLE : View.GONE);

            root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(mContext, 30)));
        }
    }


    //热门目的地
    public class HotCitySelectHeaderAdapter extends BaseQuickAdapter<CitySelectBean, BaseViewHolder> {

        /**
         * Same click routing as the location grid: the tapped position indexes the constructor's
         * list and the bean goes to onCitySelected.
         */
        public HotCitySelectHeaderAdapter(BaseCityLetterListActivity activity, List<CitySelectBean> data) {
            super(R.layout.item_select_hot_city, data);
            mContext = activity;
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter baseAdapter, @NonNull View view, int position) {
                    activity.onCitySelected(data.get(position));
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, CitySelectBean item) {
            // Each hot city shows its name and an image loaded from its URL through mContext.
            helper.setText(R.id.tv, item.getCityName());
            ImageLoader.load2(mContext, item.getImgUrl(), helper.getView(R.id.iv));
        }
    }
}
