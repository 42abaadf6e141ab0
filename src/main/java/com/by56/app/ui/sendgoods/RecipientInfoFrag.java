/*
 * Shows an editable recipient form for the invoice flow of VPMakeInvoiceActivity and hands the
 * entered recipient back to that activity. initView inflates the layout and binds the views.
 * initData then prefills the inputs from a RecipientInfoBean saved in SharePrefUtil and passes the
 * seven star labels to MyViewUtils.highlightView. When an InvoiceSelectedEvent confirming the
 * recipient page arrives, submitSendInfo checks the seven required inputs. If they are filled, it
 * builds a new bean and passes it to the callback that onAttach took from the host.
 */
package com.by56.app.ui.sendgoods;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.RecipientInfoBean;
import com.by56.app.event.InvoiceSelectedEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.listener.OnOrderFragCallBack;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.utils.SharePrefUtil;

import java.util.ArrayList;

public class RecipientInfoFrag extends BaseFragment {

    /**
     * Set in initData only when the host is a VPMakeInvoiceActivity; with any other host it stays
     * null.
     */
    VPMakeInvoiceActivity activity;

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
    @InjectView(R.id.country_cet)
    ClearEditText country_cet;
    @InjectView(R.id.province_cet)
    ClearEditText province_cet;
    @InjectView(R.id.city_cet)
    ClearEditText city_cet;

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

    /**
     * Assigned in onAttach, again only for a VPMakeInvoiceActivity host; submitSendInfo calls it
     * directly, so a successful submit needs that host.
     */
    OnOrderFragCallBack fragmentCallBack = null;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_recipient_info, null);
        // Binding must happen here, before initData, because initData and initRecipientInfo read
        // the bound fields.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    protected void initData() {
        // With no saved recipient, the inputs keep whatever the layout gives them.
        RecipientInfoBean recipient = (RecipientInfoBean) SharePrefUtil.getObj(context, VPMakeInvoiceActivity.RECIPIENT_INFO);
        if (recipient != null) {
            initRecipientInfo(recipient);
        }

        FragmentActivity parent = getActivity();
        if (parent instanceof VPMakeInvoiceActivity) {
            activity = (VPMakeInvoiceActivity) parent;
        }

        ArrayList<TextView> stars = new ArrayList<TextView>();
        stars.add(redstar_tv01);
        stars.add(redstar_tv02);
        stars.add(redstar_tv03);
        stars.add(redstar_tv04);
        stars.add(redstar_tv05);
        stars.add(redstar_tv06);
        stars.add(redstar_tv07);
        MyViewUtils.highlightView(stars);

    }

    /**
     * Copies all nine values, including the optional company and email, straight into the inputs.
     */
    void initRecipientInfo(RecipientInfoBean recipient) {
        name_cet.setText(recipient.name);
        phone_cet.setText(recipient.phone);
        company_cet.setText(recipient.company);
        email_cet.setText(recipient.email);
        country_cet.setText(recipient.country);
        province_cet.setText(recipient.province);
        city_cet.setText(recipient.city);
        postcode_cet.setText(recipient.postcode);
        address_detail_cet.setText(recipient.address_detail);
    }

    public void onEventMainThread(InvoiceSelectedEvent event) {
        // Both conditions must hold: an event that is not confirmed, or that targets another
        // invoice page, leaves the form untouched.
        if (event.sure && event.type == ConstantsValue.MAKEINVOICE_RECIPIENT) {
            submitSendInfo();
        }
    }

    void submitSendInfo() {

        // Seven inputs are required; company and email are left out of the check, so either may be
        // blank in the submitted bean.
        ArrayList<View> fields = new ArrayList<View>();
        fields.add(name_cet);
        fields.add(phone_cet);
        fields.add(postcode_cet);
        fields.add(address_detail_cet);
        fields.add(country_cet);
        fields.add(city_cet);
        fields.add(province_cet);

        if (MyViewUtils.isEmpty(fields)) {
            showCustomToast(R.string.star_must_input);
        } else {
            String name = name_cet.getText().toString();
            String phone = phone_cet.getText().toString();
            String company = company_cet.getText().toString();
            String email = email_cet.getText().toString();
            String postcode = postcode_cet.getText().toString();
            String address_detail = address_detail_cet.getText().toString();
            String country = country_cet.getText().toString();
            String city = city_cet.getText().toString();
            String province = province_cet.getText().toString();
            // The constructor takes postcode and address_detail before country, province and city,
            // which is not the order the inputs are read above.
            RecipientInfoBean recipient = new RecipientInfoBean(name, phone, company, email, postcode, address_detail,
                    country, province, city);
            fragmentCallBack.callbackRecipient(recipient);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof VPMakeInvoiceActivity) {
            // Casting to VPMakeInvoiceActivity and storing it as OnOrderFragCallBack relies on
            // that activity implementing the interface.
            fragmentCallBack = (VPMakeInvoiceActivity) activity;
        }
    }

    @Override
    public String getFragName() {
        return null;
    }
}
