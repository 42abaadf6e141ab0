// API server stand-in: information — /Info/AD (home banner, and the page a banner links to) and /Info/News
// (GET: banner news with pictures; POST: news by Category, paged), read from data.json.
package apistub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class InfoApi {
	static final String[] NEWS = { "Title", "Content", "PublishTime", "ImgURL", "Category" };

	static void register() {
		ApiServer.route("GET", "/Info/AD", r -> BaseDataApi.pick(Db.arr("ads"), BaseDataApi.COMM));
		ApiServer.route("GET", "/Info/AD/Page", InfoApi::adPage);
		ApiServer.route("GET", "/Info/News", InfoApi::bannerNews);
		ApiServer.route("POST", "/Info/News", InfoApi::newsPage);
	}

	/** 新闻，按发布时间从新到旧 */
	static List<JsonObject> news() {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : Db.arr("news")) {
			l.add(e.getAsJsonObject());
		}
		l.sort((a, b) -> b.get("PublishTime").getAsString().compareTo(a.get("PublishTime").getAsString()));
		return l;
	}

	/** 有图片的新闻（轮播） */
	static Object bannerNews(Req r) {
		JsonArray out = new JsonArray();
		for (JsonObject n : news()) {
			if (n.get("Category").getAsInt() == 1 && !BaseDataApi.str(n, "ImgURL").isEmpty()) {
				out.add(BaseDataApi.pick(n, NEWS));
			}
		}
		return out;
	}

	/** 按类别分页（Category 0 为全部） */
	static Object newsPage(Req r) {
		int category = r.i("Category", 0);
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject n : news()) {
			if (category == 0 || n.get("Category").getAsInt() == category) {
				l.add(BaseDataApi.pick(n, NEWS));
			}
		}
		return Db.page(l, r);
	}

	/** 广告链接到的网页 */
	static Object adPage(Req r) {
		String id = r.need("Id");
		for (JsonElement e : Db.arr("ads")) {
			JsonObject ad = e.getAsJsonObject();
			if (id.equals(BaseDataApi.str(ad, "ID"))) {
				String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(BaseDataApi.str(ad, "Name"))
						+ "</title></head><body><h2>" + esc(BaseDataApi.str(ad, "Name")) + "</h2><img src=\""
						+ BaseDataApi.str(ad, "ImgURL") + "\" width=\"100%\"><p>" + esc(BaseDataApi.str(ad, "Content"))
						+ "</p></body></html>";
				return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			}
		}
		throw new ApiError(-1, "活动不存在");
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
