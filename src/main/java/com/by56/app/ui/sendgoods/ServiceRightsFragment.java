/*
 * Shows one of two fixed texts, chosen by an int that newInstance stores in the arguments bundle
 * under "servicerights".
 */
package com.by56.app.ui.sendgoods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;
import com.by56.app.global.ConstantsValue;

public class ServiceRightsFragment extends BaseFragment{

    @InjectView(R.id.goods_tv)
    TextView goods_tv;

    /**
     * Create it only through newInstance, because initData reads getArguments() and a fragment
     * built without arguments would fail there.
     */
    public static ServiceRightsFragment newInstance(int type){
        ServiceRightsFragment fragment = new ServiceRightsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("servicerights", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_goods_right, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Only SERVICERIGHTS_SERVICE selects the service promise text; any other value, including
        // a missing key that reads as 0, shows the rights declaration.
        int rightType = getArguments().getInt("servicerights");
        if (rightType == ConstantsValue.SERVICERIGHTS_SERVICE)
            goods_tv.setText(R.string.service_promise_info);
        else
            goods_tv.setText(R.string.rights_declaration_info);
    }

    @Override
    public String getFragName() {
        return null;
    }
}
