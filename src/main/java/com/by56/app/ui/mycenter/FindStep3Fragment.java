/*
 * Third step of password recovery: it reuses the step-two layout, changes its prompt, label, hint
 * and button text so it asks for a new password, and passes the trimmed password to the host
 * activity's findStep3CallBack. onAttach stores the host as the callback, so it must have run
 * before the button is clicked. The views are bound in initView and again in onCreateView, and are
 * released in onDestroyView.
 */
package com.by56.app.ui.mycenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;
import com.by56.app.listener.FindPasswordCallBack;
import com.by56.app.ui.sortaddress.ClearEditText;

/**
 * 找回密码_第三步
 */
public class FindStep3Fragment extends BaseFragment {


    public FindStep3Fragment() {
    }

    @InjectView(R.id.verification_info)
    TextView verificationInfo;
    @InjectView(R.id.verification_code_cet)
    ClearEditText verificationCodeCet;
    @InjectView(R.id.next_btn)
    Button nextBtn;
    @InjectView(R.id.left_tv)
    TextView leftTv;
    private FindPasswordCallBack fragmentCallBack;

    /**
     * No values are stored; the empty bundle only makes getArguments return non-null.
     */
    public static FindStep3Fragment newInstance() {
        FindStep3Fragment fragment = new FindStep3Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // This is the step-two layout, so a change to fragment_find_step2 shows up in both steps
        // unless initData overrides it.
        View view = inflater.inflate(R.layout.fragment_find_step2, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Each text is replaced because the shared layout's defaults describe the
        // verification-code step.
        verificationInfo.setText(R.string.reset_newpassword);
        leftTv.setText(R.string.new_password_nostar);
        verificationCodeCet.setHint(R.string.posswordformat);
        nextBtn.setText(R.string.sure);

    }


    @Override
    @OnClick(R.id.next_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                getNewPassword();
                break;
        }
    }

    private void getNewPassword() {
        // Trimming means whitespace-only input is rejected, and any leading or trailing spaces are
        // removed from the password that is sent.
        String newpassword = verificationCodeCet.getText().toString().trim();
        if (TextUtils.isEmpty(newpassword)) {
            showTopToast(getString(R.string.please_input_password), getActivity());
        } else {
            fragmentCallBack.findStep3CallBack(newpassword);
        }
    }

    /**
     * 页面名称
     */
    @Override
    public String getFragName() {
        // Unlike step two, which returns its tag, this always returns null.
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be FindPasswordActivity, or this cast throws ClassCastException.
        fragmentCallBack = (FindPasswordActivity) activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields are bound to the view the base class returns, before it goes back to the
        // framework.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this,view);
        return view;
    }
}
