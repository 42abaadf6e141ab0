package com.by56.app.bean;

import java.io.Serializable;

/**
 * Holds the selections as plain strings; weight is not parsed, so a caller converting it must
 * handle blank or non-numeric text.
 */
public class SelectedInfoBean implements Serializable{
	
	public String city;
	public String country;
	public String weight;
	public String packettype;
	public String transportype;
	public String specialGoods;

	
	/**
	 *  在计算费用界面的选择信息  
	 * @param city 城市
	 * @param country 国家
	 * @param weight 重量
	 * @param packettype 包装类型
	 * @param transportype 运输类型
	 * @param specialGoods 特殊物品
	 */
	public SelectedInfoBean(String city, String country, String weight, String packettype, String transportype, String specialGoods) {
		this.city = city;
		this.country = country;
		this.weight = weight;
		this.packettype = packettype;
		this.transportype = transportype;
		this.specialGoods = specialGoods;
	}
}
