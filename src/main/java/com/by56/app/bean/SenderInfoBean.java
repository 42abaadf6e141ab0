/*
 * Holds a sender's contact details and address as public serializable fields. Two constructors
 * fill it, and only the longer one also sets the Chinese province and city names. Neither sets
 * provinceKey, which stays null until it is assigned directly.
 */
package com.by56.app.bean;

import java.io.Serializable;

public class SenderInfoBean implements Serializable{

	// 寄件人联系人
	public String name;
	// 寄件人电话
	public String phone;
	// 寄件人公司
	public String company;
	// 寄件人邮箱
	public String email;
	// 寄件人邮编
	public String postcode;
	// 详细地址
	public String address_detail;
	// 国家
	public String country;
	// 地址 省
	public String province;
	// 地址 市
	public String city;
	// 省Name
	public String privinceNameCh;
	/**
	 * Chinese city name, paired with privinceNameCh and set only by the longer constructor.
	 */
	public String cityNameCh;
	// 省份关键字（恢复草稿后选城市用）
	public String provinceKey;
	/**
	 * Sets every contact and address field plus the Chinese province and city names; provinceKey
	 * is left null.
	 */
	public SenderInfoBean(String name, String phone, String company, String email, String postcode, String address_detail, String country, String province, String city, String privinceNameCh, String cityNameCh) {
		super();
		this.name = name;
		this.phone = phone;
		this.company = company;
		this.email = email;
		this.postcode = postcode;
		this.address_detail = address_detail;
		this.country = country;
		this.province = province;
		this.city = city;
		this.privinceNameCh = privinceNameCh;
		this.cityNameCh = cityNameCh;
	}
	/**
	 * Leaves privinceNameCh, cityNameCh and provinceKey null.
	 */
	public SenderInfoBean(String name, String phone, String company, String email, String postcode, String address_detail, String country, String province, String city) {
		super();
		this.name = name;
		this.phone = phone;
		this.company = company;
		this.email = email;
		this.postcode = postcode;
		this.address_detail = address_detail;
		this.country = country;
		this.province = province;
		this.city = city;
	}
	
}
