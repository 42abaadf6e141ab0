// API server stand-in: orders. Drafts (/Order/Express|Packet|Pickup/Add), placing them (/Confirm), detail, cancel,
// the order lists (/Order/Common, /Order/Common/Pickup), air/sea requests (/Order/Common/SimplyOrder) and cargo
// tracking (/Order/CargoTracking).
package apistub;

import static apistub.BaseDataApi.str;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import apistub.OrderDb.Bill;
import apistub.OrderDb.BillLine;
import apistub.OrderDb.Coupon;
import apistub.OrderDb.Order;
import apistub.OrderDb.Pickup;
import apistub.OrderDb.PickupWaybill;
import apistub.OrderDb.Product;
import apistub.OrderDb.Track;

public class OrderApi {
	static void register() {
		ApiServer.route("POST", "/Order/Express/Add", r -> add(r, OrderDb.EXPRESS));
		ApiServer.route("POST", "/Order/Packet/Add", r -> add(r, OrderDb.PACKET));
		ApiServer.route("POST", "/Order/Pickup/Add", OrderApi::addPickup);
		ApiServer.route("POST", "/Order/Express/Confirm", r -> confirm(r, OrderDb.EXPRESS));
		ApiServer.route("POST", "/Order/Packet/Confirm", r -> confirm(r, OrderDb.PACKET));
		ApiServer.route("GET", "/Order/Express", r -> detail(r, OrderDb.EXPRESS));
		ApiServer.route("GET", "/Order/Packet", r -> detail(r, OrderDb.PACKET));
		ApiServer.route("*", "/Order/Express/Cancel", r -> cancel(r, OrderDb.EXPRESS));
		ApiServer.route("*", "/Order/Packet/Cancel", r -> cancel(r, OrderDb.PACKET));
		ApiServer.route("POST", "/Order/Common", OrderApi::list);
		ApiServer.route("POST", "/Order/Common/Pickup", OrderApi::forPickup);
		ApiServer.route("POST", "/Order/Common/SimplyOrder", OrderApi::simplyOrder);
		ApiServer.route("*", "/Order/CargoTracking", OrderApi::tracking);
	}

	static String prefix(int t) {
		return t == OrderDb.EXPRESS ? "SE" : t == OrderDb.PACKET ? "XB" : t == OrderDb.AIR ? "KY" : "HY";
	}

	static String typeName(int t) {
		switch (t) {
		case OrderDb.EXPRESS:
			return "快递";
		case OrderDb.PACKET:
			return "小包";
		case OrderDb.AIR:
			return "空运";
		case OrderDb.SEA:
			return "海运";
		default:
			return "提货";
		}
	}

	/** 下单草稿：产品、重量 -> 新订单号、金额、发票要求 */
	static Object add(Req r, int t) {
		Account a = r.user();
		String id = r.need("CommodityID");
		double w = ProductApi.weight(r);
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			Product p = OrderDb.product(id, t);
			if (!p.fits(w)) {
				throw new ApiError(-1, "该产品可发重量为 " + p.weightSection() + "KG");
			}
			Order o = new Order();
			o.OrderNO = Db.nextNo(prefix(t));
			o.User = a.UserName;
			o.WaybillType = t;
			o.CommodityID = p.CommodityID;
			o.Departure = p.Departure;
			o.Destination = p.Destination;
			o.ModeCode = p.ModeName;
			o.PackageType = p.PackageType != null && p.PackageType.startsWith("DOC") ? "2" : "1";
			o.Weight = w;
			o.OrderAmount = p.price(w);
			o.WaybillStatus = 0;
			o.CreateTime = Db.nowT();
			o.ModifierTime = o.CreateTime;
			o.Invoice = p.Invoice == null ? "3" : p.Invoice;
			o.InvoiceRemark = p.InvoiceRemark;
			o.Marks = "";
			OrderDb.orders.add(o);
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("OrderNO", o.OrderNO);
			m.put("OrderAmount", Db.money(o.OrderAmount));
			m.put("Invoice", o.Invoice);
			m.put("InvoiceRemark", o.InvoiceRemark);
			m.put("PickupNO", null);
			return m;
		}
	}

	/** 提货单草稿：提货产品 -> 新提货单号、预估金额 */
	static Object addPickup(Req r) {
		Account a = r.user();
		String id = r.need("CommodityID");
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			Product p = OrderDb.product(id);
			if (p == null || p.t != OrderDb.PICKUP) {
				throw new ApiError(-1, "提货产品不存在");
			}
			Pickup k = new Pickup();
			k.PickupNO = Db.nextNo("TH");
			k.User = a.UserName;
			k.CommodityID = p.CommodityID;
			k.BillStatus = 0;
			k.CreateTime = Db.nowT();
			k.Amount = p.price(p.startWeight());
			k.Remark = "";
			OrderDb.pickups.add(k);
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("PickupNO", k.PickupNO);
			m.put("OrderNO", null);
			m.put("OrderAmount", Db.money(k.Amount));
			m.put("Invoice", null);
			m.put("InvoiceRemark", null);
			return m;
		}
	}

	/** 提交订单：保存配送方式、快递公司与单号、件数、电池、货品、联系人、备注；下单、给代理单号和第一条跟踪、记账 */
	static Object confirm(Req r, int t) {
		Account a = r.user();
		String no = r.need("OrderNO");
		String delivery = r.need("DeliveryType");
		if (!delivery.equals("1") && !delivery.equals("2") && !delivery.equals("3")) {
			throw new ApiError(-1, "配送方式不正确");
		}
		String company = r.p("ExpressCompany");
		String courierNo = r.p("CourierNO");
		if (delivery.equals("2") && (blank(company) || blank(courierNo))) {
			throw new ApiError(-1, "请选择快递公司并填写快递单号");
		}
		String packageNum = r.p("PackageNum");
		if (!blank(packageNum) && r.i("PackageNum", 0) <= 0) {
			throw new ApiError(-1, "包裹件数不正确");
		}
		boolean enclosed = t == OrderDb.EXPRESS && "true".equalsIgnoreCase(r.p("IsEnclosed"));
		JsonArray articles = null;
		JsonObject contact = null;
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			Order o = myOrder(a, no, t);
			// 文件（DOC）快递无需发票：可以不带货品和联系人
			boolean doc = t == OrderDb.EXPRESS && "2".equals(o.PackageType) && blank(r.p("Articles"));
			if (!enclosed && !doc) {
				articles = articles(r.p("Articles"));
				contact = contact(r.p("ContactInfo"), t == OrderDb.EXPRESS);
			}
			if (o.WaybillStatus == 11) {
				return new Reply(2, "订单已撤销，不能提交", null);
			}
			if (o.WaybillStatus == 1 || o.WaybillStatus == 2) {
				// 刚下单的订单再次提交（如超时重发）：已下单，不再记账
				return new Reply(0, "订单已提交", o.OrderNO);
			}
			if (o.WaybillStatus != 0) {
				return new Reply(2, "订单已在处理中，不能重复提交", null);
			}
			o.DeliveryType = delivery;
			o.ExpressCompany = delivery.equals("1") ? null : company;
			o.CourierNO = delivery.equals("1") ? null : courierNo;
			o.PackageNum = blank(packageNum) ? "1" : String.valueOf(r.i("PackageNum", 1));
			o.RefNO = r.p("RefNO");
			if (t == OrderDb.EXPRESS) {
				o.IsEnclosed = enclosed ? "true" : "false";
				o.BatteryFlag = blank(r.p("BatteryFlag")) ? "0" : r.p("BatteryFlag").trim();
			}
			o.Articles = articles;
			o.ContactInfo = contact;
			o.Remark = r.p("Remark") == null ? "" : r.p("Remark");
			if (articles != null && articles.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (JsonElement e : articles) {
					String n = str(e.getAsJsonObject(), "ArticleNameCN");
					if (blank(n)) {
						n = str(e.getAsJsonObject(), "ArticleNameEN");
					}
					if (!blank(n)) {
						sb.append(sb.length() > 0 ? "," : "").append(n);
					}
				}
				o.GoodsDesc = sb.toString();
			}
			// 自送（快递送仓）为已确认；上门取货的等仓库收货（可加进提货单）
			o.WaybillStatus = delivery.equals("2") ? 1 : 2;
			o.AgentNO = prefix(t) + "A" + Db.nextNo("").substring(2);
			o.ModifierTime = Db.nowT();
			o.ArrearsFlag = o.OrderAmount > 0;
			String step = delivery.equals("2") ? "订单已确认，等待快递送达仓库" + (blank(courierNo) ? "" : "（快递单号 " + courierNo + "）")
					: "订单已确认，等待上门取货";
			o.Tracking.add(new Track(step, "系统", o.Departure));
			if (o.OrderAmount > 0) {
				Bill b = new Bill();
				b.BillNO = Db.nextNo("ZD");
				b.User = a.UserName;
				b.OrderNO = o.OrderNO;
				b.BizType = typeName(t) + "运费";
				b.BillType = "应付账单";
				b.BillStatus = "未处理";
				b.BillDate = Db.nowT();
				b.CreateTime = b.BillDate;
				b.Amount = o.OrderAmount;
				BillLine l = new BillLine();
				l.FeeName = "运费";
				l.FeeTypeName = "运费";
				l.Amount = o.OrderAmount;
				l.Creator = "系统";
				l.Remark = "订单 " + o.OrderNO + " " + OrderDb.num(o.Weight) + "KG";
				l.CreateTime = b.CreateTime;
				b.Items.add(l);
				OrderDb.bills.add(b);
				a.ToBePaid = OrderDb.round2(a.ToBePaid + o.OrderAmount);
			}
			return new Reply(0, "下单成功", o.OrderNO);
		}
	}

	/** 当前用户某业务类型的订单；不存在时 ApiError；调用者持有 LOCK */
	private static Order myOrder(Account a, String no, int t) {
		Order o = OrderDb.myOrder(a, no);
		if (o.WaybillType != t) {
			throw new ApiError(-1, "订单不存在");
		}
		return o;
	}

	static boolean blank(String s) {
		return s == null || s.trim().isEmpty() || s.trim().equals("null");
	}

	/** 货品 JSON：至少一项，每项要有品名和件数 */
	static JsonArray articles(String json) {
		if (blank(json)) {
			throw new ApiError(-1, "请填写货品信息");
		}
		JsonArray a;
		try {
			a = JsonParser.parseString(json).getAsJsonArray();
		} catch (RuntimeException e) {
			throw new ApiError(-1, "货品信息格式不正确");
		}
		if (a.size() == 0) {
			throw new ApiError(-1, "请填写货品信息");
		}
		for (JsonElement e : a) {
			if (!e.isJsonObject()) {
				throw new ApiError(-1, "货品信息格式不正确");
			}
			JsonObject o = e.getAsJsonObject();
			if (blank(str(o, "ArticleNameCN")) && blank(str(o, "ArticleNameEN"))) {
				throw new ApiError(-1, "请填写货品名称");
			}
			try {
				if (Double.parseDouble(str(o, "ArticleNum").trim()) <= 0) {
					throw new NumberFormatException();
				}
			} catch (RuntimeException ex) {
				throw new ApiError(-1, "货品件数不正确");
			}
		}
		return a;
	}

	/** 联系人 JSON：收件人姓名、电话、地址必填（快递还要发件人） */
	static JsonObject contact(String json, boolean consignor) {
		if (blank(json)) {
			throw new ApiError(-1, "请填写收件人信息");
		}
		JsonObject o;
		try {
			o = JsonParser.parseString(json).getAsJsonObject();
		} catch (RuntimeException e) {
			throw new ApiError(-1, "联系人信息格式不正确");
		}
		if (blank(str(o, "Consignee")) || blank(str(o, "ConsigneeTel")) || blank(str(o, "ConsigneeAddress"))) {
			throw new ApiError(-1, "请填写收件人姓名、电话和地址");
		}
		if (consignor && (blank(str(o, "Consignor")) || blank(str(o, "ConsignorTel")) || blank(str(o, "ConsignorAddress")))) {
			throw new ApiError(-1, "请填写发件人姓名、电话和地址");
		}
		return o;
	}

	/** 订单详情 */
	static Object detail(Req r, int t) {
		Account a = r.user();
		String no = r.need("OrderNO");
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			Order o = myOrder(a, no, t);
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("OrderNO", o.OrderNO);
			m.put("AgentNO", o.AgentNO);
			m.put("RefNO", o.RefNO);
			m.put("WaybillStatus", o.WaybillStatus);
			m.put("TrackStatus", o.Tracking.isEmpty() ? null : o.Tracking.get(o.Tracking.size() - 1).Content);
			m.put("Departure", o.Departure);
			m.put("Destination", o.Destination);
			m.put("ModeCode", o.ModeCode);
			m.put("PackageType", o.PackageType);
			m.put("OrderWeight", OrderDb.num(o.Weight));
			m.put("Weight", OrderDb.num(o.Weight));
			m.put("ChargeWeight", OrderDb.num(o.Weight));
			m.put("OrderAmount", Db.money(o.OrderAmount));
			m.put("Amount", Db.money(unpaidAmount(o)));
			m.put("ArrearsFlag", o.ArrearsFlag);
			m.put("CreateTime", o.CreateTime);
			m.put("DeliveryType", o.DeliveryType);
			m.put("ExpressCompany", o.ExpressCompany);
			m.put("CourierNO", o.CourierNO);
			m.put("PackageNum", o.PackageNum);
			m.put("IsEnclosed", o.IsEnclosed);
			m.put("Invoice", o.Invoice);
			m.put("InvoiceRemark", o.InvoiceRemark);
			m.put("Remark", o.Remark);
			m.put("Articles", o.Articles);
			m.put("ContactInfo", o.ContactInfo);
			m.put("Attachments", new ArrayList<>());
			m.put("Volumes", new ArrayList<>());
			return m;
		}
	}

	/** 订单未付的金额（未处理的账单） */
	static double unpaidAmount(Order o) {
		double s = 0;
		for (Bill b : OrderDb.bills) {
			if (o.OrderNO.equals(b.OrderNO) && OrderDb.unpaid(b)) {
				s += b.Amount;
			}
		}
		return s;
	}

	/** 撤销订单：未确认、已确认、待收货、派单中可撤；退回未付账单、优惠券，移出提货单 */
	static Object cancel(Req r, int t) {
		Account a = r.user();
		String no = r.need("OrderNO");
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			Order o = myOrder(a, no, t);
			int s = o.WaybillStatus;
			if (s == 11) {
				throw new ApiError(-1, "订单已撤销");
			}
			if (s != 0 && s != 1 && s != 2 && s != 6) {
				throw new ApiError(-1, "订单已在处理中，不能撤销");
			}
			for (Iterator<Bill> it = OrderDb.bills.iterator(); it.hasNext();) {
				Bill b = it.next();
				if (o.OrderNO.equals(b.OrderNO) && OrderDb.unpaid(b)) {
					a.ToBePaid = Math.max(0, OrderDb.round2(a.ToBePaid - b.Amount));
					it.remove();
				}
			}
			for (Coupon c : OrderDb.coupons) {
				if (o.OrderNO.equals(c.OrderNO) && c.CouponStatus == 2) {
					c.CouponStatus = 1;
					c.OrderNO = null;
				}
			}
			if (o.PickupNO != null) {
				for (Pickup k : OrderDb.pickups) {
					if (k.PickupNO.equals(o.PickupNO)) {
						k.Waybilles.removeIf(w -> w.OrderNO.equals(o.OrderNO));
					}
				}
				o.PickupNO = null;
			}
			o.WaybillStatus = 11;
			o.ArrearsFlag = false;
			o.ModifierTime = Db.nowT();
			if (s != 0) {
				o.Tracking.add(new Track("订单已撤销", a.UserName, o.Departure));
			}
			return new Reply(0, "撤销成功", null);
		}
	}

	/** 订单列表的一行 */
	static Map<String, Object> item(Order o) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("OrderNO", o.OrderNO);
		m.put("AgentNO", o.AgentNO);
		m.put("WaybillNO", o.OrderNO);
		m.put("WaybillType", o.WaybillType);
		m.put("WaybillStatus", o.WaybillStatus);
		m.put("Departure", o.Departure);
		m.put("Destination", o.Destination);
		m.put("ModeCode", o.ModeCode);
		m.put("OrderAmount", o.OrderAmount);
		m.put("ArrearsFlag", o.ArrearsFlag);
		m.put("Weight", o.Weight);
		m.put("VolumeCBM", o.VolumeCBM);
		m.put("GoodsDesc", o.GoodsDesc == null ? "" : o.GoodsDesc);
		m.put("Marks", o.Marks == null ? "" : o.Marks);
		m.put("CreateTime", o.CreateTime);
		m.put("ModifierTime", o.ModifierTime);
		return m;
	}

	/** 当前用户合 cond 的订单的列表行：业务类型 WaybillType（0 为全部）、下单日期 BDate..EDate，最新在前 */
	private static List<Map<String, Object>> myOrders(Req r, Predicate<Order> cond) {
		Account a = r.user();
		int t = r.i("WaybillType", 0);
		String bDate = r.p("BDate"), eDate = r.p("EDate");
		List<Map<String, Object>> out = new ArrayList<>();
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			for (int i = OrderDb.orders.size() - 1; i >= 0; i--) {
				Order o = OrderDb.orders.get(i);
				if (OrderDb.mine(a, o.User) && (t == 0 || o.WaybillType == t) && cond.test(o)
						&& OrderDb.inRange(o.CreateTime, bDate, eDate)) {
					out.add(item(o));
				}
			}
		}
		out.sort(OrderDb.newestFirst(m -> (String) m.get("CreateTime")));
		return out;
	}

	/** 我的订单：业务类型（0 为全部）、下单日期 BDate..EDate，最新在前，分页 */
	static Object list(Req r) {
		List<Map<String, Object>> out = myOrders(r, o -> true);
		Db.number(out);
		return ApiServer.page(out, r);
	}

	/** 可加进提货单的订单：待收货、还没在别的提货单上 */
	static Object forPickup(Req r) {
		List<Map<String, Object>> out = myOrders(r, o -> o.WaybillStatus == 2 && o.PickupNO == null);
		for (Map<String, Object> m : out) {
			m.put("SelectAble", true);
		}
		return ApiServer.page(out, r);
	}

	/** 空运（3）/海运（5）询价：联系人、电话、备注，存为订单 */
	static Object simplyOrder(Req r) {
		int t = r.i("WaybillType", 0);
		if (t != OrderDb.AIR && t != OrderDb.SEA) {
			throw new ApiError(-1, "业务类型不正确");
		}
		String name = r.need("Name");
		String tel = r.need("TelNO");
		if (!tel.matches("[0-9+\\-() ]{6,20}")) {
			throw new ApiError(-1, "请输入正确的电话号码");
		}
		Account a = r.userOrNull();
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			Order o = new Order();
			o.OrderNO = Db.nextNo(prefix(t));
			o.User = a == null ? null : a.UserName;
			o.WaybillType = t;
			o.Name = name;
			o.TelNO = tel;
			o.Remark = r.p("Remark") == null ? "" : r.p("Remark");
			o.ModeCode = typeName(t);
			o.WaybillStatus = 0;
			o.CreateTime = Db.nowT();
			o.ModifierTime = o.CreateTime;
			o.Marks = "";
			o.Tracking.add(new Track(typeName(t) + "询价已提交，客服将联系 " + name, "系统", null));
			OrderDb.orders.add(o);
			return new Reply(0, typeName(t) + "下单成功，客服将尽快与您联系", null);
		}
	}

	/** 货物跟踪：按订单号或代理单号，最新在前 */
	static Object tracking(Req r) {
		String no = r.p("OrderNO");
		List<Map<String, Object>> out = new ArrayList<>();
		if (blank(no)) {
			return new Reply(-1, "请输入运单号", out);
		}
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			Order o = OrderDb.order(no);
			if (o == null || o.WaybillType == OrderDb.AIR || o.WaybillType == OrderDb.SEA) {
				return new Reply(-1, "没有查到该运单的跟踪信息", out);
			}
			for (int i = o.Tracking.size() - 1; i >= 0; i--) {
				Track k = o.Tracking.get(i);
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("ActionTime", k.ActionTime == null ? null : k.ActionTime.replace('T', ' '));
				m.put("Content", k.Content);
				m.put("Actor", k.Actor);
				m.put("Location", k.Location);
				out.add(m);
			}
		}
		return out;
	}

	/** 把订单放上提货单（PickupApi 用）；调用者持有 LOCK */
	static void attach(Order o, Pickup k, PickupWaybill w) {
		o.PickupNO = k.PickupNO;
		if (!blank(w.GoodsDesc)) {
			o.GoodsDesc = w.GoodsDesc;
		}
		o.Marks = w.Marks == null ? "" : w.Marks;
		o.VolumeCBM = w.VolumeCBM;
	}
}
