// API server stand-in: one request, its query and form fields (names case-insensitive) and its session cookie.
package apistub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;

public class Req {
	public static final String COOKIE = "APISESSION";

	public final String method;
	public final String path;
	public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	final HttpExchange ex;
	/** 会话 id（来自 cookie，或本次请求新建） */
	String sid;

	Req(HttpExchange ex) throws IOException {
		this.ex = ex;
		this.method = ex.getRequestMethod().toUpperCase();
		this.path = ex.getRequestURI().getRawPath();
		parse(ex.getRequestURI().getRawQuery());
		if (!"GET".equals(method)) {
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if (ct == null || ct.toLowerCase().contains("x-www-form-urlencoded") || ct.toLowerCase().startsWith("text/")) {
				parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
			}
		}
		List<String> cookies = ex.getRequestHeaders().get("Cookie");
		if (cookies != null) {
			for (String line : cookies) {
				for (String c : line.split(";")) {
					int eq = c.indexOf('=');
					if (eq > 0 && c.substring(0, eq).trim().equals(COOKIE)) {
						sid = c.substring(eq + 1).trim();
					}
				}
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** 解析 k=v&k=v，接受空的键值对（如 "?&k=v"） */
	private void parse(String s) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			k = URLDecoder.decode(k, StandardCharsets.UTF_8);
			if (k.isEmpty()) {
				continue;
			}
			params.put(k, URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	/** 参数值，没有时为 null */
	public String p(String name) {
		return params.get(name);
	}

	/** 必填参数 */
	public String need(String name) {
		String v = params.get(name);
		if (v == null || v.trim().isEmpty()) {
			throw new ApiError(-1, "缺少参数 " + name);
		}
		return v.trim();
	}

	public int i(String name, int def) {
		String v = params.get(name);
		if (v == null || v.trim().isEmpty()) {
			return def;
		}
		try {
			return (int) Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			throw new ApiError(-1, "参数 " + name + " 不是数字");
		}
	}

	public double d(String name, double def) {
		String v = params.get(name);
		if (v == null || v.trim().isEmpty()) {
			return def;
		}
		try {
			return Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			throw new ApiError(-1, "参数 " + name + " 不是数字");
		}
	}

	/** 当前登录的账户，未登录时 ApiError(1) */
	public Account user() {
		Account a = Db.sessionUser(sid);
		if (a == null) {
			throw new ApiError(1, "未登录或登录已过期");
		}
		return a;
	}

	/** 当前登录的账户，未登录时 null */
	public Account userOrNull() {
		return Db.sessionUser(sid);
	}

	/** 为账户开启新会话，并在回复里设 cookie */
	public void login(Account a) {
		if (sid != null) {
			Db.endSession(sid);
		}
		sid = UUID.randomUUID().toString().replace("-", "");
		Db.startSession(sid, a);
		ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + sid + "; Path=/");
	}

	/** 结束当前会话 */
	public void logout() {
		if (sid != null) {
			Db.endSession(sid);
		}
	}

	/** 本会话里保存的值（如待绑定的手机号） */
	public String sessionValue(String key) {
		return Db.sessionValue(sid, key);
	}

	public void sessionValue(String key, String value) {
		Db.sessionValue(sid, key, value);
	}
}
