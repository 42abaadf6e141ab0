/*
 * Shows a placeholder page: initView inflates the soon-online layout and binds its text view, and
 * initData then sets that text to the soon-online string.
 */
package com.by56.app.ui.ordermanage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;

public class AirSeaOrderFragment extends BaseFragment {

	@InjectView(R.id.loading_tv)
	TextView loading_tv;

	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_soon_online, null);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	protected void initData() {
		loading_tv.setText(R.string.soon_online);
	}

	@Override
	public String getFragName() {
		return null;
	}

}
