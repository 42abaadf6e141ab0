/*
 * Fragment that only inflates the fragment_service_commit layout. getNewInstance keeps one shared
 * instance in a public static field, which it creates on the first call.
 */
package com.by56.app.ui.pickup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;

public class ServiceCommitFragment extends BaseFragment {

    public static ServiceCommitFragment instance;
    /**
     * Despite its name, this returns the cached instance on every call after the first.
     */
    public static ServiceCommitFragment getNewInstance(){
        if(instance==null){
            instance= new ServiceCommitFragment();
        }
            return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container.
        View view = inflater.inflate(R.layout.fragment_service_commit,container,false);
        return view;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // The view comes from onCreateView, so this returns nothing.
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
