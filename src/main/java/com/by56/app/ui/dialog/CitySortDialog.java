/*
 * City picker dialog for the hot-city lists or the area list, chosen by the query type given at
 * construction. onInitDialog sets the title and picks the request path and parameters for that
 * type. When a LOAD_DONE message arrives, the handler hides the progress view and shows the cities
 * currently held in mCityList. sortCity turns them into SortBeans, whose sort key depends on the
 * query type.
 */
package com.by56.app.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.by56.app.R;
import com.by56.app.bean.CityBean;
import com.by56.app.bean.SortBean;
import com.by56.app.http.URLUtils;
import com.by56.app.ui.sortaddress.CharacterParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CitySortDialog extends AutoFilterSortDialog {

	private static final ExecutorService mExecutorService = Executors
			.newFixedThreadPool(1);

	private List<CityBean.CityData> mCityList = new ArrayList<CityBean.CityData>();

	/**
	 * The only message code the handler reacts to.
	 */
	private static final int LOAD_DONE = 100;

	private CharacterParser characterParser;

    private int queryType;

    public static final String CACHE_NAME = "city";

    /**
     * data version
     */
    private int version;

	/**
	 * Built without a Looper argument, so it processes messages on the thread that constructs the
	 * dialog. Any other message code is ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_DONE:
				dismissDialogProgress();
				// Converts whatever mCityList holds when the message is handled.
				showSortDialog(sortCity(mCityList));
				break;
			default:
				break;
			}
		}
	};

    /**
     *
     * @param context
     * @param type     查询类型，6 为地区
     */
	public CitySortDialog(Context context,int type) {
		super(context);
		characterParser = CharacterParser.getInstance();
        queryType = type;
	}

	@Override
	public void onInitDialog() {
        // Type 6 gets the area title; every other type gets the hot-city title.
        if (queryType==6){
            setDialogTitle(R.string.select_area);
        }else {
            setDialogTitle(R.string.select_hot_city);
        }
		getCityByNet();
	}

	/**
	 * Types 1 and 2 use /Hot/City with t set to "1" or "2". Type 6 uses /BaseData/Area with no
	 * parameters. Any other type uses /Hot/City with no t.
	 */
	private void getCityByNet() {
		Map<String, String> params = new HashMap<String, String>();
        if (queryType==1){
            params.put("t", "1");
            URLUtils.createURL("/Hot/City", params);
        }else if (queryType==2){
            params.put("t", "2");
            URLUtils.createURL("/Hot/City", params);
        }else if (queryType == 6){
            //地址区域
            URLUtils.createURL("/BaseData/Area",params);
        }else {
            URLUtils.createURL("/Hot/City", params);
        }
	}

	private List<SortBean> sortCity(List<CityBean.CityData> list) {
		List<SortBean> datalist = new ArrayList<SortBean>();
		for (CityBean.CityData cityBean : list) {
            // For type 6 the sort key is the pinyin of Name, and entries whose pinyin is empty are
            // dropped. Other types use NameEN as the key and keep every entry. For example, with
            // type 1 a city whose NameEN is "Shanghai" gets key "Shanghai" and display text
            // "<Name>, Shanghai".
            if (queryType==6){
                String pinyin = characterParser.getSelling(cityBean.Name);
                if (!TextUtils.isEmpty(pinyin)) {
                    SortBean m = new SortBean(pinyin, cityBean.Name + ", "
                            + cityBean.NameEN);
                    m.setKey(cityBean.Key);
                    m.setCityName(cityBean.Name);
                    datalist.add(m);
                }
            }else{
                SortBean m = new SortBean(cityBean.NameEN, cityBean.Name + ", "
                        + cityBean.NameEN);
                m.setKey(cityBean.Key);
                m.setCityName(cityBean.Name);
                datalist.add(m);
            }

		}
		return datalist;
	}
}
