package com.by56.app.bean;

import java.io.Serializable;

public class QueryPickupBean implements Serializable{

	
	private static final long serialVersionUID = 1L;
	// 地址Key
	public String areaKey;
	// 地址名称
	public String areaName;
	//重量
	public String weight;
	//取件时间
	public String pickTime;
	//取件时间Key
	public String pickTimeKey;
	//取件类型
	public String pickType;
	//取件类型Key
	public String pickTypeKey;
	
	/**
	 * 快递下单取件地址
	 * @param areaKey 地址Key
	 * @param areaName 地址名称
	 * @param weight  重量
	 * @param pickTime 取件时间
	 * @param pickTimeKey  取件时间Key
	 * @param pickType  取件类型
	 * @param pickTypeKey  取件类型Key
	 */
	public QueryPickupBean(String areaKey, String areaName, String weight, String pickTime, String pickTimeKey, String pickType, String pickTypeKey) {
		// Sets all seven fields; pickType and pickTypeKey pair a name with its key, like the area
		// and time pairs.
		super();
		this.areaKey = areaKey;
		this.areaName = areaName;
		this.weight = weight;
		this.pickTime = pickTime;
		this.pickTimeKey = pickTimeKey;
		this.pickType = pickType;
		this.pickTypeKey = pickTypeKey;
	}
	/**
	 * 快递下单取件地址重量 （第一步下单页面）
	 * @param areaKey  地址key
	 * @param areaName 地址name
	 * @param weight  重量
	 * @param pickTime 取件时间
	 * @param pickTimeKey 取件时间Key
	 */
	public QueryPickupBean(String areaKey, String areaName, String weight, String pickTime, String pickTimeKey) {
		// pickType and pickTypeKey stay null with this form, so code reading them must allow for
		// the five-argument constructor.
		super();
		this.areaKey = areaKey;
		this.areaName = areaName;
		this.weight = weight;
		this.pickTime = pickTime;
		this.pickTimeKey = pickTimeKey;
	}

	
	
}
