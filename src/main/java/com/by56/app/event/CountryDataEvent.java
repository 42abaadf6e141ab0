/*
 * Event object carrying a list of CountryData items; the constructor stores the given list
 * reference without copying it.
 */
package com.by56.app.event;

import com.by56.app.bean.CountryBean;

import java.util.ArrayList;

public class CountryDataEvent {
	public ArrayList<CountryBean.CountryData> countryData;

	public CountryDataEvent(ArrayList<CountryBean.CountryData> countryData) {
		this.countryData = countryData;
	}
}
