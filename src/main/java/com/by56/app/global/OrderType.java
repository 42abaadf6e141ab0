/*
 * Maps numeric order types 1 to 5 to their display labels. The numbers match ConstantsValue EXP,
 * DOC, AIR, SEACnt and SEABulk.
 */
package com.by56.app.global;

public class OrderType {

	public static final String ORDERTYPE_1 = "快递";

	public static final String ORDERTYPE_2 = "小包";

	public static final String ORDERTYPE_3 = "空运";

	public static final String ORDERTYPE_4 = "海运整柜";
	
	public static final String ORDERTYPE_5 = "海运散货";

	/**
	 * Any other value, including 0, returns an empty string.
	 */
	public static String getOrderTypeStr(int type) {
		String orderType = "";
		switch (type) {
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
		case 5:
			orderType = ORDERTYPE_5;
			break;
			
		default:
			break;
		}
		return orderType;
	}
}
