/*
 * A bottom sheet that shows booking notes in titled groups, a styled price line, and a confirm
 * button that opens the ticket order submit screen. The constructor sets up the XPopup builder.
 * onCreate() then finds the views and builds a list of NoteGroup objects. It hands that list, with
 * the target layout, to HomeViewHelper.addSceneryNotes and writes the price text last. NoteGroup
 * and its nested NoteItem only hold title and content strings for that helper. The sheet's height
 * is capped by getMaxHeight().
 */
package com.pf.palmplanet.widget.popup;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.SpanUtils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.ui.activity.destination.DntionSTicketOrderSubmitActivity;
import com.pf.palmplanet.util.HomeViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地 游览信息
 */
public class DntionSceneryNotePopup extends BottomPopupView {

    /**
     * These views stay null until initViews() runs inside onCreate(), so nothing may touch them
     * before the popup content is created.
     */
    LinearLayout infoLayout;
    TextView priceView;
    Button confirmButton;

    /**
     * The activity supplies colours for the price spans, the context for SpanUtils and
     * HomeViewHelper, and the navigation for the confirm button.
     */
    private BaseActivity activity;

    public DntionSceneryNotePopup(BaseActivity activity) {
        super(activity);
        this.activity = activity;

        // The popup registers itself with a new XPopup builder; the builder options
        // are applied before asCustom(this) attaches them.
        XPopup.Builder builder = new XPopup.Builder(getContext());
        // The sheet is not pushed up when the keyboard opens, the user can drag it, and it is set
        // to be destroyed on dismiss.
        builder.moveUpToKeyboard(Boolean.FALSE);
        builder.enableDrag(true);
        builder.isDestroyOnDismiss(true);
        builder.asCustom(this);
    }

    /**
     * Shows the popup only when isDismiss() reports it as closed, so calling this on an open popup does
     * nothing.
     */
    public void showIfDismissed() {
        if (isDismiss())
            show();
    }

    /**
     * Content is rebuilt every time onCreate() runs: four groups with the same four items, titled with
     * the loop index, e.g. 预订信息0 to 预订信息3.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // This must run first, because infoLayout and priceView are used further down this method.
        initViews();

        List<NoteGroup> groups = new ArrayList<>();

        NoteGroup group;
        for (int i = 0; i < 4; i++) {
            List<NoteGroup.NoteItem> items = new ArrayList<>();
            items.add(new NoteGroup.NoteItem("提前预定时间", "当日16:00前"));
            items.add(new NoteGroup.NoteItem("提前预定时间", "当日16:00前"));
            items.add(new NoteGroup.NoteItem("提前预定时间", "这里是文本这里是文本这里是文本这里是文本这里是文本"));
            items.add(new NoteGroup.NoteItem("提前预定时间", "这里是文本这里是文本这里是文本这里是文本这里是文本这里是文本这里是文本这里是文本这里是文本这里是文本这里是文本这里是文本这里是文本这里是文本这里是文本"));
            group = new NoteGroup("预订信息" + i, items);
            groups.add(group);
        }

        // The helper gets the finished group list and the layout to fill, so the note content is
        // decided entirely by the groups built above.
        HomeViewHelper.addSceneryNotes(activity, groups, infoLayout);

        // The price is built from three appended segments; each colour and size call styles the
        // segment appended just before it. The label and the currency sign are 10 in size; the
        // amount is 18 and red.
        SpanUtils spanUtils = new SpanUtils(activity);
        spanUtils.append("价格");
        spanUtils.setForegroundColor(activity.getResources().getColor(R.color.a8b2));
        spanUtils.setFontSize(10, true);

        spanUtils.append("￥");
        spanUtils.setForegroundColor(activity.getResources().getColor(R.color.font_red));
        spanUtils.setFontSize(10, true);

        spanUtils.append("199");
        spanUtils.setFontSize(18, true);
        spanUtils.setForegroundColor(activity.getResources().getColor(R.color.font_red));

        SpannableStringBuilder spannableStringBuilder = spanUtils.create();
        priceView.setText(spannableStringBuilder);
    }

    /**
     * This finds the views by id and wires the confirm button; tipView and bottomLayout are only
     * looked up.
     */
    private void initViews() {
        infoLayout = findViewById(R.id.ll_add_info);
        TextView tipView = findViewById(R.id.tv_tip);
        priceView = findViewById(R.id.tv_money);
        confirmButton = findViewById(R.id.btn_sure);
        LinearLayout bottomLayout = findViewById(R.id.ll_bottom);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation goes through the host activity's jumpToActivity; the popup itself is
                // not dismissed here.
                activity.jumpToActivity(DntionSTicketOrderSubmitActivity.class);
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // The cap is 80% of the screen height, truncated to an int; for example, a 2000 px screen
        // gives 1600 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.8f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_dntion_scenery_note;
    }

    /**
     * NoteGroup is a plain holder for a group title and its ordered list of items; the list is
     * stored as passed, not copied.
     */
    public static class NoteGroup {
        private String title;
        private List<NoteItem> items;

        public NoteGroup(String title, List<NoteItem> items) {
            this.title = title;
            this.items = items;
        }

        public List<NoteItem> getItems() {
            return items;
        }

        public String getTitle() {
            return title;
        }

        /**
         * NoteItem is one title/content pair inside a group.
         */
        public static class NoteItem {
            private String title;
            private String content;

            public NoteItem(String title, String content) {
                this.title = title;
                this.content = content;
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }
        }
    }

}
