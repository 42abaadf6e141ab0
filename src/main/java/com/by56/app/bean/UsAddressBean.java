/*
 * Supplies UsAddressData, with country ID, state code, city name and ZIP code, as BaseBean's type
 * argument.
 */
package com.by56.app.bean;

public class UsAddressBean extends BaseBean<UsAddressBean.UsAddressData> {
	public class UsAddressData{
		public String CountryID;
		public String StateCode;
		public String CityName;
		public String ZipCode;
	}
}
