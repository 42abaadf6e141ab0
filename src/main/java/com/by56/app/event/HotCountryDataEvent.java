/*
 * Event object carrying a list of CountryData items, the same element type that CountryDataEvent
 * uses.
 */
package com.by56.app.event;

import com.by56.app.bean.CountryBean;

import java.util.ArrayList;

public class HotCountryDataEvent {
	public ArrayList<CountryBean.CountryData> countryData;

	public HotCountryDataEvent(ArrayList<CountryBean.CountryData> data) {
		this.countryData = data;
	}

}
