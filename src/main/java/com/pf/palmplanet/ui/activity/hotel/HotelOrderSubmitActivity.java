/*
 * Drives a hotel order submission form: initData fills a person-count RadioGroup with four
 * options, and five tappable views share onViewClicked(View), which switches on view id. Taps
 * toggle the person-count picker, open a phone code dialog, show a fee popup anchored to the
 * bottom bar, or move on to the order detail screen.
 */
package com.pf.palmplanet.ui.activity.hotel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.widget.popup.HotelOrderFeeAttachPopup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelOrderSubmitActivity extends SwipeBackActivity {
    @Bind(R.id.tv_date_s)
    TextView tvDateS;
    @Bind(R.id.tv_date_e)
    TextView tvDateE;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_has)
    TextView tvHas;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_content_person_num)
    TextView tvContentPersonNum;
    @Bind(R.id.ll_person_num_select)
    RadioGroup rgPersonNumSelect;
    @Bind(R.id.et_name_person)
    ClearEditText etNamePerson;
    @Bind(R.id.tv_phone_ex)
    TextView tvPhoneEx;
    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.et_require)
    ClearEditText etRequire;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    @Override
    public String getTitleText() {
        return "哈哈是";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_order_submit;
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void initData() {

        setupPersonNumSelect();
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public String getRightText() {
        return null;
    }

    /**
     * Holds the fee popup after its first showing so later taps reuse the same instance; null
     * until ll_bottom is first tapped.
     */
    BasePopupView feePopup;

    /**
     * The popup is anchored to llBottom through the XPopup.Builder, which only runs on the first
     * call.
     */
    private void showFeePopup() {

        if (feePopup == null) {

            // feePopup is assigned before show() is called, so a second tap takes the reuse branch.
            BasePopupView popup = new HotelOrderFeeAttachPopup(getSelf());
            XPopup.Builder builder = new XPopup.Builder(getSelf());
            // asCustom hands the builder's settings, including this anchor, to popup; its return
            // value is not needed because popup itself is kept and shown.
            builder.atView(llBottom);
            builder.asCustom(popup);
            feePopup = popup;
            popup.show();
        } else {

            // The cached instance is shown again with the settings it got on the first call.
            feePopup.show();
        }
    }


    public void setupPersonNumSelect() {

        // The four labels 1 to 4 become one segment radio each, in that order, inside
        // rgPersonNumSelect.
        List<String> datas = Arrays.asList("1", "2", "3", "4");
        Map<Integer, RadioButton> buttons = new HashMap<>();
        for (int i = 0; i < datas.size(); i++) {
            RadioButton rb = HomeViewHelper.createSegmentRadio(getSelf(), datas.get(i), rgPersonNumSelect);
            // Buttons are keyed by view id because the group's listener reports only the checked
            // id, which this map turns back into the button.
            buttons.put(rb.getId(), rb);
        }

        rgPersonNumSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Checking the third option looks up its button by id and toasts its label, here
                // 3.
                RadioButton radioButton = buttons.get(checkedId);
                String txt = radioButton.getText().toString();
                HotelOrderSubmitActivity.this.showToast(txt);
            }
        });
    }

    @OnClick({R.id.tv_content_person_num, R.id.tv_phone_ex, R.id.tv_time, R.id.btn_sure, R.id.ll_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom:
                showFeePopup();
                break;
            case R.id.btn_sure:
                // btn_sure opens HotelOrderDetailActivity through jumpToActivity, handing over no
                // form data.
                jumpToActivity(HotelOrderDetailActivity.class);
                break;
            case R.id.tv_time:
                break;
            case R.id.tv_phone_ex:

                // The dialog is built anew on each tap and shown at once; the chosen phone code
                // comes back only through the listener, which toasts it.
                PopupHelper.createPhoneCodeDialog(getSelf(), new PopupHelper.PhoneSelectListener() {
                    @Override
                    public void onPhoneSelected(String phone) {
                        showToast(phone);
                    }
                }).show();


                break;
            case R.id.tv_content_person_num:

                // Any state other than VISIBLE, including INVISIBLE, switches to VISIBLE, so each
                // tap flips the picker between shown and GONE.
                if (rgPersonNumSelect.getVisibility() == View.VISIBLE) {
                    rgPersonNumSelect.setVisibility(View.GONE);
                } else {
                    rgPersonNumSelect.setVisibility(View.VISIBLE);
                }

                break;
        }
    }
}
