/*
 * Shows the receiver address form and marks its required fields. The layout is inflated and its
 * views injected, then initData collects the seven red-star labels and hands them to
 * MyViewUtils.highlightView. A type string given to newInstance is stored in the arguments and
 * read back in onCreate. Views are injected in initView and again in onCreateView on the root the
 * superclass returns, and reset in onDestroyView.
 */
package com.by56.app.ui.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.MyViewUtils;

import java.util.ArrayList;

/**
 * 收 件 地址 页面
 */
public class AddressReceiverFrag extends BaseFragment {
    /**
     * The key under which newInstance stores the type and onCreate reads it back; both must use
     * the same key.
     */
    private static final String ARG_TYPE = "type";
    @InjectView(R.id.name_cet)
    ClearEditText mNameCet;
    @InjectView(R.id.mobile_cet)
    ClearEditText mMobileCet;
    @InjectView(R.id.phone_cet)
    ClearEditText mPhoneCet;
    @InjectView(R.id.email_cet)
    ClearEditText mEmailCet;
    @InjectView(R.id.postcode_cet)
    ClearEditText mPostcodeCet;
    @InjectView(R.id.location_btn)
    Button mLocationBtn;
    @InjectView(R.id.province_btn)
    Button mProvinceBtn;
    @InjectView(R.id.province_ll)
    LinearLayout mProvinceLl;
    @InjectView(R.id.city_btn)
    Button mCityBtn;
    @InjectView(R.id.city_ll)
    LinearLayout mCityLl;
    @InjectView(R.id.address_detail_cet)
    ClearEditText mAddressDetailCet;
    @InjectView(R.id.switchbutton)
    Button mComfirmBtn;
    @InjectView(R.id.redstar_tv01)
    TextView mRedstarTv01;
    @InjectView(R.id.redstar_tv02)
    TextView mRedstarTv02;
    @InjectView(R.id.redstar_tv03)
    TextView mRedstarTv03;
    @InjectView(R.id.redstar_tv04)
    TextView mRedstarTv04;
    @InjectView(R.id.redstar_tv05)
    TextView mRedstarTv05;
    @InjectView(R.id.redstar_tv06)
    TextView mRedstarTv06;
    @InjectView(R.id.redstar_tv07)
    TextView mRedstarTv07;

    private String type;

    public static AddressReceiverFrag newInstance(String type) {
        AddressReceiverFrag fragment = new AddressReceiverFrag();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays null.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater) {

        // Inflates with no parent and attachToRoot false, so the view comes back detached for the
        // caller to place.
        View view = inflater.inflate(R.layout.fragment_address_receiver, null, false);

        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Added in order from label 01 to label 07, and highlightView receives them as one list.
        ArrayList<TextView> views = new ArrayList<>();
        views.add(mRedstarTv01);
        views.add(mRedstarTv02);
        views.add(mRedstarTv03);
        views.add(mRedstarTv04);
        views.add(mRedstarTv05);
        views.add(mRedstarTv06);
        views.add(mRedstarTv07);
        MyViewUtils.highlightView(views);
    }

    @Override
    public String getFragName() {
        return "AddressReceiverFrag";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injects again on the view the superclass returns, so the fields point at that view's
        // children.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields once the view is torn down, through the injector's reset.
        ButterKnife.reset(this);
    }
}
