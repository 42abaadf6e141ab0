/*
 * Holds the display labels for problem shipments and two lookups that turn numeric codes into
 * them. dealWithStatus maps a handling stage and dealWithProblemType maps a problem category. Both
 * return an empty string for a code they do not list, so callers can show the result directly
 * without a null check.
 */
package com.by56.app.global;

public class ProblemStatus {

	/**
	 * 新建问题件
	 */
	public static final String NewProblem = "新建问题件";

	/**
	 * 待客服处理
	 */
	public static final String CustomerService = "待客服处理";

	/**
	 * 待客户处理
	 */
	public static final String Consumer = "待客户处理";

	/**
	 * 完成
	 */
	public static final String Complete = "处理完成";

	/**
	 * 欠费
	 */
	public static final String Arrearage = "欠费";

	/**
	 * 超重
	 */
	public static final String OverWeight = "超重";

	/**
	 * 货物损坏
	 */
	public static final String GoodsDamage = "货物损坏";

	/**
	 * 违禁物品
	 */
	public static final String Contraband = "违禁物品";

	/**
	 * 清关受阻
	 */
	public static final String ClearBlock = "清关受阻";

	/**
	 * 资料不完整
	 */
	public static final String IncompleteSubmission = "资料不完整";

	/**
	 * 客户截单
	 */
	public static final String CustomerCutOff = "客户截单";

	/**
	 * 上网延误
	 */
	public static final String InternetDelay = "上网延误";
	/**
	 * 查车
	 */
	public static final String CheckCar = "查车";

	/**
	 * 签收延误
	 */
	public static final String SignDelay = "签收延误";

	/**
	 * 其他
	 */
	public static final String Other = "其他";

	/**
	 * 偏远
	 */
	public static final String Remote = "偏远";

	/**
	 * 邮编城市不对应/错误类
	 */
	public static final String ZipCode = "邮编城市不对应/错误类";

	/**
	 * 协助清关类
	 */
	public static final String CustomsCleanrance = "协助清关类";

	/**
	 * 无CommercialInvoice类
	 */
	public static final String CommercialInvoice = "无Commercialinvoice类";

	/**
	 * 退件退费类
	 */
	public static final String ReturnRefund = "退件退费类";

	/**
	 * 派送不成功类
	 */
	public static final String Delivery = "派送不成功类";

	/**
	 * 电池货物渠道不对
	 */
	public static final String Channel = "电池货物渠道不对";
	/** 问题件状态为完成状态类型值 */
	public static final int CompleteType = 4;

	/**
	 * Maps handling stages 1 to 4 in order: new, waiting for customer service, waiting for the
	 * customer, and complete. Code 4 equals CompleteType, so dealWithStatus(CompleteType) yields
	 * the Complete label.
	 */
	public static String dealWithStatus(int status) {

		String statuStr = "";

		switch (status) {

		case 1:
			statuStr = ProblemStatus.NewProblem;
			break;
		case 2:
			statuStr = ProblemStatus.CustomerService;
			break;
		case 3:
			statuStr = ProblemStatus.Consumer;
			break;
		case 4:
			statuStr = ProblemStatus.Complete;
			break;
		// Code 0, negative codes and codes above 4 all end here and return the empty string.
		default:
			break;
		}
		return statuStr;
	}

	/**
	 * The parameter is a problem-category code, despite its name. Valid codes come in two separate
	 * ranges: 1 to 12 and 20 to 25.
	 */
	public static String dealWithProblemType(int status) {

		String statuStr = "";

		switch (status) {

		case 1:
			statuStr = ProblemStatus.Arrearage;
			break;
		case 2:
			statuStr = ProblemStatus.OverWeight;
			break;
		case 3:
			statuStr = ProblemStatus.GoodsDamage;
			break;
		case 4:
			statuStr = ProblemStatus.Contraband;
			break;
		case 5:
			statuStr = ProblemStatus.ClearBlock;
			break;
		case 6:
			statuStr = ProblemStatus.IncompleteSubmission;
			break;
		case 7:
			statuStr = ProblemStatus.CustomerCutOff;
			break;
		case 8:
			statuStr = ProblemStatus.InternetDelay;
			break;
		case 9:
			statuStr = ProblemStatus.CheckCar;
			break;
		case 10:
			statuStr = ProblemStatus.SignDelay;
			break;
		case 11:
			statuStr = ProblemStatus.Other;
			break;
		case 12:
			statuStr = ProblemStatus.Remote;
			break;
		// The second range starts at 20. Codes 13 to 19 are not listed and return an empty string.
		// For example, 21 returns the CustomsCleanrance label.
		case 20:
			statuStr = ProblemStatus.ZipCode;
			break;
		case 21:
			statuStr = ProblemStatus.CustomsCleanrance;
			break;
		case 22:
			statuStr = ProblemStatus.CommercialInvoice;
			break;
		case 23:
			statuStr = ProblemStatus.ReturnRefund;
			break;
		case 24:
			statuStr = ProblemStatus.Delivery;
			break;
		case 25:
			statuStr = ProblemStatus.Channel;
			break;
		// Any code outside the two ranges, including 0, returns the empty string set before the
		// switch.
		default:
			break;
		}
		return statuStr;
	}
}
