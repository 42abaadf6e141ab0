/*
 * Sender page of the waybill pager: it restores a saved sender draft into the form, lets the user
 * pick a province and then a city on picker screens, and on confirmation validates the form and
 * hands a SenderInfoBean to the host activity. Picker results arrive as AddressSelectEvent, and
 * the confirm signal arrives as InvoiceSelectedEvent. submitSendInfo then calls fragmentCallBack,
 * which onAttach must already have set by casting the host to VPMakeInvoiceActivity.
 */
package com.by56.app.ui.sendgoods;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.SenderInfoBean;
import com.by56.app.event.AddressSelectEvent;
import com.by56.app.event.InvoiceSelectedEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.listener.OnOrderFragCallBack;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.ui.sortaddress.SortCityActivity;
import com.by56.app.ui.sortaddress.SortProvinceActivity;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.utils.SharePrefUtil;

import java.util.ArrayList;

public class SenderInfoFrag extends BaseFragment{


    @InjectView(R.id.name_cet)
    ClearEditText name_cet;
    @InjectView(R.id.phone_cet)
    ClearEditText phone_cet;
    @InjectView(R.id.company_cet)
    ClearEditText company_cet;
    @InjectView(R.id.email_cet)
    ClearEditText email_cet;
    @InjectView(R.id.postcode_cet)
    ClearEditText postcode_cet;
    @InjectView(R.id.address_detail_cet)
    ClearEditText address_detail_cet;
    @InjectView(R.id.country_btn)
    Button country_btn;
    @InjectView(R.id.province_btn)
    Button province_btn;
    @InjectView(R.id.city_btn)
    Button city_btn;
    @InjectView(R.id.redstar_tv01)
    TextView redstar_tv01;
    @InjectView(R.id.redstar_tv02)
    TextView redstar_tv02;
    @InjectView(R.id.redstar_tv03)
    TextView redstar_tv03;
    @InjectView(R.id.redstar_tv04)
    TextView redstar_tv04;
    @InjectView(R.id.redstar_tv05)
    TextView redstar_tv05;
    @InjectView(R.id.redstar_tv06)
    TextView redstar_tv06;
    @InjectView(R.id.redstar_tv07)
    TextView redstar_tv07;
    VPMakeInvoiceActivity activity;
    /**
     * These are filled either from a restored draft or from picker events, and are only read back
     * when the bean is rebuilt on submit.
     */
    String provinceName, provinceNameEn, cityName;
    SenderInfoBean senderBean;
    /**
     * cityKey round-trips through the bean's city field: it is read from sender.city here and
     * passed back in the same slot on submit.
     */
    String provinceKey, cityKey;//省份关键字，城市关键字
    /**
     * Stays null until onAttach, so a submit before attachment would fail.
     */
    OnOrderFragCallBack fragmentCallBack = null;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_sender_info, null);
        // The fields are null until this call; everything below that touches them must run after
        // initView.
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * The saved keys are restored along with the text, because submitSendInfo checks provinceKey
     * and cityKey rather than button labels, so a restored draft can be confirmed without picking
     * again.
     */
    void initSenderInfo(SenderInfoBean sender){
        name_cet.setText(sender.name);
        phone_cet.setText(sender.phone);
        company_cet.setText(sender.company);
        email_cet.setText(sender.email);
        province_btn.setText(sender.privinceNameCh);
        city_btn.setText(sender.cityNameCh);
        provinceKey = sender.provinceKey;
        cityKey = sender.city;
        // submitSendInfo builds the bean again from these names.
        provinceNameEn = sender.province;
        provinceName = sender.privinceNameCh;
        cityName = sender.cityNameCh;
        postcode_cet.setText(sender.postcode);
        address_detail_cet.setText(sender.address_detail);
    }

    @Override
    protected void initData() {
        // With no saved sender, the form is left blank and both keys stay null.
        SenderInfoBean saveSender = (SenderInfoBean) SharePrefUtil.getObj(context, VPMakeInvoiceActivity.SENDER_INFO);
        if (saveSender != null)
            initSenderInfo(saveSender);
        // Throws ClassCastException if this fragment is hosted by any other activity.
        activity = (VPMakeInvoiceActivity) getActivity();

        ArrayList<TextView> tvs = new ArrayList<>();
        tvs.add(redstar_tv01);
        tvs.add(redstar_tv02);
        tvs.add(redstar_tv03);
        tvs.add(redstar_tv04);
        tvs.add(redstar_tv05);
        tvs.add(redstar_tv06);
        tvs.add(redstar_tv07);
        // The seven labels are passed as one list so highlightView styles them together.
        MyViewUtils.highlightView(tvs);
    }

    @Override
    public String getFragName() {
        return "SenderInfoFrag";
    }

    @OnClick({R.id.city_btn, R.id.province_btn, R.id.country_btn})
    public void click(View view) {
        // Only the city and province ids have cases; any other id falls through without action.
        switch (view.getId()) {
            case R.id.city_btn:
                selectCity();
                break;
            case R.id.province_btn:
                selectProvince();
                break;
        }
    }



    void selectCity() {
        // A city list needs a province key. For example, with no province chosen yet, the user
        // gets a toast instead of an empty city picker.
        if (TextUtils.isEmpty(provinceKey))
            showCustomToast(R.string.please_input_province_first);
        else
            SortCityActivity.goToPage(provinceKey, SortCityActivity.SENDER, SortCityActivity.CHINA_KEY);
    }

    void selectProvince() {
        SortProvinceActivity.goToPage(SortProvinceActivity.CHINA_KEY);
    }


    /**
     * Called on the main thread by the event bus. The type check matters because the confirm
     * events for the recipient and article pages share this event class.
     */
    public void onEventMainThread(InvoiceSelectedEvent event) {
        if (event.sure && event.type == ConstantsValue.MAKEINVOICE_SENDER)
            submitSendInfo();
    }

    /**
     * Any addressType other than ADDRESS_PROVINCE is treated as a city result. Picking a province
     * opens the city picker at once with the new key, so the two choices are made in sequence.
     */
    public void onEventMainThread(AddressSelectEvent event) {
        if (event.addressType == ConstantsValue.ADDRESS_PROVINCE) {
            province_btn.setText(event.nameCh);
            provinceKey = event.key;
            provinceName = event.nameCh;
            provinceNameEn = event.nameEn;
            SortCityActivity.goToPage(provinceKey, SortCityActivity.SENDER, SortCityActivity.CHINA_KEY);
        } else {
            city_btn.setText(event.nameCh);
            cityKey = event.key;
            cityName = event.nameCh;
        }
    }

    /**
     * Checks run in order: name, phone, postcode and address text first, then provinceKey, then
     * cityKey. Each failure shows the same required-field toast and sends nothing. Company and
     * email may be empty, and the country is fixed.
     */
    void submitSendInfo() {
        ArrayList<View> views = new ArrayList<>();
        views.add(name_cet);
        views.add(phone_cet);
        views.add(postcode_cet);
        views.add(address_detail_cet);
        if (MyViewUtils.isEmpty(views))
            showCustomToast(R.string.star_must_input);
        else if (TextUtils.isEmpty(provinceKey))
            showCustomToast(R.string.star_must_input);
        else if (TextUtils.isEmpty(cityKey))
            showCustomToast(R.string.star_must_input);
        else {
            String name = name_cet.getText().toString();
            String phone = phone_cet.getText().toString();
            String company = company_cet.getText().toString();
            String email = email_cet.getText().toString();
            String postcode = postcode_cet.getText().toString();
            String address_detail = address_detail_cet.getText().toString();
            senderBean = new SenderInfoBean(name, phone, company, email, postcode, address_detail, "中国",
                    provinceNameEn, cityKey, provinceName, cityName);
            senderBean.provinceKey = provinceKey;
            // The shared counter increases once for each successful sender submit.
            ConstantsValue.MakeInvoiceCount++;
            // In the host activity this stores the bean and posts the recipient page's confirm
            // event, continuing the chain.
            fragmentCallBack.callbackSender(senderBean);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement OnOrderFragCallBack as VPMakeInvoiceActivity; any other host
        // throws here.
        fragmentCallBack = (VPMakeInvoiceActivity) activity;
    }
}
