/*
 * Lets the user pick a city or country from a sorted, searchable list, reports the choice on the
 * event bus and then closes. onInitDialog reads "T" and "address_types" from the launching extras,
 * sets the title bar and asks AddressService to load cities, countries, or countries together with
 * a hot-country list. Loaded data comes back as events on the main thread, is turned into SortBean
 * rows and passed to showSortDialog or showHotstateDialog. The side bar jumps to a letter, the
 * radio group switches between cities for the type and all cities, and a tap posts
 * AddressSelectEvent or HotStateSelectEvent with the key, name, address type and type.
 */
package com.by56.app.ui.sortaddress;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.by56.app.R;
import com.by56.app.bean.CityBean;
import com.by56.app.bean.CountryBean;
import com.by56.app.bean.SortBean;
import com.by56.app.event.AddressSelectEvent;
import com.by56.app.event.CityDataEvent;
import com.by56.app.event.CountryDataEvent;
import com.by56.app.event.HotCountryDataEvent;
import com.by56.app.event.HotStateSelectEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.service.AddressService;
import com.by56.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序地址
 */
public class SortAddress2Activity extends AutoFilterSortActivity {

    private List<CityBean.CityData> mCityList = new ArrayList<>();
    private List<CityBean.CityData> mHotCityList = new ArrayList<>();

    private AddressService addressController;
    /**
     * Converts country names to pinyin for sortCountry.
     */
    private CharacterParser characterParser;
    /**
     * The value of the "T" extra; it is passed to the loaders and repeated in every selection
     * event.
     */
    private int type;
    private int addressType;

    public static void goToPage(Bundle bundle) {

        // The bundle becomes the extras that onInitDialog reads for "T" and "address_types".
        startFromBottom2Top(baseAc, SortAddress2Activity.class, bundle);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onInitDialog() {

        characterParser = CharacterParser.getInstance();
        addressController = new AddressService(context);
         /* 显示城市//国家*/
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing key reads as 0 from the bundle.
            type = bundle.getInt("T");
            addressType = bundle.getInt("address_types");
            if (addressType == ConstantsValue.ADDRESS_CITY) {
                // Only type 6 shows the plain title bar and hides top_bar_two; other city types
                // leave top_bar_two showing.
                if (type == 6) {
                    initTitleBar(R.string.select_receiving_area);
                    topBarView.setVisibility(View.VISIBLE);
                    top_bar_two.setVisibility(View.GONE);
                }
                addressController.getCityByNet(type);
                LogUtils.d("---------->1");
            } else if (addressType == ConstantsValue.ADDRESS_COUNTRY) {

                initTitleBar(R.string.select_hot_country);
                topBarView.setVisibility(View.VISIBLE);
                top_bar_two.setVisibility(View.GONE);
                addressController.getCountryByNet(type);

                LogUtils.d("--------------?>2");
            } else if (addressType == ConstantsValue.ADDRESS_ALL_COUNTRY) {

                //选择海淘国家
                initTitleBar(R.string.select_receiving_country);
                topBarView.setVisibility(View.VISIBLE);
                top_bar_two.setVisibility(View.GONE);
                // This branch uses a fixed type of 3 rather than the extra, and it also loads the
                // hot-country list shown above the main list.
                addressController.getCountryByNet(3);
                hotState_list.setVisibility(View.VISIBLE);
                tv_hotState.setVisibility(View.VISIBLE);
                addressController.getPacketHotCountryByNet();
            }

        }

        localMySideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @SuppressLint("NewApi")
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        setOnSortItemClickListener(new OnSortItemClickListener() {
            @Override
            public void onSortItemClick(Object obj) {

                SortBean bean = (SortBean) obj;
                String key = bean.getKey();
                String name = bean.getName();
                // Posts the row's key and name together with both mode values, so subscribers can
                // tell which picker answered, and then closes.
                eventBus.post(new AddressSelectEvent(key, name, addressType, type));
                finish();
            }
        });
        setOnHotStateItemClickListener(new OnHotStateItemClickListener() {
            @Override
            public void onHotStateItemClick(Object obj) {
                //选择海淘国家
                CountryBean.CountryData bean = (CountryBean.CountryData) obj;
                String key = bean.getKey();
                String name = bean.getName();
                eventBus.post(new HotStateSelectEvent(key, name, addressType, type));
                finish();
            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The hot-city button reloads the cities for the launch type and the all-city
                // button loads every city; the checked button's text turns blue and the other's
                // turns white.
                switch (checkedId) {
                    case R.id.btn_hotcity:
                        addressController.getCityByNet(type);
                        btn_allcity.setTextColor(getResources().getColor(R.color.white));
                        btn_hotcity.setTextColor(getResources().getColor(R.color.blue_btn_color));
                        break;

                    case R.id.btn_allcity:
                        //获取全部地区
                        addressController.getAllCity();
                        btn_hotcity.setTextColor(getResources().getColor(R.color.white));
                        btn_allcity.setTextColor(getResources().getColor(R.color.blue_btn_color));
                        break;
                }
            }
        });
    }


    /**
     * 收到订阅消息的回调
     *
     * @param event
     */
    public void onEventMainThread(CityDataEvent event) {
        ArrayList<CityBean.CityData> cityData = event.cityData;
        // An empty result is ignored, which leaves the progress view and the current list
        // unchanged.
        if (!cityData.isEmpty()) {
            dismissDialogProgress();
            showSortDialog(sortCity(cityData));
        }
    }

    /**
     * 收到订阅消息的回调
     *
     * @param event
     */
    public void onEventMainThread(CountryDataEvent event) {
        ArrayList<CountryBean.CountryData> countryData = event.countryData;
        if (!countryData.isEmpty()) {
            dismissDialogProgress();
            showSortDialog(sortCountry(countryData));
        }
    }

    /**
     * 收到订阅消息的回调
     *
     * @param event
     */
    public void onEventMainThread(HotCountryDataEvent event) {
        ArrayList<CountryBean.CountryData> countryData = event.countryData;
        if (!countryData.isEmpty()) {
            dismissDialogProgress();
            showHotstateDialog(countryData);
        }
    }

    /**
     * 重写返回键
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 城市转排序
     *
     * @param list
     * @return
     */
    private List<SortBean> sortCity(List<CityBean.CityData> list) {
        List<SortBean> datalist = new ArrayList<>();
        for (CityBean.CityData cityBean : list) {
            // City rows use NameEN as their sort text, while country rows use the pinyin of the
            // name built by characterParser.
            SortBean sortBean = new SortBean(cityBean.NameEN, cityBean.Name);
            sortBean.setKey(cityBean.Key);
            sortBean.setCityName(cityBean.Name);
            datalist.add(sortBean);
        }
        return datalist;
    }

    /**
     * 国家排序
     *
     * @param list
     * @return
     */
    private List<SortBean> sortCountry(List<CountryBean.CountryData> list) {
        List<SortBean> datalist = new ArrayList<>();
        for (CountryBean.CountryData countryBean : list) {
            // Countries whose name yields empty pinyin are left out of the list.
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
