package com.by56.app.bean;

import java.util.ArrayList;

/**
 * 城市对象
 * 
 *
 */
public class CityBean extends BaseBean<ArrayList<CityBean.CityData>> {
	
	/**
	 * 城市数据
	 *
	 */
	public class CityData {
		
		/**
		 * 名称
		 */
		public String Name;
		
		/**
		 * 键
		 */
		public String Key;
		
		/**
		 * 备注
		 */
		public String Remark;
		
		/**
		 * 英文名称
		 */
		public String NameEN;
	}
}
