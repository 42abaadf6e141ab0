// API server stand-in: the user's own addresses — /Customer/Address (POST: list by AddressType, paged, default
// first; GET ?Id: one), /Customer/Address/Modify, /Customer/Address/Delete, /Customer/Address/SetDefault.
// Kept in memory per user.
package apistub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class AddressApi {
	/** 一条地址（字段同 AddressManageBean） */
	public static class Addr {
		public int Id;
		public String LinkName;
		public String LinkMobile;
		public String LinkTel;
		public String Email;
		public String Zipcode;
		public String Address;
		public String Country;
		public String CountryKey;
		public String Province;
		public String ProvinceKey;
		public String City;
		public String CityKey;
		public int AddressType;
		public boolean IsDefault;
	}

	/** 用户名（小写） -> 地址 */
	static final Map<String, List<Addr>> byUser = new ConcurrentHashMap<>();
	private static final AtomicInteger ids = new AtomicInteger(100);

	static void register() {
		ApiServer.route("POST", "/Customer/Address", AddressApi::list);
		ApiServer.route("GET", "/Customer/Address", AddressApi::detail);
		ApiServer.route("POST", "/Customer/Address/Modify", AddressApi::modify);
		ApiServer.route("*", "/Customer/Address/Delete", AddressApi::delete);
		ApiServer.route("*", "/Customer/Address/SetDefault", AddressApi::setDefault);
	}

	static List<Addr> of(Account a) {
		return byUser.computeIfAbsent(a.UserName.toLowerCase(), k -> new ArrayList<>());
	}

	static Addr find(List<Addr> l, int id) {
		for (Addr x : l) {
			if (x.Id == id) {
				return x;
			}
		}
		throw new ApiError(-1, "地址不存在");
	}

	static Object list(Req r) {
		Account a = r.user();
		int type = r.i("AddressType", 0);
		List<Addr> out = new ArrayList<>();
		List<Addr> l = of(a);
		synchronized (l) {
			for (Addr x : l) {
				if (x.AddressType == type) {
					out.add(x);
				}
			}
		}
		// 默认地址在前，其余新的在前
		out.sort((x, y) -> x.IsDefault != y.IsDefault ? (x.IsDefault ? -1 : 1) : Integer.compare(y.Id, x.Id));
		return Db.page(out, r);
	}

	static Object detail(Req r) {
		Account a = r.user();
		int id = r.i("Id", 0);
		List<Addr> l = of(a);
		synchronized (l) {
			return find(l, id);
		}
	}

	/** 按 key 在 data.json 的某个列表里找名称 */
	static String nameOf(String listKey, String key) {
		if (key == null || key.isEmpty()) {
			return null;
		}
		for (JsonElement e : Db.arr(listKey)) {
			JsonObject o = e.getAsJsonObject();
			if (key.equalsIgnoreCase(BaseDataApi.str(o, "Key"))) {
				return BaseDataApi.str(o, "Name");
			}
		}
		return null;
	}

	static String text(Req r, String name) {
		String v = r.p(name);
		return v == null ? "" : v.trim();
	}

	static Object modify(Req r) {
		Account a = r.user();
		int id = r.i("Id", 0);
		int type = r.i("AddressType", 0);
		if (type != 0 && type != 1) {
			throw new ApiError(-1, "地址类型不正确");
		}
		String countryKey = r.need("CountryKey");
		String country = nameOf("countries", countryKey);
		if (country == null) {
			throw new ApiError(-1, "请选择所在国家或地区");
		}
		String province = nameOf("provinces", r.p("ProvinceKey"));
		if (province == null) {
			province = text(r, "Province");
		}
		String city = nameOf("cities", r.p("CityKey"));
		if (city == null) {
			city = text(r, "City");
		}
		Addr x = new Addr();
		x.LinkName = r.need("LinkName");
		x.LinkMobile = r.need("LinkMobile");
		x.LinkTel = text(r, "LinkTel");
		x.Email = text(r, "Email");
		x.Zipcode = text(r, "Zipcode");
		x.Address = r.need("Address");
		x.Country = country;
		x.CountryKey = countryKey;
		x.Province = province;
		x.ProvinceKey = r.p("ProvinceKey");
		x.City = city;
		x.CityKey = r.p("CityKey");
		x.AddressType = type;
		x.IsDefault = "true".equalsIgnoreCase(text(r, "IsDefault"));
		List<Addr> l = of(a);
		synchronized (l) {
			if (id == 0) {
				x.Id = ids.incrementAndGet();
				l.add(x);
			} else {
				Addr old = find(l, id);
				x.Id = old.Id;
				l.set(l.indexOf(old), x);
			}
			if (x.IsDefault) {
				onlyDefault(l, x);
			}
		}
		return new Reply(0, id == 0 ? "地址已添加" : "地址已修改", String.valueOf(x.Id));
	}

	/** 同一类型里只留一个默认地址 */
	static void onlyDefault(List<Addr> l, Addr d) {
		for (Addr y : l) {
			if (y != d && y.AddressType == d.AddressType) {
				y.IsDefault = false;
			}
		}
		d.IsDefault = true;
	}

	static Object delete(Req r) {
		Account a = r.user();
		int id = r.i("Id", 0);
		List<Addr> l = of(a);
		synchronized (l) {
			l.remove(find(l, id));
		}
		return new Reply(0, "地址已删除", null);
	}

	static Object setDefault(Req r) {
		Account a = r.user();
		int id = r.i("Id", 0);
		List<Addr> l = of(a);
		synchronized (l) {
			onlyDefault(l, find(l, id));
		}
		return new Reply(0, "已设为默认地址", null);
	}
}
