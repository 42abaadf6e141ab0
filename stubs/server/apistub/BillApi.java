// API server stand-in: the user's bills (/Bill list by POST, one bill with its fee lines by GET ?BillNO).
package apistub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apistub.OrderDb.Bill;
import apistub.OrderDb.BillLine;

public class BillApi {
	static void register() {
		ApiServer.route("POST", "/Bill", BillApi::list);
		ApiServer.route("GET", "/Bill", BillApi::detail);
	}

	static Map<String, Object> item(Bill b) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("BillNO", b.BillNO);
		m.put("OrderNO", b.OrderNO);
		m.put("BizType", b.BizType);
		m.put("BillType", b.BillType);
		m.put("BillStatus", b.BillStatus);
		m.put("BillDate", b.BillDate);
		m.put("CreateTime", b.CreateTime);
		m.put("Amount", b.Amount);
		return m;
	}

	/** 我的账单：NOType 0 全部、1 未付、2 已付；账单日期 BDate..EDate；最新在前，分页 */
	static Object list(Req r) {
		Account a = r.user();
		int type = r.i("NOType", 0);
		String bDate = r.p("BDate"), eDate = r.p("EDate");
		List<Bill> found = new ArrayList<>();
		List<Map<String, Object>> out = new ArrayList<>();
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			for (Bill b : OrderDb.bills) {
				boolean unpaid = OrderDb.unpaid(b);
				if (OrderDb.mine(a, b.User) && (type == 0 || (type == 1) == unpaid)
						&& OrderDb.inRange(b.BillDate, bDate, eDate)) {
					found.add(b);
				}
			}
			found.sort(OrderDb.newestFirst(b -> b.BillDate));
			for (Bill b : found) {
				out.add(item(b));
			}
		}
		Db.number(out);
		return ApiServer.page(out, r);
	}

	/** 一张账单和它的费用明细 */
	static Object detail(Req r) {
		Account a = r.user();
		String no = r.need("BillNO");
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			for (Bill b : OrderDb.bills) {
				if (b.BillNO.equalsIgnoreCase(no) && OrderDb.mine(a, b.User)) {
					Map<String, Object> m = item(b);
					List<Map<String, Object>> lines = new ArrayList<>();
					for (BillLine l : b.Items) {
						Map<String, Object> lm = new LinkedHashMap<>();
						lm.put("Ordinal", String.valueOf(lines.size() + 1));
						lm.put("BillNO", b.BillNO);
						lm.put("OrderNO", b.OrderNO);
						lm.put("FeeName", l.FeeName);
						lm.put("FeeTypeName", l.FeeTypeName);
						lm.put("Amount", l.Amount);
						lm.put("Creator", l.Creator);
						lm.put("Remark", l.Remark);
						lm.put("CreateTime", l.CreateTime);
						lines.add(lm);
					}
					m.put("Items", lines);
					return m;
				}
			}
			throw new ApiError(-1, "账单不存在");
		}
	}
}
