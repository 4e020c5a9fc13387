/*
 * A paged list loader for the mixed-type world list. It shares its list and adapter with the
 * superclass, so addData edits the list the adapter displays. Only items of type 0 get a random
 * picture height and a position, both set on their ChinaBean. getItems exposes the live list.
 */
package com.pf.palmplanet.ui.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.home.WorldListMultiItem;
import com.pf.palmplanet.ui.adapter.home.HomeWorldMultipleAdapter;

import java.util.List;

public class WorldListController extends PagedListLoader<WorldListMultiItem, HomeWorldMultipleAdapter> {
    private List<WorldListMultiItem> items;
    private HomeWorldMultipleAdapter adapter3;

    public WorldListController(BaseActivity activity, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, StateLayout stateLayout, List<WorldListMultiItem> dataList, HomeWorldMultipleAdapter adapter, LoadListener loadListener) {
        super(activity, swipeRefreshLayout, recyclerView, stateLayout, dataList, adapter, loadListener);
        this.items = dataList;
        this.adapter3 = adapter;
    }

    /**
     * 添加数据
     */
    @Override
    public void addData(List<WorldListMultiItem> dataList, boolean initialized) {
        //移除数据集
        if (initialized) {
            // A true initialized flag replaces the contents, and a false one appends.
            items.clear();
        }
        //添加Item不规则图片高度数据
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                WorldListMultiItem item = dataList.get(i);
                // 仅类型为0的条目
                if (item.getItemType()==0) {
                    // Gives 150 to 243, the same as the blog list. For example, Math.random() 0.99
                    // gives (int) 243.06, which is 243.
                    int random = (int) (Math.random() * 94 + 150);//图片高度在150-243的区间里
                    item.getChinaBean().setPicHeight(random);
                }
            }
            items.addAll(dataList);
        }

        //将当前position设置成Item的position
        for (int i = 0; i < items.size(); i++) {
            WorldListMultiItem item =  items.get(i);
            // 仅类型为0的条目
            if (item.getItemType()==0) {
                item.getChinaBean().setPosition(i);
            }
        }
        adapter3.notifyDataSetChanged();
    }

    /**
     * Returns the live list shared with the adapter, so changes made through it show only after
     * the adapter is notified.
     */
    public List<WorldListMultiItem> getItems() {
        return items;
    }
}
