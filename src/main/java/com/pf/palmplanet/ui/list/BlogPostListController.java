/*
 * A paged list loader for community blog records. It keeps its own references to the same list and
 * adapter it hands to the superclass, so addData changes the very list the adapter shows. Each
 * record it adds gets a random picture height, and then every record gets its index as its
 * position.
 */
package com.pf.palmplanet.ui.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.ui.adapter.BaseBlogPostAdapter;

import java.util.List;

public class BlogPostListController extends PagedListLoader<BlogPlanetCommunityBean.DataBean.RecordsBean, BaseBlogPostAdapter>{
    private List<BlogPlanetCommunityBean.DataBean.RecordsBean> records;
    private BaseBlogPostAdapter adapter2;

    public BlogPostListController(BaseActivity activity, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, StateLayout stateLayout, List<BlogPlanetCommunityBean.DataBean.RecordsBean> dataList, BaseBlogPostAdapter adapter, LoadListener loadListener) {
        super(activity, swipeRefreshLayout, recyclerView, stateLayout, dataList, adapter, loadListener);

        // This is the same list instance given to super, not a copy.
        this.records = dataList;
        this.adapter2 = adapter;
    }

    /**
     * 添加数据
     */
    @Override
    public void addData(List<BlogPlanetCommunityBean.DataBean.RecordsBean> dataList, boolean initialized) {
        //移除数据集
        if (initialized) {
            // When initialized is true the new page replaces the list, as on a first load or a
            // refresh. When it is false the page is appended.
            records.clear();
        }
        //添加Item不规则图片高度数据
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                // Math.random is in [0,1), so scaling by 94, adding 150 and truncating gives 150
                // to 243. For example, 0.5 gives 197.
                int random = (int) (Math.random() * 94 + 150);//图片高度在150-243的区间里
                dataList.get(i).setPicHeight(random);
            }
            records.addAll(dataList);
        }

        //将当前position设置成Item的position
        for (int i = 0; i < records.size(); i++) {
            records.get(i).setPosition(i);
        }
        adapter2.notifyDataSetChanged();
    }
}
