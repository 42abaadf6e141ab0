/*
 * Lists the user's addresses of one type, receive or send, a page at a time in a pull-to-refresh
 * list. Requests go out through a Presenter built in initData. Results come back through the
 * IBaseView callbacks, which append to the list the adapter shows and stop the loading indicators.
 * Receive lists load as soon as data is initialised, and send lists load when the fragment first
 * becomes visible. Tapping a row edits that address and the add button creates one, both through
 * NewAddressActivity.
 */
package com.by56.app.ui.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.adapter.AddressManagerAdapter;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.AddressManageBean;
import com.by56.app.event.BaseEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.utils.DateUtil;
import com.by56.app.utils.LogUtils;
import com.by56.app.view.xlist.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class AddressListFragment extends BaseFragment implements XListView.IXListViewListener, IBaseView {
    /**
     * Sent as PageSize, and used in onSuccess to decide whether a further page may exist.
     */
    public static final int PAGE_SIZE = 10;
    @InjectView(R.id.refresh_listview)
    XListView refresh_listview;
    @InjectView(R.id.viewline)
    View mViewline;
    @InjectView(R.id.address_add_btn)
    Button address_add_btn;
    private AddressManagerAdapter adapter;
    /**
     * The page last requested, starting at 1; refresh and onDestroy set it back to 1.
     */
    public int PAGE_INDEX = 1;
    /** 登录超时后已重新请求的次数 */
    private int timeOutRetries;
    private int addressType;
    /**
     * Set only once a non-empty page arrives, so an empty send list is fetched again on each later
     * visibility change.
     */
    boolean hasLoaded=false;
    /**
     * The same list is given to the adapter, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<AddressManageBean.Address.AddressItem> list = new ArrayList<AddressManageBean.Address.AddressItem>();
    private Presenter presenter;

    public static AddressListFragment newInstance(int type) {
        AddressListFragment f = new AddressListFragment();
        Bundle args = new Bundle();
        args.putInt("address_manage_type", type);
        f.setArguments(args);
        return f;
    }


    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_addresslist, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        presenter=new Presenter(this,getActivity());
        Bundle arguments=getArguments();
        // A fragment built without newInstance has no arguments, so addressType stays 0 and
        // nothing is loaded here.
        if (arguments!=null){
            addressType=arguments.getInt("address_manage_type");
            if (addressType == ConstantsValue.ADDRESS_MANAGE_RECEIVE){
                getData(PAGE_INDEX);
            }else {
                address_add_btn.setText(R.string.add_sender_address);
            }
        }
        initRefreshListView();
    }

    @OnClick(R.id.address_add_btn)
    public void onclick(View v){
        // Id 0 asks for a new address, while row taps pass the row's Id.
        NewAddressActivity.goToPage(addressType,0); //新建地址页面
    }

    private void initRefreshListView() {
        refresh_listview.setFooterDividersEnabled(false); //去除Listview 分割线
        refresh_listview.setPullRefreshEnable(true);
        adapter = new AddressManagerAdapter(context, list, refresh_listview);
        refresh_listview.setAdapter(adapter);
        refresh_listview.setXListViewListener(this);

        refresh_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // position 0 is the list header, so items start at 1
                if (position >= 1 && position <= list.size()) {
                    LogUtils.d("点击了" + position);
                    // Position 1 maps to list.get(0); the check above drops position 0 and
                    // anything past the last item.
                    AddressManageBean.Address.AddressItem addressItem = list.get(position - 1);
                    NewAddressActivity.goToPage(addressType, addressItem.Id);
                }
            }
        });
    }

    public void onEventMainThread(BaseEvent event) {
        if (event.isResult()) {
            // Any event whose isResult is true reloads this list from page 1.
            onRefresh(); //刷新编辑后的列表
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only send lists load here, because receive lists already loaded in initData.
        if(isVisible()&&isVisibleToUser&&!hasLoaded){
            LogUtils.d("fragment 可见");
            if (addressType==ConstantsValue.ADDRESS_MANAGE_SEND){
                getData(PAGE_INDEX);
            }

        }
    }

    private void getData(int index) {

        RequestParams params = new RequestParams();
        params.put("AddressType", "" + addressType); //0 收件地址 1 寄件地址
        params.put("PageSize", PAGE_SIZE + "");
        params.put("PageIndex", index + "");
        String url = URLUtils.createURL("/Customer/Address");
        presenter.getData("post", url, params, AddressManageBean.class);
    }

    @Override
    public String getFragName() {
        return "AddressListFragment";
    }


    @Override
    public void onRefresh() {
        // Clearing first makes page 1 replace the rows rather than add to them.
        list.clear();
        adapter.notifyDataSetChanged();
        PAGE_INDEX = 1;
        getData(PAGE_INDEX);
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request is sent, and onFailure steps it back.
        PAGE_INDEX++;
        getData(PAGE_INDEX);
    }

    /**
     * Stops both the refresh and the load-more indicator, whichever is running, and stamps the
     * refresh time.
     */
    private void onLoad() {
        refresh_listview.stopRefresh();
        refresh_listview.stopLoadMore();
        refresh_listview.setRefreshTime(DateUtil.getCurrentTime());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PAGE_INDEX = 1;
    }

    @Override
    public void onFailure() {
        // Undoes the increment from onLoadMore: a failed load of page 3 leaves PAGE_INDEX at 2, so
        // the next load-more asks for 3 again, and page 1 is never lowered.
        if (PAGE_INDEX > 1) {
            PAGE_INDEX--; // 失败的页下次重新加载
        }
        onLoad();
    }

    //重新获取数据
    @Override
    public void onTimeOut() {
        // Requests the current PAGE_INDEX again while auto-login runs, at most
        // MAX_TIMEOUT_RETRIES times and only while the fragment is added.
        if (timeOutRetries++ < MyTextResponseHandler.MAX_TIMEOUT_RETRIES && isAdded()) {
            getData(PAGE_INDEX);
        }
    }

    @Override
    public <T> void onSuccess(T bean) {
        AddressManageBean addressBean = (AddressManageBean) bean;
        LogUtils.d("" + addressBean.ResultCode);
        // A null Data or Itemes throws here and is only printed; finally still stops the
        // indicators and refreshes the adapter.
        try {
            AddressManageBean.Address data = addressBean.Data;
            ArrayList<AddressManageBean.Address.AddressItem> itemes = data.Itemes;
            if (!itemes.isEmpty()) {
                list.addAll(itemes);
                hasLoaded=true;
                // Load-more is offered only if the total exceeds one page and this page came back
                // full. Total 25 with 10 items enables it, and a last page of 5 disables it.
                if (data.Total > PAGE_SIZE && itemes.size() >= PAGE_SIZE) {
                    refresh_listview.setPullLoadEnable(true);
                } else {
                    refresh_listview.setPullLoadEnable(false);
                }
            } else {
                // An empty page shows a toast and turns off load-more without setting hasLoaded.
                showCustomToast(R.string.no_data);
                refresh_listview.setPullLoadEnable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            onLoad();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

}
