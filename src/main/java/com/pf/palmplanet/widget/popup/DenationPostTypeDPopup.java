/*
 * An anchored radio dropdown that switches the fragment's current topic between the guess and all
 * types. A checked change writes the new title and type into fragment.currentTopic, redraws the
 * fragment's title list, refreshes the page and closes the popup. Dismissal clears the fragment's
 * topicLikeClicked flag.
 */
package com.pf.palmplanet.widget.popup;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.rallera.cplibrary.util.ScreenUtils2;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.dnation.DnationTopicTitleBean;
import com.pf.palmplanet.ui.fragment.destination.DDntionFragment;

/**
 * des:目的地发帖类型popup(我感兴趣的和全部)
 */
public class DenationPostTypeDPopup extends PartShadowPopupView {
    /**
     * The popup writes this fragment's public fields directly, so currentTopic and rvLikeTitle
     * must already be set when a button is checked.
     */
    private DDntionFragment fragment;

    /**
     * Builds the popup against anchorView with no animation. The 400 passed to maxHeight() is in dp and is
     * converted to pixels for the device.
     */
    public DenationPostTypeDPopup(BaseActivity context,DDntionFragment fragment, View anchorView) {
        super(context);
        this.fragment = fragment;
        // asCustom(this) attaches these builder settings to this popup, so construction alone
        // prepares it and callers only need show().
        XPopup.Builder popupBuilder = new XPopup.Builder(context);
        popupBuilder.atView(anchorView);
        popupBuilder.maxHeight(ScreenUtils2.dip2px(context, 400));
        popupBuilder.popupAnimation(PopupAnimation.NoAnimation);
        popupBuilder.asCustom(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_denation_post_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RadioGroup radioGroup = findViewById(R.id.rg);
        RadioButton rbLike = findViewById(R.id.rb_like);
        RadioButton rbAll = findViewById(R.id.rb_all);

        // Fires only when the checked id changes; an id other than the two buttons leaves the
        // topic as it was but still redraws, refreshes and dismisses.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId==R.id.rb_like){
                fragment.currentTopic.setTitle(DnationTopicTitleBean.guessTxt);
                fragment.currentTopic.setType(DnationTopicTitleBean.guess);
            }else if(checkedId==R.id.rb_all){
                fragment.currentTopic.setType(DnationTopicTitleBean.all);
                fragment.currentTopic.setTitle(DnationTopicTitleBean.allTxt);
            }
            // The redraw runs after the topic bean is updated, then the page refresh follows.
            fragment.rvLikeTitle.getAdapter().notifyDataSetChanged();
            fragment.refreshPage();
            dismiss();

        });
        // Tapping an already-checked button fires no checked-change event. These listeners make
        // such a tap still call dismiss().
        rbLike.setOnClickListener((v)->
        {
            dismiss();
        });
        rbAll.setOnClickListener((v)->
        {
            dismiss();
        });
    }

    @Override
    protected void onDismiss() {
        // Cleared on every close, whichever way the popup was dismissed.
        fragment.topicLikeClicked= false;
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    public void doAttach() {
        super.doAttach();
    }
    /**
     * Shows the popup only when it is fully dismissed, so taps while it is open or closing do
     * nothing.
     */
    public void showIfDismissed(){
        if(isDismiss()){
            show();
        }
    }
}
