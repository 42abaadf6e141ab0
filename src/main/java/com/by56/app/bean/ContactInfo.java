/*
 * Holds consignee and consignor contact details as public String fields. They are filled through
 * one of two constructors, and toString renders every field in declaration order. No no-argument
 * constructor is declared, so each instance comes from one of those two.
 */
package com.by56.app.bean;

/**
 * 联系信息对象
 *
 */
public class ContactInfo {

	/**
	 * 收货人
	 */
	public String Consignee;
	
	/**
	 * 收货公司
	 */
	public String ConsigneeCompany;
	
	/**
	 * 收货电话
	 */
	public String ConsigneeTel;
	
	/**
	 * 电邮
	 */
	public String ConsigneeEmail;
	
	/**
	 * 邮编
	 */
	public String ConsigneeZipcode;
	
	/**
	 * 收货国家
	 */
	public String ConsigneeCountry;
	
	/**
	 * 收货省份
	 */
	public String ConsigneeProvince;
	
	/**
	 * 收货城市
	 */
	public String ConsigneeCity;
	
	/**
	 * 收货地址
	 */
	public String ConsigneeAddress;
	
	/**
	 * 发货人
	 */
	public String Consignor;
	
	/**
	 * 发货公司
	 */
	public String ConsignorCompany;
	
	/**
	 * 发货电话
	 */
	public String ConsignorTel;
	
	/**
	 * 电邮
	 */
	public String ConsignorEmail;
	
	/**
	 * 邮编
	 */
	public String ConsignorZipcode;
	
	/**
	 * 发货国家
	 */
	public String ConsignorCountry;
	
	/**
	 * 发货省份
	 */
	public String ConsignorProvince;
	
	/**
	 * 发货城市
	 */
	public String ConsignorCity;
	
	/**
	 * 发货地址
	 */
	public String ConsignorAddress;
	
	/**
	 * 收货人及发货人信息构造
	 */
	public ContactInfo(String consignee, String consigneeCompany,
			String consigneeTel, String consigneeEmail,
			String consigneeZipcode, String consigneeCountry,
			String consigneeProvince, String consigneeCity,
			String consigneeAddress, String consignor,
			String consignorCompany, String consignorTel,
			String consignorEmail, String consignorZipcode,
			String consignorCountry, String consignorProvince,
			String consignorCity, String consignorAddress) {
		// The parameters map one-to-one, in order, onto the nine consignee fields and then the
		// nine consignor fields. Because all eighteen are Strings, swapping two arguments still
		// compiles and silently stores a value in the wrong field.
		Consignee = consignee;
		ConsigneeCompany = consigneeCompany;
		ConsigneeTel = consigneeTel;
		ConsigneeEmail = consigneeEmail;
		ConsigneeZipcode = consigneeZipcode;
		ConsigneeCountry = consigneeCountry;
		ConsigneeProvince = consigneeProvince;
		ConsigneeCity = consigneeCity;
		ConsigneeAddress = consigneeAddress;
		Consignor = consignor;
		ConsignorCompany = consignorCompany;
		ConsignorTel = consignorTel;
		ConsignorEmail = consignorEmail;
		ConsignorZipcode = consignorZipcode;
		ConsignorCountry = consignorCountry;
		ConsignorProvince = consignorProvince;
		ConsignorCity = consignorCity;
		ConsignorAddress = consignorAddress;
	}

	/**
	 * 收货人信息构造
	 */
	public ContactInfo(String consignee, String consigneeCompany,
			String consigneeTel, String consigneeEmail,
			String consigneeZipcode, String consigneeCountry,
			String consigneeProvince, String consigneeCity,
			String consigneeAddress) {
		// The consignee-only constructor sets the nine consignee fields and leaves all nine
		// consignor fields null.
		Consignee = consignee;
		ConsigneeCompany = consigneeCompany;
		ConsigneeTel = consigneeTel;
		ConsigneeEmail = consigneeEmail;
		ConsigneeZipcode = consigneeZipcode;
		ConsigneeCountry = consigneeCountry;
		ConsigneeProvince = consigneeProvince;
		ConsigneeCity = consigneeCity;
		ConsigneeAddress = consigneeAddress;
	}

	@Override
	public String toString() {
		// Null fields print as the text null. For example, an object built with the consignee-only
		// constructor ends its output with Consignor=null through ConsignorAddress=null].
		return "ContactInfo [Consignee=" + Consignee + ", ConsigneeCompany="
				+ ConsigneeCompany + ", ConsigneeTel=" + ConsigneeTel
				+ ", ConsigneeEmail=" + ConsigneeEmail + ", ConsigneeZipcode="
				+ ConsigneeZipcode + ", ConsigneeCountry=" + ConsigneeCountry
				+ ", ConsigneeProvince=" + ConsigneeProvince + ", ConsigneeCity="
				+ ConsigneeCity + ", ConsigneeAddress=" + ConsigneeAddress
				+ ", Consignor=" + Consignor + ", ConsignorCompany="
				+ ConsignorCompany + ", ConsignorTel=" + ConsignorTel
				+ ", ConsignorEmail=" + ConsignorEmail + ", ConsignorZipcode="
				+ ConsignorZipcode + ", ConsignorCountry=" + ConsignorCountry
				+ ", ConsignorProvince=" + ConsignorProvince + ", ConsignorCity="
				+ ConsignorCity + ", ConsignorAddress=" + ConsignorAddress + "]";
	}

}
