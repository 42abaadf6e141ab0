/*
 * Provides the address-picker screen. It binds the views declared in BaseAddressActivity, filters
 * the loaded list each time the search box is edited, and passes taps on either list to the
 * listeners a subclass registers. initData looks up every view and attaches its listeners before
 * it calls onInitDialog, so a subclass can use all of them there. A row matches the filter when
 * the upper-cased name contains the text or the name's pinyin starts with it, and the result is
 * sorted with PinyinComparator before it is shown.
 */
package com.by56.app.ui.sortaddress;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.bean.SortBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 可自动过滤的排序 activity
 */
public abstract class AutoFilterSortActivity extends BaseAddressActivity {

    @Override
    public void onFilterList(String filterStr) {
        // Typing before showSortDialog has supplied data does nothing.
        if (sourceDataList == null)
            return;
        adapter.updateListView(filterList(sourceDataList, filterStr));
    }

    /**
     * The entries of sourceDataList that match the typed text, sorted by pinyin (also used by
     * AutoFilterSortDialog).
     */
    public static List<SortBean> filterList(List<SortBean> sourceDataList, String filterStr) {
        List<SortBean> filterDateList = new ArrayList<SortBean>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty or null filter returns the source list itself, so the sort below reorders
            // the caller's list in place.
            filterDateList = sourceDataList;
        } else {
            filterDateList.clear();
            // The match ignores case. For example, the filter "bei" keeps a name that contains
            // "BEI" anywhere, or one whose HanziToPinyin.getPinYin value begins with "BEI".
            for (SortBean content : sourceDataList) {
                String name = content.getName();
                // 搜大写 小写 名称

                if ((name.toUpperCase().indexOf(filterStr.toUpperCase()) != -1)
                        || (HanziToPinyin.getPinYin(name).toUpperCase().startsWith(
                        filterStr.toUpperCase()))) {
                    filterDateList.add(content);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, new PinyinComparator());
        return filterDateList;
    }

    @Override
    protected void initView(Bundle args) {
        setContentView(R.layout.activity_sort_listview);
    }

    @Override
    protected void initData() {
        sortListView = (ListView) findViewById(R.id.sort_list);
        hotState_list = (ListView) findViewById(R.id.hotState_list);
        tv_hotState = (TextView) findViewById(R.id.tv_hotState);
        localMySideBar = (SideBar) findViewById(R.id.sort_sidebar);
        mTextLetter = (TextView) findViewById(R.id.sort_letter);
        mLoadingProgress = (ViewGroup) findViewById(R.id.loading_progress);
        mEditTextFilter = (EditText) findViewById(R.id.filter_edit);

        mRadioGroup=(RadioGroup)findViewById(R.id.zone_radioGroup);
        iv_zone_search=(ImageView)findViewById(R.id.iv_zone_search);
        btn_hotcity=(RadioButton)findViewById(R.id.btn_hotcity);
        btn_allcity=(RadioButton)findViewById(R.id.btn_allcity);
        top_bar_two=(LinearLayout)findViewById(R.id.top_bar_two);

        mEditTextFilter.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters from the full source list again, so deleting characters widens
                // the result.
                onFilterList(s.toString());
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The subclass sets this listener in onInitDialog; until it does, taps are
                // ignored.
                if (onSortItemClickListener != null) {
                    onSortItemClickListener.onSortItemClick(adapter.getItem(position));
                }
            }
        });
        hotState_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onHotStateItemClickListener != null) {
                    onHotStateItemClickListener.onHotStateItemClick(mAdapter.getItem(position));
                }
            }
        });
        // This runs after every view and listener is in place, so the subclass can set titles and
        // listeners and start loading data.
        onInitDialog();
        //返回上一级
        iv_zone_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon in the search bar closes the screen.
                finish();
            }
        });
    }
}
