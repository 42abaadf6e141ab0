/*
 * Converts a numeric waybill status into its display label through one switch over the constants
 * declared above. The codes run 0 to 8, then 10 to 12.
 */
package com.by56.app.global;

public class WaybillStatus {

	public static final String WaybillStatus_00 = "未确认";

	public static final String WaybillStatus_01 = "已确认";

	public static final String WaybillStatus_02 = "待收货";

	public static final String WaybillStatus_03 = "已收货";

	public static final String WaybillStatus_04 = "审核中";

	public static final String WaybillStatus_05 = "已审核";

	public static final String WaybillStatus_06 = "派单中";

	public static final String WaybillStatus_07 = "已派单";

	public static final String WaybillStatus_08 = "已发货";

	public static final String WaybillStatus_10 = "已签收";

	public static final String WaybillStatus_11 = "已撤销";

	public static final String WaybillStatus_12 = "已退件";

	/**
	 * Code 9 has no constant and falls to default, so it returns an empty string, as do negative
	 * codes and codes above 12. For example, 8 returns WaybillStatus_08 and 10 returns
	 * WaybillStatus_10. The result is never null.
	 */
	public static String dealWithStatus(int status) {

		String statuStr = "";

		switch (status) {

		case 0:
			statuStr = WaybillStatus_00;
			break;
		case 1:
			statuStr = WaybillStatus_01;
			break;
		case 2:
			statuStr = WaybillStatus_02;
			break;
		case 3:
			statuStr = WaybillStatus_03;
			break;
		case 4:
			statuStr = WaybillStatus_04;
			break;
		case 5:
			statuStr = WaybillStatus_05;
			break;
		case 6:
			statuStr = WaybillStatus_06;
			break;
		case 7:
			statuStr = WaybillStatus_07;
			break;
		case 8:
			statuStr = WaybillStatus_08;
			break;
		case 10:
			statuStr = WaybillStatus_10;
			break;
		case 11:
			statuStr = WaybillStatus_11;
			break;
		case 12:
			statuStr = WaybillStatus_12;
			break;
		default:
			break;
		}
		return statuStr;
	}

}
