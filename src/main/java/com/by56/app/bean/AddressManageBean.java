/*
 * Models an address-management response whose Data carries paging counts, the fields of one
 * address and a list of nested address entries.
 */
package com.by56.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressManageBean extends BaseBean<AddressManageBean.Address> {

	public class Address {

		public int PageSize;

		public int Total;

		public int PageIndex;

		public String Country;

		public String Address;

		public String Id;

		public String ProvinceKey;

		public String CountryKey;

		public String Province;

		public int AddressType;

		public String LinkMobile;

		public String LinkTel;

		public String City;

		public String Zipcode;

		public boolean IsDefault;

		public String Email;

		public String LinkName;

		public String CityKey;

		/**
		 * Each entry repeats the outer address fields without the paging counts, and its Id is an
		 * int rather than a String.
		 */
		public ArrayList<AddressItem> Itemes;

		/**
		 * This is a non-static inner class, so every instance needs an enclosing Address.
		 */
		public class AddressItem implements Serializable{

			public String Country;

			public String Address;

			public int Id;

			public String ProvinceKey;

			public String CountryKey;

			public String Province;

			public int AddressType;

			public String LinkMobile;

			public String LinkTel;

			public String City;

			public String Zipcode;

			public boolean IsDefault;

			public String Email;

			public String LinkName;

			public String CityKey;

		}
	}
}
