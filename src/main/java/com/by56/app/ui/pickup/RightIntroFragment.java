/*
 * Fragment that only inflates the fragment_right_intro layout. newInstance returns one instance
 * kept in a static field, creating it on the first call.
 */
package com.by56.app.ui.pickup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;

public class RightIntroFragment extends BaseFragment {

    private static RightIntroFragment fragment;
    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static RightIntroFragment newInstance(){
        if(fragment==null){
            fragment = new RightIntroFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view =inflater.inflate(R.layout.fragment_right_intro ,container, false);
        return view;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // The layout is built in onCreateView above, which overrides Fragment's own, so this
        // returns nothing.
        return null;
    }

    @Override
    public String getFragName() {
        return null;
    }

    @Override
    protected void initData() {

    }
}
