// API server stand-in: the user's coupons (/Coupon), the coupons usable on an order and using one (/Coupon/Use).
package apistub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apistub.OrderDb.Coupon;
import apistub.OrderDb.Order;

public class CouponApi {
	static void register() {
		ApiServer.route("POST", "/Coupon", CouponApi::list);
		ApiServer.route("GET", "/Coupon/Use", CouponApi::usable);
		ApiServer.route("POST", "/Coupon/Use", CouponApi::use);
	}

	/** 券的当前状态：已使用、已锁定照存；未使用的过了有效期为已过期 */
	static int status(Coupon c) {
		if (c.CouponStatus == 1 && c.UseEndDate != null && Db.nowT().compareTo(c.UseEndDate) > 0) {
			return 3;
		}
		return c.CouponStatus;
	}

	static Map<String, Object> item(Coupon c, int ordinal) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("CouponID", c.CouponID);
		m.put("CouponNO", c.CouponNO);
		m.put("Denomination", c.Denomination);
		m.put("UseStartDate", c.UseStartDate);
		m.put("UseEndDate", c.UseEndDate);
		m.put("CouponStatus", status(c));
		m.put("Ordinal", String.valueOf(ordinal));
		return m;
	}

	/** 我的优惠券：CouponStatus 0 为全部，否则按状态，分页 */
	static Object list(Req r) {
		Account a = r.user();
		int st = r.i("CouponStatus", 0);
		List<Map<String, Object>> out = new ArrayList<>();
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			for (Coupon c : OrderDb.coupons) {
				if (OrderDb.mine(a, c.User) && (st == 0 || status(c) == st)) {
					out.add(item(c, out.size() + 1));
				}
			}
		}
		return ApiServer.page(out, r);
	}

	static double denomination(Coupon c) {
		try {
			return Double.parseDouble(c.Denomination.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** 券能否用在这张订单上 */
	static boolean usableOn(Coupon c, Order o) {
		String now = Db.nowT();
		return status(c) == 1 && (c.UseStartDate == null || now.compareTo(c.UseStartDate) >= 0)
				&& o.OrderAmount >= c.MinAmount && o.CouponID == null && o.WaybillStatus == 0;
	}

	/** 能用在订单上的券（出错时也回一个空数组） */
	static Object usable(Req r) {
		List<Map<String, Object>> out = new ArrayList<>();
		Account a;
		try {
			a = r.user();
		} catch (ApiError e) {
			return new Reply(e.code, e.getMessage(), out);
		}
		String no = r.p("OrderNO");
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			Order o = OrderDb.order(no);
			if (o == null || !OrderDb.mine(a, o.User)) {
				return new Reply(-1, "订单不存在", out);
			}
			for (Coupon c : OrderDb.coupons) {
				if (OrderDb.mine(a, c.User) && usableOn(c, o)) {
					out.add(item(c, out.size() + 1));
				}
			}
		}
		return out;
	}

	/** 用券：券记为已使用，订单金额减去面额 */
	static Object use(Req r) {
		Account a = r.user();
		String id = r.need("CouponID");
		String no = r.need("OrderNO");
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			Order o = OrderDb.myOrder(a, no);
			Coupon c = null;
			for (Coupon x : OrderDb.coupons) {
				if (x.CouponID.equals(id) && OrderDb.mine(a, x.User)) {
					c = x;
				}
			}
			if (c == null) {
				throw new ApiError(-1, "优惠券不存在");
			}
			if (o.CouponID != null) {
				throw new ApiError(-1, "该订单已使用过优惠券");
			}
			if (o.WaybillStatus != 0) {
				throw new ApiError(-1, "订单已提交，不能再使用优惠券");
			}
			if (!usableOn(c, o)) {
				int s = status(c);
				throw new ApiError(-1, s == 2 ? "优惠券已使用" : s == 3 ? "优惠券已过期" : s == 4 ? "优惠券已锁定"
						: "订单金额满 " + OrderDb.num(c.MinAmount) + " 元才能使用该优惠券");
			}
			c.CouponStatus = 2;
			c.OrderNO = o.OrderNO;
			o.CouponID = c.CouponID;
			o.OrderAmount = Math.max(0, OrderDb.round2(o.OrderAmount - denomination(c)));
			return new Reply(0, "已使用优惠券，订单金额 " + Db.money(o.OrderAmount) + " 元", null);
		}
	}
}
