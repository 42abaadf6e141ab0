/*
 * Gathers the app-wide constants in one place: keys for Intent extras and SharedPreferences
 * entries, display labels and units, numeric codes for transport modes, address screens and
 * counters, and storage paths and timing values. Most are compile-time constants, which the
 * compiler copies into each caller. IS_EXITAPP, MakeInvoiceCount, yes and no are non-final
 * statics, so any class can reassign them and every later reader in the process sees the new
 * value.
 */
package com.by56.app.global;

import android.os.Environment;

import java.io.Serializable;

/**
 * Static fields are not part of Java serialization, so implementing Serializable here saves none
 * of these values.
 */
public class ConstantsValue implements Serializable {

	public static final int PAGE_SIZE = 10;// 每页10条数据

	/**
	 * The three region keys are matched as strings. TAIWAN_KEY is upper-case while the other two
	 * are lower-case, so a case-sensitive equals will not match a copy in different case.
	 */
	public static final String CHINA_KEY = "3c48f3d4-8f99-4721-9e88-2ff6f77b10bf";// 中国mainkey

	public static final String SHENZHEN_KEY = "87928c0a-7344-4124-8abe-305115bdf476";// 深圳mainkey

	public static final String TAIWAN_KEY = "F1802460-E195-4D3C-BDBB-13B377716929";// 台湾mainkey

	public static final String CHINA_NAME = "中国";

	public static final String EMPTY_KEY = "00000000-0000-0000-0000-000000000000";// 空mainkey
	public static final String ORDERNO = "orderno"; // 查询运单ID

	public static final String PROBLEMNO = "problemno";

	public static final String INTENT_TYPE = "type";

	public static final String INTENT_ID = "id"; // ID

	public static final String INTENT_URL = "url"; // Url

	public static final String INTENT_PICKUP_NO = "PickupNO";

	public static final String INTENT_WEIGHT = "weight"; // 重量

	public static final String INTENT_QUERRESULT = "queryresult";

	public static final String INTENT_PROVINCEKEY = "provincekey";

	public static final String INTENT_QUERREINFO = "queryinfo";

	public static final String INTENT_TITLE = "url_title"; // Url 标题

	public static final String INTENT_BILLNO = "billNo";

	public static final String INTENT_SPECIAL = "special";
	public static final String MODENAME = "modename";

	public static final String NULL = "未指定";

	public static final String ADDRESS_NAME = "address_name"; // intent传值用

	public static final String ADDRESS_KEY = "address_key"; // intent传值用

	public static final String DESTINATION = "destination";

	public static final String COMMON_ACTION = "common_action";

	/**
	 * Delivery types are Strings, not ints, so compare them with equals rather than ==, and
	 * convert a numeric value before comparing.
	 */
	public static final String DELIVERYTYPE_BYSELF = "1";// 免费上门取货

	public static final String DELIVERYTYPE_BYEXPRESS = "2";// 送货上门

	public static final String DELIVERYTYPE_PICKUPPACKAGES = "3";// 提货上门(收费)

	public static final String CBM = "CBM";

	public static final String T = "T";

	public static final String KG = "KG";

	public static final String DAY = "天";

	public static final String WEIGHT = "重量: ";

	public static final String YUAN = "￥"; // 人民币

	/**
	 * Not final: reassigning it changes the preference key that every later read and write uses,
	 * so values stored under the old key would no longer be found.
	 */
	public static String IS_EXITAPP = "exit_app"; // 是否退出App标记（保存在sharePreference里面的）

	public static final String USER_INFO = "user_info";

	public static final String ORDER_INFO = "order_info";

	public static final String ORDER_LIST = "order_list";

	public static final String FIRST_COME = "first_come";

	public static final String AD_INFO = "ad_info";

	public static final String NO_DATA_STATE = "no_data";

	public static final String SUCCESS_TYPE = "success_type";

	public static final String SUCCESS_RESULT = "success";

	public static final String NET_STATE_CHECK_ACTION = "net_state_check_action";

	public static final String NET_STATE_RESULT = "net_state_result";

	public static final String ISEXIT_LOGIN = "isexit_login";

	private static final String APP_LOG_PATH_DIR = "/.by56/log/";

	private static final String IMAGE_PATH_DIR = "/.by56/img/";

	private static final String IMAGE_APP_PATH_DIR = "/.by56/app_img/";

	/**
	 * Built once when the class is initialised, by joining the external storage directory's path
	 * with the relative folder; it keeps that value for the life of the process.
	 */
	public static final String IMAGE_APP_PATH = Environment.getExternalStorageDirectory() + IMAGE_APP_PATH_DIR;

	public static final String PHONE_NUM = "4000000000";

	public static final int PHONENUM_LENGTH = 11;

	public static final int PASSWORD_LENGTH = 6;

	public static final int COUNT_LENGTH = 8;
	/**
	 * 快递
	 */
	public static final int EXP = 1;
	/**
	 * 文件
	 */
	public static final int DOC = 2;
	/**
	 * 空运
	 */
	public static final int AIR = 3;
	/**
	 * 海运cnt
	 */
	public static final int SEACnt = 4;
	/**
	 * 海运散货
	 */
	public static final int SEABulk = 5;
	/***
	 * 区间散货
	 */
	public static final int AREA = 6;
	/**
	 * 上门取件
	 */
	public static final int PICKUP = 7;

	/**
	 * 填写入站物品详细时，物品类型
	 */
	public static final int WPX = 1;

	public static final int PAG = 2;

	/**
	 * Mutable counter shared by the whole process; it starts at 0 on each process start because
	 * static fields are neither persisted nor serialized.
	 */
	public static int MakeInvoiceCount = 0;

	public static final int DATE = 90;

	public static final String START_DATE = "2014-08-01";

	public static final int AD_ROLL_TIME = 4000;

	public static final long FLASHTIME = 500;

	/**
	 * ADDRESS_MANAGE, ADDRESS_MANAGE_RECEIVE, SEND_GOODS and ADDRESS_CITY all equal 0, so a
	 * receiver cannot tell them apart by value alone and must know which extra key it read.
	 */
	public static final int ADDRESS_MANAGE = 0;// 管埋

	public static final int ADDRESS_MANAGE_SEND = 1;// 发货地

	public static final int ADDRESS_MANAGE_RECEIVE = 0;// 收货地

	public static final String ADDRESS_MANAGE_TYPE = "address_manage_type";// 收货，发货地类型

	public static final int ADDRESS_MANAGE_ADD = 1;// 增加收发货地

	public static final int ADDRESS_MANAGE_DETAIL = 2;// 管埋收发货地

	public static final int ADDRESS_REQUESTCODE = 1;// 请求码

	public static final int SEND_GOODS = 0; // 发件地址

	public static final int ADDRESS_CITY = 0;// 城市

	public static final int ADDRESS_COUNTRY = 1;

	public static final int ADDRESS_PROVINCE = 2;// 省

	public static final int ADDRESS_ALL_COUNTRY = 3;// 国家

	public static final String ADDRESS_TYPE = "address_types";// 收发件地址类型字段

	public static final int GOODS_DETAIL = 1;// 货物详情

	public static final String GOODS_DETAIL_ID = "good_id";

	/**
	 * Same string as INTENT_WEIGHT, so putting both into one Intent or Bundle keeps only the value
	 * written last.
	 */
	public static final String GOODS_DETAIL_WEIGHT = "weight";

	public static final String PICKUP_ITEM = "item";

	public static final String MID = "中评";

	public static final String BAD = "差评";

	public static final String GOOD = "好评";

	/**
	 * yes and no are non-final, so other code may replace these labels at runtime.
	 */
	public static String yes = "是";

	public static String no = "否";

	public static final String SERVICERIGHTS_TYPE = "servicerights";// 维权服务

	public static final int SERVICERIGHTS_SERVICE = 1;// 查看服务

	public static final int SERVICERIGHTS_RIGHTS = 2;// 我要维权

	/**
	 * 创建对象，发件数量等自增1
	 */
	public static final int MAKEINVOICE_SENDER = 1;

	/**
	 * 创建对象，收件数量等自增1
	 */
	public static final int MAKEINVOICE_RECIPIENT = 2;

	/**
	 * 创建对象，货物数量等自增1
	 */
	public static final int MAKEINVOICE_ARTICLE = 3;

	/**
	 * 一般货件，收件数量等自增1
	 */
	public static final int PACKETORDER_RECIPIENT = 1;

	/**
	 * 一般货件，货物数量等自增1
	 */
	public static final int PACKETORDER_ARTICLE = 2;

	/**
	 * 总数量加1
	 */
	public static final int MAKEINVOICE_TOTALCOUNT = 3;

	/**
	 * 网络连接异常
	 */
	public static final int NETWORKERROR = 1;

	/**
	 * 无数据
	 */
	public static final int NO_DATA = 2;

	/**
	 * ANIMATION_TIME is a long and FOLD_ANIMATION_DURATION an int; both hold 500, so changing one
	 * does not change the other.
	 */
	public static final long ANIMATION_TIME = 500;// 伸缩动画

	public static final int FOLD_ANIMATION_DURATION = 500;

	/**
	 * The three fragment indices are 0, 1 and 2 with no gaps.
	 */
	public static final int HOME_FRAGMENT_INDEX = 0;

	public static final int ProblemList_FRAGMENT_INDEX = 1;

	public static final int PERSON_FRAGMENT_INDEX = 2;
}
