package com.pf.palmplanet.widget.popup;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.rallera.cplibrary.util.ScreenUtils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.DnationTopicTitleBean;
import com.pf.palmplanet.ui.fragment.destination.DestinationFragment;

/**
 * des:目的地发帖类型popup(我感兴趣的和全部)
 */
public class DenationPostTypePopup extends PartShadowPopupView {
    private DestinationFragment fragment;

    /**
     * Builds the popup against anchorView with no animation. The 400 passed to r() is in dp and is
     * converted to pixels for the device.
     */
    public DenationPostTypePopup(BaseActivity context,DestinationFragment fragment, View anchorView) {
        super(context);
        this.fragment = fragment;
        XPopup.Builder popupBuilder = new XPopup.Builder(context);
        popupBuilder.f(anchorView);
        popupBuilder.r(ScreenUtils.dip2px(context, 400));
        popupBuilder.v(PopupAnimation.NoAnimation);
        popupBuilder.d(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_denation_post_type;
    }

    @Override
    protected void D() {
        super.D();
        RadioGroup radioGroup = findViewById(R.id.rg);
        RadioButton rbLike = findViewById(R.id.rb_like);
        RadioButton rbAll = findViewById(R.id.rb_all);

        // Title and type are set together so currentTopic stays consistent. An unknown id leaves
        // it unchanged, but the list is still refreshed and data reloaded.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId==R.id.rb_like){
                fragment.currentTopic.setTitle(DnationTopicTitleBean.guessTxt);
                fragment.currentTopic.setType(DnationTopicTitleBean.guess);
            }else if(checkedId==R.id.rb_all){
                fragment.currentTopic.setType(DnationTopicTitleBean.all);
                fragment.currentTopic.setTitle(DnationTopicTitleBean.allTxt);
            }
            // The adapter is notified before loadData so the title list shows the new topic right
            // away.
            fragment.rvLikeTitle.getAdapter().notifyDataSetChanged();
            fragment.loadData();
            q();

        });
        // Tapping an already-checked button fires no checked-change event. These listeners make
        // such a tap still call q().
        rbLike.setOnClickListener((v)->
        {
            q();
        });
        rbAll.setOnClickListener((v)->
        {
            q();
        });
    }

    @Override
    protected void E() {
        // Resets postTypePopupShown so the fragment knows it can show this popup again.
        fragment.postTypePopupShown= false;
    }

    @Override
    protected void G() {
        super.G();
    }

    @Override
    public void O() {
        super.O();
    }
    public void dismissIfShown(){
        if(B()){
            J();
        }
    }
}
