/*
 * Holds the shared state of the address picker: the views a subclass binds, the sort-list and
 * hot-state adapters, and the two item-click listeners. Data arrives through showSortDialog, which
 * sorts it by pinyin and keeps it as sourceDataList for later filtering, and through
 * showHotstateDialog for the hot-country list. Subclasses supply onInitDialog for setup and
 * onFilterList for search.
 */
package com.by56.app.ui.sortaddress;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.by56.app.adapter.HotStateAdapter;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.CountryBean;
import com.by56.app.bean.SortBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通用的模糊搜索
 */
public abstract class BaseAddressActivity extends BaseActivity {

    /**
     * The full, unfiltered list from the most recent showSortDialog call; it is null until the
     * first call.
     */
    protected List<SortBean> sourceDataList;


    protected ListView sortListView;
    protected ListView hotState_list;
    protected EditText mEditTextFilter;
    protected SideBar localMySideBar;
    protected TextView mTextLetter;
    protected TextView tv_hotState;


    protected ViewGroup mLoadingProgress;
    protected ImageView iv_zone_search;
    protected RadioGroup mRadioGroup;
    protected RadioButton btn_allcity;
    protected RadioButton btn_hotcity;
    protected LinearLayout top_bar_two;

    protected SortAdapter adapter;
    protected HotStateAdapter mAdapter;
    protected CharSequence title;

    protected OnSortItemClickListener onSortItemClickListener;
    protected OnHotStateItemClickListener onHotStateItemClickListener;

    public abstract void onInitDialog();

    public abstract void onFilterList(String filterStr);

    public void setDialogTitle(CharSequence title) {
        this.title = title;
    }

    public void setDialogTitle(int titleId) {
        setDialogTitle(context.getString(titleId));
    }

    /**
     * This override has an empty body, so toasts requested by resource id show nothing on this
     * screen.
     */
    @Override
    public void showToast(int id) {

    }

    public void setOnSortItemClickListener(OnSortItemClickListener onSortItemClickListener) {
        this.onSortItemClickListener = onSortItemClickListener;
    }

    public void setOnHotStateItemClickListener(OnHotStateItemClickListener onHotStateItemClickListener) {
        this.onHotStateItemClickListener = onHotStateItemClickListener;
    }

    protected String getEditTextFilter() {
        return mEditTextFilter.getText().toString();
    }


    /** 显示对话框*/
    public void showSortDialog(List<SortBean> sourceDataList) {
        this.sourceDataList = sourceDataList;
        // The caller's list is sorted in place. The first call creates the adapter and links the
        // side bar to the letter view; later calls only swap the adapter's data.
        Collections.sort(sourceDataList, new PinyinComparator());
        if (adapter == null) {
            adapter = new SortAdapter(context, sourceDataList);
            sortListView.setAdapter(adapter);
            localMySideBar.setTextView(mTextLetter);
        } else {
            adapter.updateListView(sourceDataList);
        }
    }

    /**
     * 显示热门国家地区
     * @param data
     */
    public void showHotstateDialog(ArrayList<CountryBean.CountryData> data) {

        // The first call builds the adapter from its list; later calls only call
        // notifyDataSetChanged on that adapter.
        if (mAdapter == null) {
           mAdapter=new HotStateAdapter(context,data);
            hotState_list.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


    public void setHotAddress(List<SortBean> hotlist) {
        // Both hot-address setters need showSortDialog to have created the adapter first.
        adapter.setHotAddress(hotlist);
    }

    public void setHotAddressSize(int size) {
        adapter.setHotAddress(size);
    }


    public void dismissDialogProgress() {
        mLoadingProgress.setVisibility(View.GONE);
    }

    public void displayDialogProgress() {
        mLoadingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Each listener receives the tapped item as Object and casts it to the type it expects.
     */
    public interface OnHotStateItemClickListener {
        public void onHotStateItemClick(Object obj);
    }

    public interface OnSortItemClickListener {
        public void onSortItemClick(Object obj);
    }
}
