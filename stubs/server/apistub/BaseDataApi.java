// API server stand-in: place and lookup data — /BaseData/* (countries, provinces, cities, areas, receiving
// addresses, US ZIP codes, transport modes, special goods, express companies, pickup types and time slots)
// and /Hot/* (hot cities and countries), all read from data.json.
package apistub;

import java.util.LinkedHashSet;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BaseDataApi {
	static final String[] COUNTRY = { "Name", "Code", "Key", "NameEN" };
	static final String[] CITY = { "Name", "Key", "Remark", "NameEN" };
	static final String[] PROVINCE = { "Code", "Name", "Key", "NameEN" };
	static final String[] COMM = { "ID", "Key", "Name", "NameEN", "Remark", "ImgURL", "URL" };

	static void register() {
		ApiServer.route("GET", "/BaseData/Country", r -> pick(Db.arr("countries"), COUNTRY));
		ApiServer.route("GET", "/BaseData/Province", BaseDataApi::provinces);
		ApiServer.route("GET", "/BaseData/City", r -> pick(Db.arr("cities"), CITY));
		ApiServer.route("POST", "/BaseData/City", BaseDataApi::citiesOfProvince);
		ApiServer.route("GET", "/BaseData/Area", r -> pick(Db.arr("areas"), CITY));
		ApiServer.route("GET", "/BaseData/Address", r -> Db.arr("receivingAddresses"));
		ApiServer.route("GET", "/BaseData/USAddress", BaseDataApi::usAddress);
		ApiServer.route("GET", "/BaseData/Mode", r -> byType(Db.obj("modes"), r));
		ApiServer.route("GET", "/BaseData/SI", r -> byType(Db.obj("specialItems"), r));
		ApiServer.route("GET", "/BaseData/DLC", r -> pick(Db.arr("expressCompanies"), COMM));
		ApiServer.route("GET", "/BaseData/PT", r -> pick(Db.arr("pickupTypes"), COMM));
		ApiServer.route("GET", "/BaseData/ServiceMode", r -> pick(Db.arr("serviceModes"), COMM));
		ApiServer.route("GET", "/Hot/City", r -> hot("hotCities", "cities", CITY, r));
		ApiServer.route("GET", "/Hot/Country", r -> hot("hotCountries", "countries", COUNTRY, r));
	}

	/** 只留下 bean 读的字段 */
	static JsonObject pick(JsonObject o, String[] fields) {
		JsonObject out = new JsonObject();
		for (String f : fields) {
			out.add(f, o.get(f));
		}
		return out;
	}

	static JsonArray pick(JsonArray all, String[] fields) {
		JsonArray out = new JsonArray();
		for (JsonElement e : all) {
			out.add(pick(e.getAsJsonObject(), fields));
		}
		return out;
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	/** 国家下的省份（GET ?Key=国家 key） */
	static Object provinces(Req r) {
		String country = r.need("Key");
		JsonArray out = new JsonArray();
		for (JsonElement e : Db.arr("provinces")) {
			JsonObject p = e.getAsJsonObject();
			if (country.equalsIgnoreCase(str(p, "CountryKey"))) {
				out.add(pick(p, PROVINCE));
			}
		}
		return out;
	}

	/** 省份下的城市（POST CountryKey、ProvinceKey） */
	static Object citiesOfProvince(Req r) {
		String country = r.p("CountryKey");
		String province = r.need("ProvinceKey");
		String provinceCode = null;
		for (JsonElement e : Db.arr("provinces")) {
			JsonObject p = e.getAsJsonObject();
			if (province.equalsIgnoreCase(str(p, "Key"))) {
				provinceCode = str(p, "Code");
			}
		}
		JsonArray out = new JsonArray();
		for (JsonElement e : Db.arr("cities")) {
			JsonObject c = e.getAsJsonObject();
			if (province.equalsIgnoreCase(str(c, "ProvinceKey"))
					&& (country == null || country.isEmpty() || country.equalsIgnoreCase(str(c, "CountryKey")))) {
				JsonObject o = pick(c, PROVINCE);
				o.addProperty("Code", String.format("%s%02d", provinceCode, out.size() + 1));
				out.add(o);
			}
		}
		return out;
	}

	static Object usAddress(Req r) {
		String zip = r.need("zipCode");
		if (!zip.matches("\\d{5}(-\\d{4})?")) {
			throw new ApiError(-1, "邮编格式不正确");
		}
		for (JsonElement e : Db.arr("usZipCodes")) {
			JsonObject z = e.getAsJsonObject();
			if (zip.startsWith(str(z, "ZipCode"))) {
				return z;
			}
		}
		throw new ApiError(-1, "未找到该邮编对应的地址，请手动填写州和城市");
	}

	/** 按 t（1 快递，2 小包）分类的列表；没有 t 时为 1 */
	static Object byType(JsonObject byT, Req r) {
		String t = r.p("t");
		JsonElement e = byT.get(t == null || t.isEmpty() ? "1" : t.trim());
		return e == null ? new JsonArray() : pick(e.getAsJsonArray(), COMM);
	}

	/** 热门城市 / 国家：t=1、t=2 各自的列表，没有 t 时为两者合并 */
	static Object hot(String hotKey, String allKey, String[] fields, Req r) {
		JsonObject hot = Db.obj(hotKey);
		String t = r.p("t");
		Set<String> keys = new LinkedHashSet<>();
		for (String k : hot.keySet()) {
			if (t == null || t.isEmpty() || k.equals(t.trim())) {
				for (JsonElement e : hot.getAsJsonArray(k)) {
					keys.add(e.getAsString());
				}
			}
		}
		JsonArray out = new JsonArray();
		for (String k : keys) {
			for (JsonElement e : Db.arr(allKey)) {
				if (k.equalsIgnoreCase(str(e.getAsJsonObject(), "Key"))) {
					out.add(pick(e.getAsJsonObject(), fields));
				}
			}
		}
		return out;
	}
}
