/*
 * Lists the cities of one province in letter order and returns the chosen city over the event bus.
 * goToPage packs the province key, a city type and a country key into the extras. onInitDialog
 * reads them, sets the title and asks AddressService for that province's cities. The
 * BaseAddressDataEvent handler then turns the reply into SortBean rows. The city type read at
 * start decides, in sortBaseAddress, whether each row's key is the English name or the address
 * key.
 */
package com.by56.app.ui.sortaddress;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.by56.app.R;
import com.by56.app.bean.BaseAddressBean;
import com.by56.app.bean.CityBean;
import com.by56.app.bean.SortBean;
import com.by56.app.event.AddressSelectEvent;
import com.by56.app.event.BaseAddressDataEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.service.AddressService;

import java.util.ArrayList;
import java.util.List;

public class SortCityActivity extends AutoFilterSortActivity {
    // 寄件地址
    public final static int SENDER = 0;
    // 添加地址
    public final static int ADDADDRESS = 1;
    /**
     * Compared with the countryKey extra. These local values are mapped to
     * ConstantsValue.CHINA_KEY or TAIWAN_KEY before the request is made.
     */
    public final static int CHINA_KEY = 1;
    public final static int TAIWAN_KEY = 2;
    public final static String COUNTRYKEY = "countryKey";
    private static final String CITY_TYPE = "city_type";
    private List<CityBean.CityData> mCityList = new ArrayList<CityBean.CityData>();
    private List<CityBean.CityData> mHotCityList = new ArrayList<CityBean.CityData>();
    private int type;
    private CharacterParser characterParser;
    private AddressService addressController;
    private int addressType;
    private int countryKey;
    private int cityType;

    /**
     * Callers pass the province key, a city type that picks which field becomes the row key, and 1
     * for China or any other value for Taiwan.
     */
    public static void goToPage(String provinceKey, int type, int countryKey) {
        Bundle bundle = new Bundle();
        bundle.putString("provincekey", provinceKey);
        bundle.putInt(CITY_TYPE, type);
        bundle.putInt(COUNTRYKEY, countryKey);
        startFromBottom2Top(baseAc, SortCityActivity.class, bundle);
    }

    @Override
    public void onInitDialog() {
        characterParser = CharacterParser.getInstance();
        addressController = new AddressService(context);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String proviceKey = bundle.getString("provincekey");
            cityType = bundle.getInt(CITY_TYPE);
            initTitleBar(R.string.select_receiving_city);
            topBarView.setVisibility(View.VISIBLE);
            top_bar_two.setVisibility(View.GONE);
            countryKey = bundle.getInt(COUNTRYKEY);
            // Only 1 selects China. Both 2 and the 0 that getInt returns when the key is absent
            // load Taiwan's cities.
            if (countryKey == CHINA_KEY) {
                addressController.getCityByProvince(ConstantsValue.CHINA_KEY, proviceKey);
            } else {
                addressController.getCityByProvince(ConstantsValue.TAIWAN_KEY, proviceKey);
            }

        }
        localMySideBar
                .setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // An empty letter is skipped before charAt(0) is read. A result of -1 from
                        // getPositionForSection means no row starts with the letter.
                        if (!TextUtils.isEmpty(s)) {
                            //该字母首次出现的位置
                            int position = adapter.getPositionForSection(s.charAt(0));
                            if (position != -1) {
                                sortListView.setSelection(position);
                            }
                        }
                    }
                });

        setOnSortItemClickListener(new OnSortItemClickListener() {
            @Override
            public void onSortItemClick(Object bean) {
                String key = ((SortBean) bean).getKey();
                String name = ((SortBean) bean).getName();
                // queryType 0 is no price query's (express 1, packet 2), so only the screen that
                // opened this picker takes the city.
                eventBus.post(new AddressSelectEvent(key, name, ConstantsValue.ADDRESS_CITY, 0));
                finish();
            }
        });
    }

    /**
     * An empty reply is ignored, which leaves the progress dialog showing.
     */
    public void onEventMainThread(BaseAddressDataEvent event) {
        ArrayList<BaseAddressBean.BaseAddressData> baseAddress = event.baseAddress;
        if (!baseAddress.isEmpty()) {
            // 关闭提示框
            dismissDialogProgress();
            showSortDialog(sortBaseAddress(baseAddress));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 将字符串转成汉字排序对象
     */
    private <T> List<SortBean> sortCity(List<T> list) {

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

    private <T> List<SortBean> sortBaseAddress(List<T> baseAddress) {
        // Names whose pinyin conversion is empty are left out. With cityType 0 the row key is
        // NameEN, so the receiver gets the English name as the key; any other cityType gives the
        // address Key.
        List<SortBean> datalist = new ArrayList<SortBean>();
        for (T t : baseAddress) {
            BaseAddressBean.BaseAddressData baseAddressData = (BaseAddressBean.BaseAddressData) t;
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(baseAddressData.Name);
            if (!TextUtils.isEmpty(pinyin)) {
                SortBean m = new SortBean(pinyin, baseAddressData.Name);
                if (cityType == 0) {
                    m.setKey(baseAddressData.NameEN);
                } else {
                    m.setKey(baseAddressData.Key);
                }
                datalist.add(m);
            }
        }
        return datalist;
    }

}
