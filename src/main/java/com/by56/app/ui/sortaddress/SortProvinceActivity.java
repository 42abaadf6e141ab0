/*
 * Lists the provinces of China or Taiwan in letter order and posts the chosen province, with its
 * pinyin, on the event bus. goToPage passes only a country key. onInitDialog sets the title, maps
 * that key to a ConstantsValue country and asks AddressService for its provinces. The
 * BaseAddressDataEvent handler then builds SortBean rows from the reply.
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

public class SortProvinceActivity extends AutoFilterSortActivity {
    // 中国 & 台湾
    public final static int CHINA_KEY = 1;
    public final static int TAIWAN_KEY = 2;
    public final static String COUNTRYKEY = "countryKey";
    private List<CityBean.CityData> mCityList = new ArrayList<CityBean.CityData>();
    private List<CityBean.CityData> mHotCityList = new ArrayList<CityBean.CityData>();
    private int type;
    private CharacterParser characterParser;
    private AddressService addressController;
    private int addressType;
    private int countryKey;

    /**
     * Pass 1 for China; any other value loads Taiwan.
     */
    public static void goToPage(int countryKey) {
        Bundle bundle = new Bundle();
        bundle.putInt(COUNTRYKEY, countryKey);
        startFromBottom2Top(baseAc, SortProvinceActivity.class, bundle);
    }

    @Override
    public void onInitDialog() {
        characterParser = CharacterParser.getInstance();
        addressController = new AddressService(context);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The title bar is set before the extras are checked, so it appears even without extras.
        // In that case no request is made and the list stays empty.
        initTitleBar(R.string.select_receiving_province);
        topBarView.setVisibility(View.VISIBLE);
        top_bar_two.setVisibility(View.GONE);
        if (bundle != null) {
            countryKey = bundle.getInt(COUNTRYKEY);
            // Only 1 maps to China. A value of 2, or a missing key read as 0, loads Taiwan.
            if (countryKey == CHINA_KEY) {
                addressController.getProvinceByKey(ConstantsValue.CHINA_KEY);
            } else {
                addressController.getProvinceByKey(ConstantsValue.TAIWAN_KEY);
            }
        }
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

        // Besides key and name, this event carries the row's pinyin field, with ADDRESS_PROVINCE
        // and a fixed last argument of 1 rather than values taken from the extras.
        setOnSortItemClickListener(new OnSortItemClickListener() {
            @Override
            public void onSortItemClick(Object bean) {
                String key = ((SortBean) bean).getKey();
                String name = ((SortBean) bean).getName();
                String pinyin = ((SortBean) bean).pinyin;
                eventBus.post(new AddressSelectEvent(key, name, pinyin, ConstantsValue.ADDRESS_PROVINCE, 1));
                finish();
            }
        });
    }

    /**
     * An empty reply is ignored and the progress dialog stays up.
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
        // Each province is keyed by its address Key and sorted by the pinyin of its Chinese name.
        // Names that convert to empty pinyin are left out.
        List<SortBean> datalist = new ArrayList<SortBean>();
        for (T t : baseAddress) {
            BaseAddressBean.BaseAddressData baseAddressData = (BaseAddressBean.BaseAddressData) t;
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(baseAddressData.Name);
            if (!TextUtils.isEmpty(pinyin)) {
                SortBean m = new SortBean(pinyin, baseAddressData.Name);
                m.setKey(baseAddressData.Key);
                datalist.add(m);
            }
        }
        return datalist;
    }

}
