package com.by56.app.bean;

import java.util.ArrayList;

/**
 * 地址数据对象
 *
 */
public class AddressItem extends BaseBean<ArrayList<AddressItem.AddressData>> {

	/**
	 * 地址列表
	 * 
	 */
	public class AddressData {
		
		/**
		 * 地址
		 */
		public String Address;
		
		/**
		 * 收货人
		 */
		public String Consignee;
		
		/**
		 * 是否默认
		 */
		public boolean IsDefault;
		
		/**
		 * 联系手机
		 */
		public String Mobile;
		
		/**
		 * 地址名称
		 */
		public String Name;
		
		/**
		 * 邮编
		 */
		public String PostCode;
		
		/**
		 * 备注
		 */
		public String Remark;
		
		/**
		 * 联系电话
		 */
		public String Tel;
		
		/**
		 * 工作时间
		 */
		public String WorkingTime;
	}
	
	/**
	 * 页容量
	 */
	public int PageSize;
	
	/**
	 * 总数
	 */
	public int Total;
	
	/**
	 * 页码
	 */
	public int PageIndex;
}
