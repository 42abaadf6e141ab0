/*
 * A country list response whose Data is a list of entries with name, code, key and English name.
 */
package com.by56.app.bean;

import java.util.ArrayList;

/**
 * 国家对象
 *
 */
public class CountryBean extends BaseBean<ArrayList<CountryBean.CountryData>> {

	/**
	 * 国家数据
	 *
	 */
	public class CountryData {
		
		/**
		 * 名称
		 */
		public String Name;
		
		/**
		 * 代码
		 */
		public String Code;
		
		/**
		 * 键
		 */
		public String Key;
		
		/**
		 * 英文名称
		 */
		public String NameEN;

		/**
		 * Getters exist only for Name and Key, so Code and NameEN are read as public fields.
		 */
		public String getName() {
			return Name;
		}

		public String getKey() {
			return Key;
		}
	}
}
