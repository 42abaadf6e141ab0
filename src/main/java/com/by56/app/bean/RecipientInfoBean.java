/*
 * Holds a recipient's contact details and address as public serializable fields, all set at once
 * by the single constructor.
 */
package com.by56.app.bean;

import java.io.Serializable;

public class RecipientInfoBean implements Serializable{

	// 收件人联系人
	public String name;
	// 收件人电话
	public String phone;
	// 收件人公司
	public String company;
	// 收件人邮箱
	public String email;
	// 收件人邮编
	public String postcode;
	// 详细地址
	public String address_detail;
	// 国家
	public String country;
	// 地址 省
	public String province;
	// 地址 市
	public String city;

	/**
	 * Arguments are stored in the order given with no checks, so a null or swapped value passes
	 * through unchanged.
	 */
	public RecipientInfoBean(String name, String phone, String company, String email, String postcode, String address_detail, String country, String province, String city) {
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
