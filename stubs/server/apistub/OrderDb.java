// API server stand-in: the state behind the product, order, pickup, problem, coupon and bill endpoints. Seeded from
// the data.json keys products, evaluations, orders, problems, bills and coupons; changed in memory by the requests.
// A seed time written "@-5 10:30:00" means five days before today at 10:30:00 (so the demo data stays recent).
package apistub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

public class OrderDb {
	/** 所有读写都在这把锁上 */
	static final Object LOCK = new Object();
	static final Gson GSON = new Gson();

	/** 业务类型 */
	static final int EXPRESS = 1, PACKET = 2, AIR = 3, SEA = 5, PICKUP = 7;

	/** 产品（快递、小包、提货） */
	static class Product {
		String CommodityID;
		/** 1 快递，2 小包，7 提货 */
		int t;
		String CommodityName;
		String AgentCode;
		String ModeID;
		String ModeName;
		String DepartureKey;
		String Departure;
		String CountryKey;
		String Destination;
		/** WPX / DOC 开头 */
		String PackageType;
		String Period;
		List<String> SpecialItemIDs;
		String SpecialItmes;
		String ShortDescription;
		/** HTML 描述（不含图片） */
		String Description;
		/** 描述里的图片名（/img/名字.png） */
		String Image;
		String ServiceTime;
		/** 计费：首重、首重价、续重单位、续重单价；可发重量范围 */
		double MinWeight, MaxWeight, FirstWeight, FirstPrice, StepWeight, StepPrice;
		/** 体积范围（提货） */
		double StartCBM, EndCBM;
		/** 发票要求：1 货物发票，2 电子发票，3 商业发票 */
		String Invoice;
		String InvoiceRemark;
		// 提货产品
		String AreaKey;
		String PickupTypeID;
		String ServiceTypeID;
		int ServiceMode;
		String ProvinceName, CityName, CityAreaName, TownName;

		boolean fits(double w) {
			return w >= MinWeight - 1e-9 && w <= MaxWeight + 1e-9;
		}

		/** 按重量计价：首重价 + 超出首重部分按续重单位向上取整 × 续重单价 */
		double price(double w) {
			double p = FirstPrice;
			if (w > FirstWeight && StepWeight > 0) {
				p += Math.ceil((w - FirstWeight) / StepWeight - 1e-9) * StepPrice;
			}
			return round2(p);
		}

		String weightSection() {
			return num(MinWeight) + "-" + num(MaxWeight);
		}

		String volumeSection() {
			return num(StartCBM) + "-" + num(EndCBM);
		}

		/** 提货的起始重量：可发的最小重量与首重中的大者 */
		double startWeight() {
			return Math.max(MinWeight, FirstWeight);
		}
	}

	static class Evaluation {
		String CommodityID;
		String LoginName;
		String Contents;
		int GradeString;
		String PublishTime;
	}

	static class Track {
		String ActionTime;
		String Content;
		String Actor;
		String Location;

		Track() {
		}

		Track(String content, String actor, String location) {
			ActionTime = Db.nowT();
			Content = content;
			Actor = actor;
			Location = location;
		}
	}

	static class Order {
		String OrderNO;
		String User;
		int WaybillType;
		String CommodityID;
		String Departure;
		String Destination;
		String ModeCode;
		/** "1" WPX，"2" DOC */
		String PackageType;
		double Weight;
		double VolumeCBM;
		double OrderAmount;
		int WaybillStatus;
		String AgentNO;
		String CreateTime;
		String ModifierTime;
		boolean ArrearsFlag;
		String DeliveryType;
		String ExpressCompany;
		String CourierNO;
		String PackageNum;
		String IsEnclosed;
		String BatteryFlag;
		JsonElement Articles;
		JsonElement ContactInfo;
		String Remark;
		String RefNO;
		String Invoice;
		String InvoiceRemark;
		String CouponID;
		String PickupNO;
		String GoodsDesc;
		String Marks;
		/** 空运/海运询价的联系人 */
		String Name;
		String TelNO;
		List<Track> Tracking = new ArrayList<>();
	}

	static class PickupContact {
		int Ordinal;
		String LinkManName;
		String LinkTel;
		String LinkMobile;
		String Address;
		String Remark;
	}

	static class PickupWaybill {
		String OrderNO;
		double Weight;
		double VolumeCBM;
		String GoodsDesc;
		String Marks;
	}

	static class Pickup {
		String PickupNO;
		String User;
		String CommodityID;
		/** 0 未确认，1 已确认待取，2 取货中，3 已取货，4 已终止 */
		int BillStatus;
		String CreateTime;
		String PlanCargoDate;
		String Remark;
		double Weight;
		double Volume;
		double PCS;
		double Amount;
		String AgentNO;
		boolean ArrearsFlag;
		List<PickupContact> ContactInfo = new ArrayList<>();
		List<PickupWaybill> Waybilles = new ArrayList<>();
	}

	static class ProblemReply {
		int Ordinal;
		String Creator;
		String CreateTime;
		String Comments;
		int CurrentOperation;
		/** 1 客服，2 客户 */
		int Origin;
	}

	static class Problem {
		String ProblemNO;
		String User;
		String WaybillNO;
		int WaybillType;
		/** 1 新建，2 待客服处理，3 待客户处理，4 处理完成 */
		int HandleType;
		int ProblemType;
		String CreateTime;
		String ModifierTime;
		String Description;
		List<ProblemReply> Replies = new ArrayList<>();
	}

	static class BillLine {
		String FeeName;
		String FeeTypeName;
		double Amount;
		String Creator;
		String Remark;
		String CreateTime;
	}

	static class Bill {
		String BillNO;
		String User;
		String OrderNO;
		String BizType;
		String BillType;
		String BillStatus;
		String BillDate;
		String CreateTime;
		double Amount;
		List<BillLine> Items = new ArrayList<>();
	}

	static class Coupon {
		String CouponID;
		String CouponNO;
		String User;
		String Denomination;
		/** 订单金额满多少可用 */
		double MinAmount;
		String UseStartDate;
		String UseEndDate;
		/** 1 未使用，2 已使用，4 已锁定（3 已过期由日期算出） */
		int CouponStatus;
		String OrderNO;
	}

	static List<Product> products = new ArrayList<>();
	static List<Evaluation> evaluations = new ArrayList<>();
	static List<Order> orders = new ArrayList<>();
	static List<Pickup> pickups = new ArrayList<>();
	static List<Problem> problems = new ArrayList<>();
	static List<Bill> bills = new ArrayList<>();
	static List<Coupon> coupons = new ArrayList<>();
	/** 已读入的 data.json（Db 重新读入后跟着重读） */
	private static JsonObject loadedFrom;

	/** 确保状态来自当前的 data.json；调用者持有 LOCK */
	static void ensure() {
		if (loadedFrom == Db.data) {
			return;
		}
		loadedFrom = Db.data;
		products = read("products", new TypeToken<List<Product>>() {});
		evaluations = read("evaluations", new TypeToken<List<Evaluation>>() {});
		orders = read("orders", new TypeToken<List<Order>>() {});
		problems = read("problems", new TypeToken<List<Problem>>() {});
		bills = read("bills", new TypeToken<List<Bill>>() {});
		coupons = read("coupons", new TypeToken<List<Coupon>>() {});
		pickups = new ArrayList<>();
		for (Order o : orders) {
			if (o.Tracking == null) {
				o.Tracking = new ArrayList<>();
			}
		}
		for (Problem p : problems) {
			if (p.Replies == null) {
				p.Replies = new ArrayList<>();
			}
		}
		// 种子里未付的账单计入账户的待缴金额
		for (Bill b : bills) {
			if (b.Items == null) {
				b.Items = new ArrayList<>();
			}
			Account a = Db.account(b.User);
			if (a != null && unpaid(b)) {
				a.ToBePaid = round2(a.ToBePaid + b.Amount);
			}
		}
	}

	private static <T> List<T> read(String key, TypeToken<List<T>> type) {
		JsonArray a = Db.arr(key).deepCopy();
		for (int i = 0; i < a.size(); i++) {
			a.set(i, resolveTimes(a.get(i)));
		}
		List<T> l = GSON.fromJson(a, type.getType());
		return l == null ? new ArrayList<>() : new ArrayList<>(l);
	}

	/** 把 "@-5 10:30:00" 这样的相对时间换成 yyyy-MM-ddTHH:mm:ss */
	private static JsonElement resolveTimes(JsonElement e) {
		if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
				en.setValue(resolveTimes(en.getValue()));
			}
		} else if (e.isJsonArray()) {
			JsonArray a = e.getAsJsonArray();
			for (int i = 0; i < a.size(); i++) {
				a.set(i, resolveTimes(a.get(i)));
			}
		} else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
			String s = e.getAsString();
			if (s.matches("@[+-]?\\d+( \\d\\d:\\d\\d(:\\d\\d)?)?")) {
				String[] parts = s.substring(1).split(" ");
				Calendar c = Calendar.getInstance();
				c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[0].replace("+", "")));
				String time = parts.length > 1 ? parts[1] : "00:00:00";
				if (time.length() == 5) {
					time += ":00";
				}
				return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + "T" + time);
			}
		}
		return e;
	}

	static boolean unpaid(Bill b) {
		return "未处理".equals(b.BillStatus) || "处理失败".equals(b.BillStatus);
	}

	static Product product(String id) {
		for (Product p : products) {
			if (p.CommodityID.equals(id)) {
				return p;
			}
		}
		return null;
	}

	/** 某业务类型的产品；不存在时 ApiError */
	static Product product(String id, int t) {
		Product p = product(id);
		if (p == null || p.t != t) {
			throw new ApiError(-1, "产品不存在");
		}
		return p;
	}

	/** 用户的订单（按订单号或代理单号） */
	static Order order(String no) {
		if (no == null) {
			return null;
		}
		no = no.trim();
		for (Order o : orders) {
			if (no.equalsIgnoreCase(o.OrderNO) || no.equalsIgnoreCase(o.AgentNO)) {
				return o;
			}
		}
		return null;
	}

	/** 当前用户的订单；不存在或不是他的时 ApiError */
	static Order myOrder(Account a, String no) {
		Order o = order(no);
		if (o == null || !a.UserName.equalsIgnoreCase(o.User)) {
			throw new ApiError(-1, "订单不存在");
		}
		return o;
	}

	static Pickup myPickup(Account a, String no) {
		if (no != null) {
			for (Pickup p : pickups) {
				if (p.PickupNO.equalsIgnoreCase(no.trim()) && a.UserName.equalsIgnoreCase(p.User)) {
					return p;
				}
			}
		}
		throw new ApiError(-1, "提货单不存在");
	}

	static Problem myProblem(Account a, String no) {
		if (no != null) {
			for (Problem p : problems) {
				if (p.ProblemNO.equalsIgnoreCase(no.trim()) && a.UserName.equalsIgnoreCase(p.User)) {
					return p;
				}
			}
		}
		throw new ApiError(-1, "问题件不存在");
	}

	static boolean mine(Account a, String user) {
		return a.UserName.equalsIgnoreCase(user);
	}

	/** 数字文本：去掉多余的 0（1.0 -> "1"，0.5 -> "0.5"） */
	static String num(double v) {
		if (v == Math.rint(v)) {
			return String.valueOf((long) v);
		}
		String s = String.format("%.3f", v);
		return s.replaceAll("0+$", "").replaceAll("\\.$", "");
	}

	static double round2(double v) {
		return Math.round(v * 100) / 100.0;
	}

	/** 按时间文本从新到旧排（没有时间的按 "null" 比） */
	static <T> Comparator<T> newestFirst(Function<T, String> time) {
		return (x, y) -> String.valueOf(time.apply(y)).compareTo(String.valueOf(time.apply(x)));
	}

	/** 时间或日期文本的日期部分 yyyy-MM-dd（认 yyyy-MM-dd、yyyy/MM/dd、yyyyMMdd 开头），认不出时 null */
	static String day(String s) {
		if (s == null) {
			return null;
		}
		s = s.trim().replace('/', '-').replace('.', '-');
		if (s.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
			String[] p = s.split("[-T ]");
			return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
		}
		if (s.matches("\\d{8}.*")) {
			return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
		}
		return null;
	}

	/** 时间 t 是否在 BDate..EDate（含当天）之间；认不出的界限不限制 */
	static boolean inRange(String t, String bDate, String eDate) {
		String d = day(t);
		if (d == null) {
			return true;
		}
		String b = day(bDate), e = day(eDate);
		return (b == null || d.compareTo(b) >= 0) && (e == null || d.compareTo(e) <= 0);
	}

	/** 今天 yyyy-MM-dd */
	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
