package com.by56.app.bean;

/**
 * 提货单的联系信息对象
 *
 */
public class PickupContactInfo {

	/**
	 * 排序
	 */
	public String Ordinal;
	
	/**
	 * 联系人名称
	 */
	public String LinkManName;
	
	/**
	 * 联系电话
	 */
	public String LinkTel;
	
	/**
	 * 联系手机
	 */
	public String LinkMobile;
	
	/**
	 * 联系地址
	 */
	public String Address;
	
	/**
	 * 备注
	 */
	public String Remark;
	
	/**
	 * 提货单的联系信息构造
	 * @param linkTel 联系电话
	 * @param linkMobile 联系手机
	 */
	public PickupContactInfo(String ordinal, String linkManName, String linkTel, String linkMobile, String address, String remark) {
		// Argument order is ordinal, name, tel, mobile, address, remark.
		Ordinal = ordinal;
		LinkManName = linkManName;
		LinkTel = linkTel;
		LinkMobile = linkMobile;
		Address = address;
		Remark = remark;
	}
	
	/**
	 * 提货单的联系信息构造
	 * @param linkTel 联系电话
	 */
	public PickupContactInfo(String ordinal, String linkManName, String linkTel, String address, String remark) {
		// Same as the six-argument form without linkMobile, so LinkMobile stays null. All
		// parameters are Strings, so only the argument count picks the overload.
		Ordinal = ordinal;
		LinkManName = linkManName;
		LinkTel = linkTel;
		Address = address;
		Remark = remark;
	}
}
