package com.by56.app.bean;

import java.util.ArrayList;

/**
 * 基础地址对象
 *
 */
public class BaseAddressBean extends BaseBean<ArrayList<BaseAddressBean.BaseAddressData>> {
	
	/**
	 * 基础地址数据
	 *
	 */
	public class BaseAddressData {
		
		/**
		 * 代码
		 */
		public String Code;
		
		/**
		 * 地址名称
		 */
		public String Name;
		
		/**
		 * 地址唯一标示
		 */
		public String Key;
		
		/**
		 * 英文名称
		 */
		public String NameEN;
	}
}
