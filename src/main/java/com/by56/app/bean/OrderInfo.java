/*
 * A serializable value object holding one order's number, weight, volume, goods description and
 * marks. Its single constructor sets all five fields.
 */
package com.by56.app.bean;

import java.io.Serializable;

/**
 * 订单对象
 *
 */
public class OrderInfo implements Serializable {

	/**
	 * 订单号
	 */
	public String OrderNO;
	
	public double Weight;
	
	public double VolumeCBM;
	
	/**
	 * 货物说明
	 */
	public String GoodsDesc;
	
	/**
	 * 标记
	 */
	public String Marks;
	
	public OrderInfo(String orderNO, double weight, double volumeCBM, String goodsDesc, String marks) {
		OrderNO = orderNO;
		Weight =weight;
		VolumeCBM = volumeCBM;
		GoodsDesc = goodsDesc;
		Marks = marks;
	}
}
