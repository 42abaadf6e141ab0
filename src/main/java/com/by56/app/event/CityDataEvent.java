/*
 * Event object carrying a list of CityData items, stored as the same list reference passed in.
 */
package com.by56.app.event;

import com.by56.app.bean.CityBean;

import java.util.ArrayList;

public class CityDataEvent {
	public ArrayList<CityBean.CityData> cityData;
	
	public CityDataEvent(ArrayList<CityBean.CityData> cityData) {
		this.cityData = cityData;
	}

}
