// API server stand-in: pickups (/Order/Pickup list and detail, /Order/Pickup/Confirm, /Order/Pickup/Delete). A pickup
// starts as a draft from /Order/Pickup/Add (OrderApi) and carries the user's orders that wait for collection.
package apistub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import apistub.OrderDb.Order;
import apistub.OrderDb.Pickup;
import apistub.OrderDb.PickupContact;
import apistub.OrderDb.PickupWaybill;
import apistub.OrderDb.Product;
import apistub.OrderDb.Track;

public class PickupApi {
	static void register() {
		ApiServer.route("POST", "/Order/Pickup", PickupApi::list);
		ApiServer.route("GET", "/Order/Pickup", PickupApi::detail);
		ApiServer.route("POST", "/Order/Pickup/Confirm", PickupApi::confirm);
		ApiServer.route("*", "/Order/Pickup/Delete", PickupApi::delete);
	}

	/** 提货单的公共字段（来自提货产品：区域、重量和体积范围、服务时段） */
	static Map<String, Object> base(Pickup k) {
		Product p = OrderDb.product(k.CommodityID);
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("PickupNO", k.PickupNO);
		m.put("BillStatus", k.BillStatus);
		m.put("CreateTime", k.CreateTime);
		m.put("ProvinceName", p == null ? null : p.ProvinceName);
		m.put("CityName", p == null ? null : p.CityName);
		m.put("CityAreaName", p == null ? null : p.CityAreaName);
		m.put("TownName", p == null ? null : p.TownName);
		m.put("StartWeight", p == null ? 0 : p.MinWeight);
		m.put("EndWeight", p == null ? 0 : p.MaxWeight);
		m.put("StartCBM", p == null ? 0 : p.StartCBM);
		m.put("EndCBM", p == null ? 0 : p.EndCBM);
		m.put("AgentNO", k.AgentNO);
		m.put("ArrearsFlag", k.ArrearsFlag);
		return m;
	}

	/** 我的提货单：创建日期 BDate..EDate，最新在前，分页 */
	static Object list(Req r) {
		Account a = r.user();
		String bDate = r.p("BDate"), eDate = r.p("EDate");
		List<Map<String, Object>> out = new ArrayList<>();
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			for (int i = OrderDb.pickups.size() - 1; i >= 0; i--) {
				Pickup k = OrderDb.pickups.get(i);
				if (OrderDb.mine(a, k.User) && OrderDb.inRange(k.CreateTime, bDate, eDate)) {
					Map<String, Object> m = base(k);
					m.put("Weight", OrderDb.num(k.Weight));
					m.put("Volume", OrderDb.num(k.Volume));
					m.put("PCS", OrderDb.num(k.PCS));
					out.add(m);
				}
			}
		}
		Db.number(out);
		return ApiServer.page(out, r);
	}

	/** 提货单详情（参数 PickupNo 或 PickupNO），含联系人和所带订单 */
	static Object detail(Req r) {
		Account a = r.user();
		String no = r.need("PickupNO");
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			Pickup k = OrderDb.myPickup(a, no);
			Product p = OrderDb.product(k.CommodityID);
			Map<String, Object> m = base(k);
			m.put("CommodityID", intOf(k.CommodityID));
			m.put("THCommodityID", intOf(k.CommodityID));
			m.put("CommodityName", p == null ? null : p.CommodityName);
			m.put("ServiceMode", p == null ? 0 : p.ServiceMode);
			m.put("Amount", k.Amount);
			m.put("Weight", k.Weight);
			m.put("Volume", k.Volume);
			m.put("PCS", k.PCS);
			m.put("PlanCargoDate", k.PlanCargoDate);
			m.put("Remark", k.Remark);
			List<Map<String, Object>> contacts = new ArrayList<>();
			for (PickupContact c : k.ContactInfo) {
				Map<String, Object> cm = new LinkedHashMap<>();
				cm.put("Ordinal", c.Ordinal);
				cm.put("LinkManName", c.LinkManName);
				cm.put("LinkTel", c.LinkTel);
				cm.put("LinkMobile", c.LinkMobile);
				cm.put("Address", c.Address);
				cm.put("Remark", c.Remark == null ? "" : c.Remark);
				contacts.add(cm);
			}
			m.put("ContactInfo", contacts);
			List<Map<String, Object>> bills = null;
			if (!k.Waybilles.isEmpty()) {
				bills = new ArrayList<>();
				int n = 0;
				for (PickupWaybill w : k.Waybilles) {
					Order o = OrderDb.order(w.OrderNO);
					Map<String, Object> wm = new LinkedHashMap<>();
					wm.put("Ordinal", ++n);
					wm.put("OrderNO", w.OrderNO);
					wm.put("AgentNO", o == null ? null : o.AgentNO);
					wm.put("WaybillType", o == null ? 0 : o.WaybillType);
					wm.put("WaybillTypeString", o == null ? null : OrderApi.typeName(o.WaybillType));
					wm.put("Weight", w.Weight);
					wm.put("VolumeCBM", w.VolumeCBM);
					wm.put("Quantity", o == null || OrderApi.blank(o.PackageNum) ? 1 : Integer.parseInt(o.PackageNum));
					wm.put("GoodsDesc", w.GoodsDesc);
					wm.put("Marks", w.Marks);
					wm.put("Departure", o == null ? null : o.Departure);
					wm.put("Destination", o == null ? null : o.Destination);
					wm.put("ModeCode", o == null ? null : o.ModeCode);
					wm.put("CreateTime", o == null ? null : o.CreateTime);
					bills.add(wm);
				}
			}
			m.put("Waybilles", bills);
			return m;
		}
	}

	static int intOf(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** 计划取货时间：yyyy-MM-dd HH:mm[:ss]（或带 T），存为 yyyy-MM-ddTHH:mm:ss */
	static String planDate(String s) {
		s = s.trim().replace('T', ' ');
		String[] forms = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm" };
		for (String f : forms) {
			SimpleDateFormat in = new SimpleDateFormat(f);
			in.setLenient(false);
			try {
				Date d = in.parse(s);
				return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(d);
			} catch (ParseException e) {
				// 试下一种格式
			}
		}
		throw new ApiError(-1, "计划取货时间格式不正确");
	}

	/** 提交（新建或修改）未确认的提货单：重量、体积、件数、计划取货时间、备注、联系人、所带订单 */
	static Object confirm(Req r) {
		Account a = r.user();
		String no = r.need("PickupNO");
		String plan = planDate(r.need("PlanCargoDate"));
		if (plan.substring(0, 10).compareTo(OrderDb.today()) < 0) {
			throw new ApiError(-1, "计划取货时间不能早于今天");
		}
		List<PickupContact> contacts = contacts(r.need("ContactInfo"));
		List<PickupWaybill> goods = waybills(r.p("WaybillGoods"));
		double weight = r.d("Weight", 0), volume = r.d("Volume", 0), pcs = r.d("PCS", 0);
		if (weight < 0 || volume < 0 || pcs < 0) {
			throw new ApiError(-1, "重量、体积、件数不能为负数");
		}
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			Pickup k = OrderDb.myPickup(a, no);
			if (k.BillStatus != 0) {
				throw new ApiError(-1, "提货单已确认，不能修改");
			}
			if (goods != null) {
				for (PickupWaybill w : goods) {
					Order o = OrderDb.order(w.OrderNO);
					if (o == null || !OrderDb.mine(a, o.User)) {
						throw new ApiError(-1, "订单 " + w.OrderNO + " 不存在");
					}
					if (o.WaybillStatus != 2 || (o.PickupNO != null && !o.PickupNO.equals(k.PickupNO))) {
						throw new ApiError(-1, "订单 " + w.OrderNO + " 不能加入提货单");
					}
				}
				// 换掉原来所带的订单
				release(k);
				k.Waybilles = goods;
				for (PickupWaybill w : goods) {
					Order o = OrderDb.order(w.OrderNO);
					OrderApi.attach(o, k, w);
					o.Tracking.add(new Track("已加入提货单 " + k.PickupNO + "，计划 " + plan.replace('T', ' ').substring(0, 16) + " 上门取货",
							"系统", o.Departure));
				}
			}
			double sumW = 0, sumV = 0;
			for (PickupWaybill w : k.Waybilles) {
				sumW += w.Weight;
				sumV += w.VolumeCBM;
			}
			k.Weight = weight > 0 ? weight : k.Weight > 0 ? k.Weight : OrderDb.round2(sumW);
			k.Volume = volume > 0 ? volume : k.Volume > 0 ? k.Volume : OrderDb.round2(sumV);
			k.PCS = pcs > 0 ? pcs : k.PCS > 0 ? k.PCS : k.Waybilles.size();
			Product p = OrderDb.product(k.CommodityID);
			if (p != null) {
				k.Amount = p.price(Math.max(k.Weight, p.startWeight()));
			}
			k.PlanCargoDate = plan;
			k.Remark = r.p("Remark") == null ? "" : r.p("Remark");
			k.ContactInfo = contacts;
			// 提交后仍是未确认（0），等取货方确认前客户可修改、撤销
			return new Reply(0, "提交成功", k.PickupNO);
		}
	}

	static List<PickupContact> contacts(String json) {
		JsonArray arr;
		try {
			JsonElement e = JsonParser.parseString(json);
			arr = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
			if (e.isJsonObject()) {
				arr.add(e);
			}
		} catch (RuntimeException e) {
			throw new ApiError(-1, "联系人信息格式不正确");
		}
		List<PickupContact> l = new ArrayList<>();
		for (JsonElement e : arr) {
			if (!e.isJsonObject()) {
				throw new ApiError(-1, "联系人信息格式不正确");
			}
			JsonObject o = e.getAsJsonObject();
			PickupContact c = new PickupContact();
			c.Ordinal = l.size() + 1;
			c.LinkManName = BaseDataApi.str(o, "LinkManName");
			c.LinkTel = BaseDataApi.str(o, "LinkTel");
			c.LinkMobile = BaseDataApi.str(o, "LinkMobile");
			c.Address = BaseDataApi.str(o, "Address");
			c.Remark = BaseDataApi.str(o, "Remark") == null ? "" : BaseDataApi.str(o, "Remark");
			if (OrderApi.blank(c.LinkManName) || OrderApi.blank(c.Address)
					|| (OrderApi.blank(c.LinkTel) && OrderApi.blank(c.LinkMobile))) {
				throw new ApiError(-1, "请填写取货地址、联系人和电话");
			}
			l.add(c);
		}
		if (l.isEmpty()) {
			throw new ApiError(-1, "请填写取货地址、联系人和电话");
		}
		return l;
	}

	/** 所带订单 JSON；"null" 或空时为 null（不改原来所带的订单） */
	static List<PickupWaybill> waybills(String json) {
		if (OrderApi.blank(json)) {
			return null;
		}
		JsonArray arr;
		try {
			arr = JsonParser.parseString(json).getAsJsonArray();
		} catch (RuntimeException e) {
			throw new ApiError(-1, "订单信息格式不正确");
		}
		List<PickupWaybill> l = new ArrayList<>();
		for (JsonElement e : arr) {
			PickupWaybill w;
			try {
				w = OrderDb.GSON.fromJson(e, PickupWaybill.class);
			} catch (RuntimeException ex) {
				throw new ApiError(-1, "订单信息格式不正确");
			}
			if (w == null || OrderApi.blank(w.OrderNO)) {
				throw new ApiError(-1, "订单信息格式不正确");
			}
			if (w.Weight <= 0) {
				throw new ApiError(-1, "请填写订单 " + w.OrderNO + " 的重量");
			}
			l.add(w);
		}
		return l;
	}

	/** 撤销提货单：只有未确认的能撤，所带订单放回 */
	static Object delete(Req r) {
		Account a = r.user();
		String no = r.need("PickupNO");
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			Pickup k = OrderDb.myPickup(a, no);
			if (k.BillStatus != 0) {
				throw new ApiError(-1, "提货单已确认，不能撤销");
			}
			release(k);
			OrderDb.pickups.remove(k);
			return new Reply(0, "撤销成功", null);
		}
	}

	/** 把提货单所带的订单放回（不再在这张提货单上）；调用者持有 LOCK */
	private static void release(Pickup k) {
		for (PickupWaybill w : k.Waybilles) {
			Order o = OrderDb.order(w.OrderNO);
			if (o != null && k.PickupNO.equals(o.PickupNO)) {
				o.PickupNO = null;
			}
		}
	}
}
