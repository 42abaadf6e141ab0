/*
 * Maps numeric pickup-order states 0 to 4 to display labels. Only state 0 also has an int
 * constant.
 */
package com.by56.app.global;

public class PickupOrderType {
	
	public static final String ORDERTYPE_0 = "未确认";

	public static final String ORDERTYPE_1 = "已确认待提货";

	public static final String ORDERTYPE_2 = "提货中";

	public static final String ORDERTYPE_3 = "已提货";

	public static final String ORDERTYPE_4 = "终止提货";
	
	/**
	 * Equals case 0 below, so getOrderTypeStr(TYPE_0) returns ORDERTYPE_0.
	 */
	public static final int TYPE_0=0;
	
	


	/**
	 * Values outside 0 to 4 return an empty string rather than null.
	 */
	public static String getOrderTypeStr(int type) {
		String orderType = "";
		switch (type) {
		case 0:
			orderType = ORDERTYPE_0;
			break;
		case 1:
			orderType = ORDERTYPE_1;
			break;
		case 2:
			orderType = ORDERTYPE_2;
			break;
		case 3:
			orderType = ORDERTYPE_3;
			break;
		case 4:
			orderType = ORDERTYPE_4;
			break;

		default:
			break;
		}
		return orderType;
	}
}
