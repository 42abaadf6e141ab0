/*
 * Picks a city or a country from a letter-indexed list, posts the choice on the event bus and then
 * closes the screen with finishFromBottom2Top. onInitDialog reads the "T" and "address_types"
 * extras, titles the screen and starts the matching AddressService request. The city or country
 * event handler then converts the reply into SortBean rows. The service is held only in a local
 * variable of onInitDialog.
 */
package com.by56.app.ui.sortaddress;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.by56.app.R;
import com.by56.app.bean.CityBean;
import com.by56.app.bean.CountryBean;
import com.by56.app.bean.SortBean;
import com.by56.app.event.AddressSelectEvent;
import com.by56.app.event.CityDataEvent;
import com.by56.app.event.CountryDataEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.service.AddressService;

import java.util.ArrayList;
import java.util.List;

public class SortCountryActivity extends AutoFilterSortActivity {
    private List<CityBean.CityData> mCityList = new ArrayList<CityBean.CityData>();
    private List<CityBean.CityData> mHotCityList = new ArrayList<CityBean.CityData>();
    private int type;
    private CharacterParser characterParser;
    private int addressType;

    public static void goToPage(Bundle bundle) {
        startFromBottom2Top(baseAc, SortCountryActivity.class, bundle);
    }

    @Override
    public void onInitDialog() {
        characterParser = CharacterParser.getInstance();
        AddressService addressController = new AddressService(context);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            type = bundle.getInt("T");
            addressType = bundle.getInt("address_types");
            // Only ADDRESS_CITY and ADDRESS_COUNTRY start a request. Any other value, including 0
            // when the extra is missing, leaves the list empty. The top bars are not toggled here.
            if (addressType == ConstantsValue.ADDRESS_CITY) {
                initTitleBar(R.string.select_hot_city);
                addressController.getCityByNet(type);
            } else if (addressType == ConstantsValue.ADDRESS_COUNTRY) {
                initTitleBar(R.string.select_receiving_country);
                addressController.getCountryByNet(type);
            }

        }
        localMySideBar
                .setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        //该字母首次出现的位置
                        int position = adapter.getPositionForSection(s.charAt(0));
                        // A position of -1 means no row starts with the touched letter, so the
                        // list does not move.
                        if (position != -1) {
                            sortListView.setSelection(position);
                        }
                    }
                });

        // The pick carries addressType and type back so the receiver can match it to its request.
        setOnSortItemClickListener(new OnSortItemClickListener() {
            @Override
            public void onSortItemClick(Object bean) {
                String key = ((SortBean) bean).getKey();
                String name = ((SortBean) bean).getName();
                eventBus.post(new AddressSelectEvent(key, name, addressType, type));
                finishFromBottom2Top();
            }
        });
    }

    /**
     * 设置EventBus传递过来的值
     */
    public void onEventMainThread(CityDataEvent event) {
        // An empty list is ignored and the progress dialog stays up.
        ArrayList<CityBean.CityData> cityData = event.cityData;
        if (!cityData.isEmpty()) {
            // 关闭提示框
            dismissDialogProgress();
            showSortDialog(sortCity(cityData));
        }
    }

    public void onEventMainThread(CountryDataEvent event) {
        ArrayList<CountryBean.CountryData> countryData = event.countryData;
        if (!countryData.isEmpty()) {
            // 关闭提示框
            dismissDialogProgress();
            showSortDialog(sortCountry(countryData));
        }
    }

    /**
     * Back runs the base handling and then finishFromBottom2Top, the same exit that a row click
     * uses.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishFromBottom2Top();
    }

    /**
     * 将字符串转成汉字排序对象
     */
    private <T> List<SortBean> sortCity(List<T> list) {

        // City rows use NameEN as the sort text, with no pinyin step and no filtering.
        List<SortBean> datalist = new ArrayList<SortBean>();
        for (T t : list) {
            CityBean.CityData cityData = (CityBean.CityData) t;

            SortBean m = new SortBean(cityData.NameEN, cityData.Name);
            m.setKey(cityData.Key);
            m.setCityName(cityData.Name);
            datalist.add(m);
        }

        return datalist;
    }

    private <T> List<SortBean> sortCountry(List<T> listCountry) {

        // Countries are sorted by the pinyin of their Chinese names. Entries whose pinyin is empty
        // are dropped, so the row count can be lower than the reply's size.
        List<SortBean> datalist = new ArrayList<SortBean>();
        for (T t : listCountry) {
            CountryBean.CountryData countryBean = (CountryBean.CountryData) t;
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(countryBean.Name);
            if (!TextUtils.isEmpty(pinyin)) {
                SortBean m = new SortBean(pinyin, countryBean.Name);
                m.setKey(countryBean.Key);
                m.setCountryName(countryBean.Name);
                datalist.add(m);
            }

        }
        return datalist;
    }

}
