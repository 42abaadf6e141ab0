// API server stand-in: products (/Commodity/Express, /Commodity/Packet, /Commodity/Pickup) and their evaluations
// (/Evaluation). Prices come from each product's rates and the weight asked for.
package apistub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import apistub.OrderDb.Evaluation;
import apistub.OrderDb.Product;

public class ProductApi {
	/** 描述里图片的地址前缀（图片由本服务器的 /img/ 提供） */
	static final String IMG_BASE = "http://app.logistics.example/img/";

	static void register() {
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
		}
		ApiServer.route("POST", "/Commodity/Express", r -> list(r, OrderDb.EXPRESS));
		ApiServer.route("POST", "/Commodity/Packet", r -> list(r, OrderDb.PACKET));
		ApiServer.route("GET", "/Commodity/Express", r -> detail(r, OrderDb.EXPRESS));
		ApiServer.route("GET", "/Commodity/Packet", r -> detail(r, OrderDb.PACKET));
		ApiServer.route("POST", "/Commodity/Pickup", ProductApi::pickupList);
		ApiServer.route("GET", "/Commodity/Pickup", r -> detail(r, OrderDb.PICKUP));
		ApiServer.route("*", "/Evaluation", ProductApi::evaluations);
	}

	/** 重量参数：必须是正数 */
	static double weight(Req r) {
		double w = r.d("Weight", 0);
		if (w <= 0) {
			throw new ApiError(-1, "请输入正确的重量");
		}
		return w;
	}

	/** 价格表：目的地、始发城市、重量、包装类型（快递）、运输方式、特殊物品，按价格从低到高，分页 */
	static Object list(Req r, int t) {
		String country = r.p("CountryKey");
		if (country == null || country.trim().isEmpty()) {
			throw new ApiError(-1, "请选择目的国家");
		}
		double w = weight(r);
		String city = r.p("CityKey");
		String pack = t == OrderDb.EXPRESS ? r.p("PackageType") : null;
		String packName = "2".equals(pack) ? "DOC" : "1".equals(pack) ? "WPX" : null;
		String mode = r.p("ModeID");
		String special = r.p("SpecialItmeID");
		return priceList(r, w, p -> {
			if (p.t != t || !country.trim().equalsIgnoreCase(p.CountryKey) || !p.fits(w)) {
				return false;
			}
			if (city != null && !city.trim().isEmpty() && p.DepartureKey != null
					&& !city.trim().equalsIgnoreCase(p.DepartureKey)) {
				return false;
			}
			if (packName != null && (p.PackageType == null || !p.PackageType.startsWith(packName))) {
				return false;
			}
			if (!blankOrZero(mode) && !mode.trim().equals(p.ModeID)) {
				return false;
			}
			if (!blankOrZero(special) && (p.SpecialItemIDs == null || !p.SpecialItemIDs.contains(special.trim()))) {
				return false;
			}
			return true;
		});
	}

	/** 合 cond 的产品按重量 w 的价格表，按价格从低到高，分页 */
	private static Object priceList(Req r, double w, Predicate<Product> cond) {
		List<Map<String, Object>> out = new ArrayList<>();
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			List<Product> found = new ArrayList<>();
			for (Product p : OrderDb.products) {
				if (cond.test(p)) {
					found.add(p);
				}
			}
			found.sort(Comparator.comparingDouble(p -> p.price(w)));
			for (Product p : found) {
				out.add(item(p, w));
			}
		}
		return ApiServer.page(out, r);
	}

	static boolean blankOrZero(String s) {
		return s == null || s.trim().isEmpty() || s.trim().equals("0");
	}

	/** 价格表的一行 */
	static Map<String, Object> item(Product p, double w) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("CommodityID", p.CommodityID);
		m.put("CommodityName", p.CommodityName);
		m.put("Price", Db.money(p.price(w)));
		m.put("AgentCode", p.AgentCode);
		m.put("ModeName", p.ModeName);
		m.put("Period", p.Period);
		m.put("SpecialItmes", p.SpecialItmes);
		m.put("ShortDescription", p.ShortDescription);
		m.put("Departure", p.Departure);
		m.put("Destination", p.Destination);
		m.put("ServiceTime", p.ServiceTime);
		m.put("WeightSection", p.weightSection());
		if (p.t == OrderDb.PICKUP) {
			m.put("VolumeSection", p.volumeSection());
		}
		return m;
	}

	/** 提货产品：取件类型、区域、服务时段、重量 */
	static Object pickupList(Req r) {
		String area = r.need("AreaKey");
		double w = weight(r);
		String type = r.p("PickupType");
		String service = r.p("ServiceType");
		return priceList(r, w, p -> p.t == OrderDb.PICKUP && area.equalsIgnoreCase(p.AreaKey) && p.fits(w)
				&& (blankOrZero(type) || type.trim().equals(p.PickupTypeID))
				&& (blankOrZero(service) || service.trim().equals(p.ServiceTypeID)));
	}

	/** 单个产品：路线、时效、包装、运输方式、特殊物品、HTML 描述；价格按 Weight（提货按起始重量） */
	static Object detail(Req r, int t) {
		String id = r.need("Id");
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			Product p = OrderDb.product(id, t);
			double w = r.d("Weight", 0);
			if (w <= 0) {
				w = t == OrderDb.PICKUP ? p.startWeight() : p.FirstWeight;
			}
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("CommodityID", p.CommodityID);
			m.put("ProductID", p.CommodityID);
			m.put("CommodityName", p.CommodityName);
			m.put("Price", Db.money(p.price(w)));
			m.put("Departure", p.Departure);
			m.put("Destination", p.Destination);
			m.put("WeightSection", p.weightSection());
			m.put("PackageType", p.PackageType);
			m.put("ModeName", p.ModeName);
			m.put("Period", p.Period);
			m.put("SpecialItmes", p.SpecialItmes);
			m.put("ServiceTime", p.ServiceTime);
			m.put("VolumeSection", p.t == OrderDb.PICKUP ? p.volumeSection() : null);
			m.put("ProvinceName", p.ProvinceName);
			m.put("CityName", p.CityName);
			m.put("CityAreaName", p.CityAreaName);
			m.put("TownName", p.TownName);
			m.put("ProductDescription", description(p));
			return m;
		}
	}

	/** 产品描述：文字在前，图片（png）在后 */
	static String description(Product p) {
		String d = p.Description == null ? "" : p.Description;
		if (p.Image != null && !p.Image.isEmpty()) {
			d += "<img src=\"" + IMG_BASE + p.Image + ".png\"/>";
		}
		return d;
	}

	/** 产品评价（t 为业务类型，Id 为产品），最新在前，分页 */
	static Object evaluations(Req r) {
		String id = r.need("Id");
		int t = r.i("t", 0);
		List<Map<String, Object>> out = new ArrayList<>();
		synchronized (OrderDb.LOCK) {
			OrderDb.ensure();
			Product p = OrderDb.product(id);
			if (p == null || (t != 0 && p.t != t)) {
				throw new ApiError(-1, "产品不存在");
			}
			List<Evaluation> found = new ArrayList<>();
			for (Evaluation e : OrderDb.evaluations) {
				if (id.equals(e.CommodityID)) {
					found.add(e);
				}
			}
			found.sort(OrderDb.newestFirst(e -> e.PublishTime));
			for (Evaluation e : found) {
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("CommodityID", e.CommodityID);
				m.put("LoginName", e.LoginName);
				m.put("Contents", e.Contents);
				m.put("GradeString", e.GradeString);
				m.put("PublishTime", e.PublishTime);
				m.put("Total", found.size());
				out.add(m);
			}
		}
		return ApiServer.page(out, r);
	}
}
