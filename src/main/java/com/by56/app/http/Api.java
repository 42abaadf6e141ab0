/*
 * Holds the relative paths of the server endpoints the app calls, one string constant per
 * operation, with no scheme or host. Paths are grouped by their first segment, such as /User,
 * /Commodity, /Order, /BaseData, /Customer, /Account and /Info, and actions are appended as
 * further segments, as in /Order/Express/Save or /Customer/Address/Delete. Each path starts with
 * "/", which fits URLUtils.createURL, where the empty PATH prefix is joined directly to the
 * resource. Some constants hold the same string: QUERY_PICKUP_URL and PICKUP_URL are both
 * "/Commodity/Pickup", PICKUP_QUERY_URL and ORDER_PICKUP are both "/Order/Pickup", and
 * ORDER_EXPRESS_URL and EXPRESS_URL are both "/Order/Express". Editing one of these does not
 * change its twin.
 */
package com.by56.app.http;

/**
 * 对API URL的统一处理类
 */
public class Api {

	/** 用户登陆 */
	public static final String USER_LOGIN = "/User/Login";

	/** 获取货物列表 */
	public static final String QUERY_EXPRESS_URL = "/Commodity/Express";

	/** 获取包裹列表 */
	public static final String QUERY_PACKET_URL = "/Commodity/Packet";

	/** 获取提货列表 */
	public static final String QUERY_PICKUP_URL = "/Commodity/Pickup";

	/** 查询优惠卷信息 */
	public static final String COUPON_URL = "/Coupon";

	/** 优惠卷使用 */
	public static final String USE_COUPON_URL = "/Coupon/Use";

	/** 国家 */
	public static final String COUNTRY_URL = "/BaseData/Country";

	/** 热门国家 */
	public static final String HOT_COUNTRY_URL = "/Hot/Country";

	/** 热门城市 */
	public static final String HOT_CITY_URL = "/Hot/City";

	/** 城市 */
	public static final String CITY_URL = "/BaseData/City";

	/** 省 */
	public static final String PROVINCE_URL = "/BaseData/Province";

	/** 地区 */
	public static final String AREA_URL = "/BaseData/Area";

	/** 用户个人信息管理 */
	public static final String CS_URL = "/User/CS";

	/** 货物跟踪 */
	public static final String CARGOTRACKING_URL = "/Order/CargoTracking";

	/** 留言板 */
	public static final String EVALUATION_URL = "/Evaluation";

	/** 退出 */
	public static final String LOGOUT_URL = "/User/Logout";

	/** 首页广告 */
	public static final String AD_URL = "/Info/AD";

	/** 账单 */
	public static final String BILL_URL = "/Bill";

	/** 修改密码 */
	public static final String CHANGEPWD_URL = "/User/PWD";

	/** 注册 */
	public static final String REGISTER_URL = "/User/Register";

	/** 验证码 */
	public static final String VERIFICATIONCODE_URL = "/User/VerificationCode";

	/** 提货列表 */
	public static final String PICKUP_URL = "/Commodity/Pickup";

	/** 预约提货 */
	public static final String PICKUP_ADD_URL = "/Order/Pickup/Add";

	/** 取消预约 */
	public static final String PICKUP_DELETE_URL = "/Order/Pickup/Delete";

	/** 查询预约提货 */
	public static final String PICKUP_QUERY_URL = "/Order/Pickup";

	/** 个人中心:包裹 列表 */
	public static final String ORDER_PACKET_URL = "/Order/Packet";

	/** 个人中心:提货单 */
	public static final String ORDER_PICKUP = "/Order/Pickup";

	/** 个人中心:快递 */
	public static final String ORDER_EXPRESS_URL = "/Order/Express";

	/** 服务类型 */
	public static final String PICKUPSERVICEMODE_URL = "/BaseData/ServiceMode";

	/** 上门提货类型 */
	public static final String PICKUPTYPE_URL = "/BaseData/PT";

	/** 次日达 */
	public static final String SPECIALGOODS_URL = "/BaseData/SI";

	/** 默认超重 */
	public static final String TRANSPORT_MODE_URL = "/BaseData/Mode";

	/** 自提地址 */
	public static final String ADDRESS_URL = "/BaseData/Address";

	/** 订单列表 */
	public static final String ORDERLIST_URL = "/Order/Common";

	/** 简易订单 */
	public static final String SIMPLYORDER_URL = "/Order/Common/SimplyOrder";

	/** 问题件 */
	public static final String ORDER_PROBLEM_URL = "/Order/Problem";

	/** 问题件保存 */
	public static final String ORDER_PROBLEM_SAVE = "/Order/Problem/Save";

	/** 拒收、弃单 */
	public static final String ORDERLIST_PICKUP_URL = "/Order/Common/Pickup";

	/** 地址管理 */
	public static final String ADDRESS_MANAGE_URL = "/Customer/Address";

	/** 修改地址 */
	public static final String ADDRESS_MODIFY_URL = "/Customer/Address/Modify";

	/** 删除地址 */
	public static final String ADDRESS_DELETE_URL = "/Customer/Address/Delete";

	/** 默认地址 */
	public static final String ADDRESS_SETDEFAULT_URL = "/Customer/Address/SetDefault";

	/** 预约提货增加地址 */
	public static final String USADDRESS = "/BaseData/USAddress";

	/** 快递出运后预约提货 */
	public static final String EXPRESS_URL = "/Order/Express";

	/** 国内快递订单保存 */
	public static final String EXPRESS_ORDER_SAVE_URL = "/Order/Express/Save";

	/** 国内快递，上门提货订单保存 */
	public static final String EXPRESS_ORDER_CONFIRM_URL = "/Order/Express/Confirm";

	/** 国内快递订单取消 */
	public static final String EXPRESS_ORDER_CANCEL_URL = "/Order/Express/Cancel";

	/** 国内快递，增加提货信息保存 */
	public static final String EXPRESS_ADD_URL = "/Order/Express/Add";

	/** 包裹发货提货保存 */
	public static final String PACKET_ORDER_SAVE_URL = "/Order/Packet/Save";

	/** 国内快递快速下单时提货，上门提货订单保存 */
	public static final String PACKET_ORDER_CONFIRM_URL = "/Order/Packet/Confirm";

	/** 包裹订单取消 */
	public static final String PACKET_ORDER_CANCEL_URL = "/Order/Packet/Cancel";

	/** 包裹发货给与提货保存 */
	public static final String PACKET_ADD_URL = "/Order/Packet/Add";

	/** 余额 */
	public static final String ACCOUNT_BALANCE = "/Account/Balance";

	/**
	 * Appends the Confirm action to the /Order/Pickup resource, in the same pattern as
	 * "/Order/Express/Confirm" and "/Order/Packet/Confirm".
	 */
	public static final String PICKUP_CONFIRM = "/Order/Pickup/Confirm";

	/** 充值 */
	public static final String RECHARGE_URL = "/Account/Recharge";

	/** 绑定手机 */
	public static final String BIND_MOBILE_URL = "/User/BindMobile";

	/** 公用地址获取：省、市、区、城市 */
	public static final String DLC_URL = "/BaseData/DLC";

	/** 信息推送 */
	public static final String INFO_NEWS_URL = "/Info/News";

	/** 意见提交 */
	public static final String SUGGESTIONS_URL = "/User/Suggestions";

	/** 密码重置 */
	public static final String PASSWORDRESET_URL = "/User/Reset";
}
