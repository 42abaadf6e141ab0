/*
 * Shows a letter-indexed picker for cities, countries, or all countries with a hot-country strip,
 * chosen by the "address_types" extra. onInitDialog reads the extras, sets the title bar and asks
 * AddressService for data. The matching onEventMainThread handler turns the list that arrives into
 * SortBean rows and shows it. The "T" and "address_types" values are kept in fields so that each
 * selection event carries them back. A click posts an event and closes the screen.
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

public class SortAddressActivity extends AutoFilterSortActivity {
    private List<CityBean.CityData> mCityList = new ArrayList<CityBean.CityData>();
    private List<CityBean.CityData> mHotCityList = new ArrayList<CityBean.CityData>();
    /**
     * Value of the "T" extra; it parameterizes the city and country requests and is echoed in
     * every selection event.
     */
    private int type;
    private CharacterParser characterParser;
    private AddressService addressController;
    private int addressType;

    public static void goToPage(Bundle bundle) {
        startFromBottom2Top(baseAc, SortAddressActivity.class, bundle);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * With no extras, type and addressType stay 0 and nothing is requested, so the list stays
     * empty, but all listeners are still installed.
     */
    @Override
    public void onInitDialog() {
        characterParser = CharacterParser.getInstance();
        addressController = new AddressService(context);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            type = bundle.getInt("T");
            addressType = bundle.getInt("address_types");

            if (addressType == ConstantsValue.ADDRESS_CITY) {
                // Only type 6 gets the receiving-area title and the single top bar; other types
                // keep the top bars as the layout leaves them.
                if (type == 6) {
                    initTitleBar(R.string.select_receiving_area);
                    topBarView.setVisibility(View.VISIBLE);
                    top_bar_two.setVisibility(View.GONE);

                }
                addressController.getCityByNet(type);
                LogUtils.d("---------->" + 1);
            } else if (addressType == ConstantsValue.ADDRESS_COUNTRY) {
                initTitleBar(R.string.select_hot_country);
                topBarView.setVisibility(View.VISIBLE);
                top_bar_two.setVisibility(View.GONE);
                addressController.getCountryByNet(type);
                LogUtils.d("--------------?>" + 2);
            } else if (addressType == ConstantsValue.ADDRESS_ALL_COUNTRY) {
                initTitleBar(R.string.select_receiving_country);
                topBarView.setVisibility(View.VISIBLE);
                top_bar_two.setVisibility(View.GONE);
                // This request passes addressType, not the "T" value. A second request for hot
                // countries follows, so two replies arrive, and whichever non-empty one comes
                // first dismisses the progress dialog.
                addressController.getCountryByNet(addressType);
                hotState_list.setVisibility(View.VISIBLE);
                tv_hotState.setVisibility(View.VISIBLE);
                addressController.getHotCountryByNet();
                LogUtils.d("----------->" + addressType);
            }

        }
        // Touching a letter jumps to the first row in that letter's section. A position of -1
        // means no row starts with it, so the list stays where it is.
        localMySideBar
                .setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        //该字母首次出现的位置
                        int position = adapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            sortListView.setSelection(position);
                        }
                    }
                });

        // A row click returns its key and name together with addressType and type, so the receiver
        // can tell which picker produced the choice.
        setOnSortItemClickListener(new OnSortItemClickListener() {
            @Override
            public void onSortItemClick(Object bean) {
                String key = ((SortBean) bean).getKey();
                String name = ((SortBean) bean).getName();
                eventBus.post(new AddressSelectEvent(key, name, addressType, type));
                finish();
            }
        });
        // Hot-country clicks post a separate HotStateSelectEvent, so subscribers can tell them
        // apart from picks in the sorted list.
        setOnHotStateItemClickListener(new OnHotStateItemClickListener() {
            @Override
            public void onHotStateItemClick(Object o) {
                String key = ((CountryBean.CountryData) o).getKey();
                String name = ((CountryBean.CountryData) o).getName();
                eventBus.post(new HotStateSelectEvent(key, name, addressType, type));
                finish();
            }
        });
        // Switching tabs reloads the list. The hot tab repeats the type-based city request and the
        // all tab asks for every city. The checked button turns the blue button color and the
        // other turns white.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_hotcity:
                        addressController.getCityByNet(type);
                        btn_allcity.setTextColor(getResources().getColor(R.color.white));
                        btn_hotcity.setTextColor(getResources().getColor(R.color.blue_btn_color));
                        break;
                    case R.id.btn_allcity:
                        addressController.getAllCity();
                        btn_hotcity.setTextColor(getResources().getColor(R.color.white));
                        btn_allcity.setTextColor(getResources().getColor(R.color.blue_btn_color));
                        break;
                }

            }
        });

    }

    /**
     * 设置EventBus传递过来的值
     */
    public void onEventMainThread(CityDataEvent event) {
        // An empty list is ignored, which leaves the progress dialog showing and the current rows
        // unchanged.
        ArrayList<CityBean.CityData> cityData = event.cityData;
        if (!cityData.isEmpty()) {
            // 关闭提示框
            dismissDialogProgress();
            showSortDialog(sortCity(cityData));
            LogUtils.d("----->康123" + cityData);
        }
    }

    /**
     * Same handling as for cities, but sortCountry first converts the country names to pinyin.
     */
    public void onEventMainThread(CountryDataEvent event) {
        ArrayList<CountryBean.CountryData> countryData = event.countryData;
        if (!countryData.isEmpty()) {
            // 关闭提示框
            dismissDialogProgress();
            showSortDialog(sortCountry(countryData));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Fills the hot-country strip used in the all-countries mode. The raw CountryData objects are
     * passed on, and the hot-item listener casts them back.
     */
    public void onEventMainThread(HotCountryDataEvent event) {
        ArrayList<CountryBean.CountryData> countryData = event.countryData;
        if (!countryData.isEmpty()) {
            // 关闭提示框
            dismissDialogProgress();
            showHotstateDialog(countryData);
        }
    }

    /**
     * 将字符串转成汉字排序对象
     */
    private <T> List<SortBean> sortCity(List<T> list) {

        // City rows use NameEN as the sort text instead of a pinyin conversion, and no entry is
        // dropped.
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

    /**
     * Each Chinese name is converted to pinyin for sorting, and a name whose conversion is empty
     * is left out. For example, three countries where one yields no pinyin give two rows.
     */
    private <T> List<SortBean> sortCountry(List<T> listCountry) {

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
