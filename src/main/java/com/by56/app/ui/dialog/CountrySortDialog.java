/*
 * Country picker dialog, following the same flow as the city picker. onInitDialog always sets the
 * hot-country title and picks the request path and parameters from the query type. A LOAD_DONE
 * message hides the progress view and shows mCountryList converted by sortCountry. In that
 * conversion every entry is keyed by the pinyin of its Name, whatever the type.
 */
package com.by56.app.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.by56.app.R;
import com.by56.app.bean.CountryBean;
import com.by56.app.bean.SortBean;
import com.by56.app.http.URLUtils;
import com.by56.app.ui.sortaddress.CharacterParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CountrySortDialog extends AutoFilterSortDialog {


    private static final ExecutorService mExecutorService = Executors
            .newFixedThreadPool(1);

    private List<CountryBean.CountryData> mCountryList = new ArrayList<CountryBean.CountryData>();

    private static final int LOAD_DONE = 100;

    private CharacterParser characterParser;

    private int queryType;

    public static final String CACHE_NAME = "country";

    /**
     * Processes messages on the constructing thread and acts only on LOAD_DONE.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DONE:
                    dismissDialogProgress();
                    // Sorts and displays whatever mCountryList holds when the message is handled.
                    showSortDialog(sortCountry(mCountryList));
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * data version
     */
    private int version;


    /**
     * @param context
     * @param type    查询类型
     */
    public CountrySortDialog(Context context, int type) {
        super(context);
        characterParser = CharacterParser.getInstance();
        queryType = type;
    }

    @Override
    public void onInitDialog() {
        setDialogTitle(R.string.select_hot_country);
        getCountryByNet();
    }

    /**
     * Types 1 and 2 use /Hot/Country with t set to "1" or "2". Every other type uses
     * /BaseData/Country with no parameters.
     */
    private void getCountryByNet() {
        Map<String, String> params = new HashMap<String, String>();
        if (queryType == 1) {
            params.put("t", "1");
            URLUtils.createURL("/Hot/Country", params);
        } else if (queryType == 2) {
            params.put("t", "2");
            URLUtils.createURL("/Hot/Country", params);
        } else {
            URLUtils.createURL("/BaseData/Country", params);

        }
    }

    private List<SortBean> sortCountry(List<CountryBean.CountryData> list) {
        List<SortBean> datalist = new ArrayList<SortBean>();
        for (CountryBean.CountryData countryBean : list) {
            String pinyin = characterParser.getSelling(countryBean.Name);
            // Entries whose Name gives empty pinyin are left out. The rest show as "<Name>,
            // <NameEN>" and carry Key and Name along.
            if (!TextUtils.isEmpty(pinyin)) {
                SortBean m = new SortBean(pinyin, countryBean.Name + ", "
                        + countryBean.NameEN);
                m.setKey(countryBean.Key);
                m.setCountryName(countryBean.Name);
                datalist.add(m);
            }
        }
        return datalist;
    }

}
