/*
 * Second step of password recovery: shows a prompt followed by the phone number given to
 * newInstance, then passes the code the user types to the host activity. initView inflates and
 * binds the views before initData fills the prompt, and onAttach stores the host as the callback
 * that getVerificationCode calls. onDestroyView clears the bound views, so no field may be used
 * after it.
 */
package com.by56.app.ui.mycenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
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
import com.by56.app.listener.FindPasswordCallBack;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.StringUtil;

/**
 * 找回密码_第二步
 */
public class FindStep2Fragment extends BaseFragment {

    @InjectView(R.id.verification_info)
    TextView verificationInfo;
    @InjectView(R.id.verification_code_cet)
    ClearEditText verificationCodeCet;
    @InjectView(R.id.next_btn)
    Button nextBtn;
    private FindPasswordCallBack fragmentCallBack;

    /**
     * The number is kept under MOBILENUM in the arguments bundle, which is where initData reads it
     * back from.
     */
    public static FindStep2Fragment newInstance(String mobilenum) {
        FindStep2Fragment fragment = new FindStep2Fragment();
        Bundle args = new Bundle();
        args.putString(MOBILENUM, mobilenum);
        fragment.setArguments(args);
        return fragment;
    }

    public FindStep2Fragment() {
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // Inflated with no parent, and the views are bound here, so initData can touch
        // verificationInfo only after this has run.
        View view = inflater.inflate(R.layout.fragment_find_step2, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {

            String num = args.getString(MOBILENUM);
            // The prompt and the number passed through StringUtil.strToBlue are joined and parsed
            // by Html.fromHtml, so any markup in either part is rendered rather than shown as
            // text.
            String blueNum = StringUtil.strToBlue(num);
            String info = getString(R.string.verification_info);
            verificationInfo.setText(Html.fromHtml(info + blueNum));
        }


    }

    @Override
    @OnClick(R.id.next_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                getVerificationCode();
                break;
        }
    }

    private void getVerificationCode() {
        // Trimmed first, so input of only spaces counts as empty and gets the toast instead of
        // reaching the callback.
        String vcode = verificationCodeCet.getText().toString().trim();
        if (TextUtils.isEmpty(vcode)) {
            showTopToast(getString(R.string.please_input_verfication), getActivity());
        } else {
            fragmentCallBack.findStep2CallBack(vcode);
        }
    }

    private static final String MOBILENUM = "num";

    @Override
    public String getFragName() {
        // The name is the fragment's tag, so it is null when the fragment was added without one.
        return getTag();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be FindPasswordActivity; any other host throws
        // ClassCastException here.
        fragmentCallBack = (FindPasswordActivity) activity;
    }
}
