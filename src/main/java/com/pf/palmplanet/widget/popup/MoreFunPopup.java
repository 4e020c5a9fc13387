/*
 * Shows a list of PopMenu items in an attached popup and carries out the action of a tapped item.
 * The constructor stores the activity and items and calls addInnerContent. onCreate then builds
 * the list, sends taps to onFunClick and sets the background. A tap first checks login, then runs
 * the item's target or its type action, and may then close the popup.
 */
package com.pf.palmplanet.widget.popup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.ui.fragment.home.HomeNewFragment;
import com.pf.palmplanet.util.PopupHelper;

import java.util.List;

public class MoreFunPopup extends AttachPopupView {
    RecyclerView recyclerView;
    private BaseActivity activity;
    private List<PopMenu.MenuItem> funs;

    public MoreFunPopup(BaseActivity activity, List<PopMenu.MenuItem> funs) {
        super(activity);
        this.activity=activity;
        this.funs=funs;
        addInnerContent();
    }

    @Override
    protected void onCreate() {
        // super.onCreate is not called, so the list and the background are set up only here.
        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MyAdapter adapter = new MyAdapter(activity,funs);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, pos) -> onFunClick(adapter1, view, pos));
        setupBackground();
    }

    private void onFunClick(BaseQuickAdapter adapter, View view, int pos) {
        PopMenu.MenuItem item = funs.get(pos);
            // Types other than HOME and SHARE need a login. If checkLogin returns false the tap
            // ends here and the popup stays open. RETRANS needs a login even though it runs the
            // same share action as SHARE.
            if(item.getType()!= PopMenu.MenuType.HOME&&item.getType()!=PopMenu.MenuType.SHARE) if(!activity.checkLogin())return;
        // A non-null target takes priority over the type. The type branches are tried only when
        // there is no target, and a type matching none of them does nothing.
        if(item.getTarget()!=null) activity.jumpToActivity(item.getTarget());
        else if(item.getType()== PopMenu.MenuType.HOME)HomeNewFragment.returnToMain(activity);
        else if(item.getType()== PopMenu.MenuType.FEEDBACK)BaseActivity.jump(activity,"MP",item.getPath(),item.getUrl());
        else if(item.getType()== PopMenu.MenuType.SERVICE)BaseActivity.jump(activity,"H5","在线客服",item.getPath(),"");
        else if(item.getType()== PopMenu.MenuType.SHARE||item.getType()== PopMenu.MenuType.RETRANS)PopupHelper.shareApp(activity);
        // The popup closes after a tap only when popupInfo.autoDismiss is set.
        if(popupInfo.autoDismiss)dismiss();
    }

    protected void setupBackground() {
        // The background color follows the popup's dark or light mode, with popupInfo.borderRadius as the second
        // style value.
        attachPopupContainer.setBackground(XPopupUtils.createDrawable(getResources().getColor(popupInfo.isDarkTheme ?  R.color._xpopup_dark_color : R.color._xpopup_light_color),
                popupInfo.borderRadius));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_more;
    }


    public class MyAdapter extends BaseQuickAdapter<PopMenu.MenuItem, BaseViewHolder> {
        private BaseActivity context;

        /**
         * The activity is stored both in the library's mContext field and in this adapter's own
         * field.
         */
        public MyAdapter(BaseActivity mContext, List<PopMenu.MenuItem> funs) {
            super(R.layout.item_dialog_more, funs);
            this.mContext = mContext;
            this.context = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, PopMenu.MenuItem item) {
            helper.setText(R.id.tv_text, item.getLabel());
            // An icon id of 0 or less leaves the image background unchanged.
            if(item.getIcon()>0) helper.getView(R.id.iv_image).setBackgroundResource(item.getIcon());
            TextView tvNum = (TextView) helper.getView(R.id.tv_num);
            String count = BaseActivity.formatCount(item.getSubtitle());
            tvNum.setText(count);
            // INVISIBLE rather than GONE, so the count badge keeps its space when formatCount
            // gives nothing.
            tvNum.setVisibility(StringUtils.isEmptyOrNullString(count)?View.INVISIBLE:View.VISIBLE);
        }


    }

}
