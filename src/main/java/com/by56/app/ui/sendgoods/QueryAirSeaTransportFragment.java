/*
 * Collects a contact name, a phone number and an optional remark and posts them as a simple air or
 * sea freight order. newInstance stores the order type in the arguments under "T", and initData
 * reads it back into OrderType, so the fragment has to be built through newInstance. A tap on the
 * order button goes through click to placeOrder. placeOrder validates the fields and posts them,
 * and on a ResultCode of 0 it shows a success toast, opens the success page and clears the form.
 */
package com.by56.app.ui.sendgoods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.CommBean;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.ui.home.SuccessActivity;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.HintText;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.utils.StringUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class QueryAirSeaTransportFragment extends BaseFragment {
    @InjectView(R.id.redstar_tv01)
    TextView star01;
    @InjectView(R.id.redstar_tv02)
    TextView star02;
    @InjectView(R.id.simplyorder_btn)
    Button simplyorder_btn;
    @InjectView(R.id.contact_cet)
    ClearEditText contact_cet;
    @InjectView(R.id.phone_cet)
    ClearEditText phone_cet;
    @InjectView(R.id.remark_cet)
    ClearEditText remark_cet;

    /**
     * Decides WaybillType in placeOrder: ConstantsValue.AIR is sent as is, and any other value is
     * sent as ConstantsValue.SEABulk.
     */
    int OrderType;

    public static QueryAirSeaTransportFragment newInstance(int type) {
        QueryAirSeaTransportFragment fragment = new QueryAirSeaTransportFragment();
        Bundle args = new Bundle();
        args.putInt("T", type);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected View initView(LayoutInflater inflater) {
        // Inflated without a parent. inject fills the annotated fields, so it must run before the
        // HintText calls that use them.
        View view = inflater.inflate(R.layout.fragment_query_airtransport, null);
        ButterKnife.inject(this, view);
        HintText.setHint(contact_cet,15);
        HintText.setHint(phone_cet,15);
        HintText.setHint(remark_cet,15);
        return view;
    }

    @Override
    protected void initData() {
        OrderType=getArguments().getInt("T");
        StringUtil.highlight(0, 1, star01);
        StringUtil.highlight(0,1,star02);
    }


    @Override
    public String getFragName() {
        return "QueryAirSeaTransportFragment";
    }

    /**
     * Only the order button is bound here; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.simplyorder_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.simplyorder_btn:
                placeOrder();
                break;
        }
    }



    void placeOrder() {
        ArrayList<View> list = new ArrayList<View>();
        list.add(contact_cet);
        list.add(phone_cet);
        // Contact and phone are required and checked first; the remark may be empty. The phone
        // format is checked only after both fields pass, so an empty phone gets the required-field
        // toast, not the wrong-number one.
        if (MyViewUtils.isEmpty(list)) {
            showCustomToast(R.string.star_must_input);
            return;
        }



        String contact = contact_cet.getText().toString().trim();
        String phone = phone_cet.getText().toString().trim();
        String remark = remark_cet.getText().toString().trim();


        if (!StringUtil.isPhoneNum(phone)){
            showCustomToast(R.string.please_input_right_num);
            return;
        }

        RequestParams params = new RequestParams();

        if (OrderType==ConstantsValue.AIR){
            params.put("WaybillType", ConstantsValue.AIR);
        }else {
            params.put("WaybillType", ConstantsValue.SEABulk);
        }
        params.put("Name",contact);
        params.put("TelNO",phone);
        params.put("Remark",remark);
        String url = URLUtils.createURL("/Order/Common/SimplyOrder");
        // The request runs asynchronously: placeOrder returns at once, and the result is handled
        // only in onSuccess.
        asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {

            @Override
            public void onSuccess(int statusCode, Header[] header, String result) {
                super.onSuccess(statusCode, header, result);
                try {
                    // A non-zero ResultCode shows the server's Message. Any exception while
                    // parsing or handling, including a null result bean, shows the generic
                    // order-failure toast instead.
                    CommBean comm = GsonUtil.changeGsonToBean(result,
                            CommBean.class);
                    if (comm.ResultCode == 0) {
                     showCustomToast(R.string.order_success);
                     SuccessActivity.goToPage(null);
                     clearContent();
                    } else {
                        showCustomToast(comm.Message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showCustomToast(R.string.make_order_fail);
                }
            }
        });
    }


    /**
     * Empties all three inputs, remark included; OrderType and the star labels are left as they
     * are.
     */
    protected void clearContent(){
        contact_cet.setText("");
        phone_cet.setText("");
        remark_cet.setText("");
    }





}
