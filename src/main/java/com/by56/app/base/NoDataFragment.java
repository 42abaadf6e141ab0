/*
 * Shows one status message in place of content. The factory stores the status code in the fragment
 * arguments, onCreate reads it back, and initView picks the matching string.
 */
package com.by56.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.global.ConstantsValue;

public class NoDataFragment extends BaseFragment {

	private int state_code;

	/**
	 * Create the fragment through this factory: onCreate reads the code from the arguments Bundle,
	 * which a plain constructor never sets.
	 */
	public static NoDataFragment newInstance(int code) {
		Bundle args = new Bundle();
		args.putInt("no_data", code);
		NoDataFragment fragment = new NoDataFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		state_code = getArguments().getInt("no_data");
	}

	@Override
	protected View initView(LayoutInflater inflater) {
		View layout = inflater.inflate(R.layout.fragment_no_data, null);
		// A code other than NO_DATA or NETWORKERROR leaves the text view with whatever text the
		// layout gives it.
		TextView tv = (TextView) layout.findViewById(R.id.tv_no_data);
		// 2：无数据，1：网络错误
		if (state_code == ConstantsValue.NO_DATA) {
			tv.setText(getString(R.string.no_data));
		} else if (state_code == ConstantsValue.NETWORKERROR) {
			tv.setText(getString(R.string.net_error));
		}
		return layout;
	}

	@Override
	protected void initData() {

	}

	@Override
	public String getFragName() {
		return null;
	}

}
