/*
 * Carries the parameters of a query as public serializable fields, filled by one of two
 * constructors for different query shapes.
 */
package com.by56.app.bean;

import java.io.Serializable;

public class QueryBean implements Serializable{
	
	public int t;
	public String cityKey;
	public String countryKey;
	public String weight;
	public String packageType;
	public String modeID;
	public String specialItmeID;
	public String specialGoods;
	public String CommodityID;
	
	/**
	 * Fills the location, weight, packaging, mode and special-item fields; specialGoods and
	 * CommodityID stay null with this form.
	 */
	public QueryBean(int t, String cityKey, String countryKey, String weight, String packageType, String modeID, String specialItmeID) {
		this.t = t;
		this.cityKey = cityKey;
		this.countryKey = countryKey;
		this.weight = weight;
		this.packageType = packageType;
		this.modeID = modeID;
		this.specialItmeID = specialItmeID;
	}
	/**
	 * 查询售货BEN
	 * @param t
	 * @param weight
	 * @param specialGoods 
	 * @param commodityID 
	 */
	public QueryBean(int t, String weight, String specialGoods, String commodityID) {
		// This form sets only t, weight, specialGoods and CommodityID, leaving the location,
		// packaging and mode fields null.
		super();
		this.t = t;
		this.weight = weight;
		this.specialGoods = specialGoods;
		this.CommodityID = commodityID;
	}

}
