// API server stand-in: its state. Fixed data from data.json (read at start); users, sessions, SMS codes and
// other runtime data in memory.
package apistub;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Db {
	/** data.json 的内容 */
	public static JsonObject data = new JsonObject();
	/** 用户名 -> 账户 */
	public static final Map<String, Account> accounts = new ConcurrentHashMap<>();
	/** 会话 id -> 用户名 */
	static final Map<String, String> sessions = new ConcurrentHashMap<>();
	/** 会话 id -> 会话里保存的值 */
	static final Map<String, Map<String, String>> sessionValues = new ConcurrentHashMap<>();
	private static final AtomicInteger seq = new AtomicInteger(1000);

	/** 读取 data.json：工作目录下的 stubs/server/data.json，或 -Dapistub.data，或类路径上的 /data.json */
	static synchronized void load() throws Exception {
		String prop = System.getProperty("apistub.data");
		Path file = Paths.get(prop != null ? prop : "stubs/server/data.json");
		Reader in;
		if (Files.isRegularFile(file)) {
			in = Files.newBufferedReader(file, StandardCharsets.UTF_8);
		} else {
			InputStream s = Db.class.getResourceAsStream("/data.json");
			if (s == null) {
				throw new IllegalStateException("data.json not found (looked for " + file.toAbsolutePath() + ")");
			}
			in = new InputStreamReader(s, StandardCharsets.UTF_8);
		}
		try (Reader r = in) {
			data = JsonParser.parseReader(r).getAsJsonObject();
		}
		accounts.clear();
		Gson gson = new Gson();
		for (JsonElement e : arr("accounts")) {
			Account a = gson.fromJson(e, Account.class);
			accounts.put(a.UserName.toLowerCase(), a);
		}
	}

	/** data.json 里的数组（没有时为空数组） */
	public static JsonArray arr(String key) {
		JsonElement e = data.get(key);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	/** data.json 里的对象（没有时为空对象） */
	public static JsonObject obj(String key) {
		JsonElement e = data.get(key);
		return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
	}

	/** 按用户名找账户（不区分大小写） */
	public static synchronized Account account(String userName) {
		return userName == null ? null : accounts.get(userName.trim().toLowerCase());
	}

	/** 按手机号找账户 */
	public static synchronized Account accountByMobile(String mobile) {
		for (Account a : accounts.values()) {
			if (mobile != null && mobile.equals(a.Mobile)) {
				return a;
			}
		}
		return null;
	}

	public static synchronized void addAccount(Account a) {
		accounts.put(a.UserName.toLowerCase(), a);
	}

	static Account sessionUser(String sid) {
		if (sid == null) {
			return null;
		}
		String name = sessions.get(sid);
		return name == null ? null : account(name);
	}

	static void startSession(String sid, Account a) {
		sessions.put(sid, a.UserName);
	}

	static void endSession(String sid) {
		sessions.remove(sid);
		sessionValues.remove(sid);
	}

	static String sessionValue(String sid, String key) {
		Map<String, String> m = sid == null ? null : sessionValues.get(sid);
		return m == null ? null : m.get(key);
	}

	static void sessionValue(String sid, String key, String value) {
		if (sid == null) {
			throw new ApiError(1, "未登录或登录已过期");
		}
		Map<String, String> m = sessionValues.computeIfAbsent(sid, k -> new ConcurrentHashMap<>());
		if (value == null) {
			m.remove(key);
		} else {
			m.put(key, value);
		}
	}

	/** 短信网关：每个手机号最后一次发出的验证码（放在系统属性里，别的类加载器里的测试也能读） */
	@SuppressWarnings("unchecked")
	static ConcurrentHashMap<String, String> smsMap() {
		synchronized (System.getProperties()) {
			Object m = System.getProperties().get("apistub.sms");
			if (!(m instanceof ConcurrentHashMap)) {
				m = new ConcurrentHashMap<String, String>();
				System.getProperties().put("apistub.sms", m);
			}
			return (ConcurrentHashMap<String, String>) m;
		}
	}

	/** 发短信验证码：打印到服务器输出并记住 */
	public static String sendSms(String mobile) {
		String code = String.format("%06d", new java.util.Random().nextInt(1000000));
		smsMap().put(mobile, code);
		System.out.println("SMS to " + mobile + ": " + code);
		return code;
	}

	/** 验证码是否为该手机号最后发出的那个（用过即作废） */
	public static boolean checkSms(String mobile, String code) {
		if (mobile == null || code == null) {
			return false;
		}
		return smsMap().remove(mobile.trim(), code.trim());
	}

	/** 新的唯一编号：前缀 + 日期 + 序号 */
	static String nextNo(String prefix) {
		return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + seq.incrementAndGet();
	}

	/** 当前时间 yyyy-MM-dd HH:mm:ss */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** 当前时间 yyyy-MM-ddTHH:mm:ss */
	public static String nowT() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
	}

	/** 金额文本，两位小数 */
	public static String money(double v) {
		return String.format("%.2f", v);
	}

	/** 分页：PageSize（默认 10）、PageIndex（从 1 起），回复 {PageSize, PageIndex, Total, Itemes} */
	static Map<String, Object> page(List<?> all, Req r) {
		int size = Math.max(1, r.i("PageSize", 10));
		int index = Math.max(1, r.i("PageIndex", 1));
		int from = Math.min(all.size(), (index - 1) * size);
		int to = Math.min(all.size(), from + size);
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("PageSize", size);
		m.put("PageIndex", index);
		m.put("Total", all.size());
		m.put("Itemes", new ArrayList<>(all.subList(from, to)));
		return m;
	}

	/** 给列表的各行依次编上序号 Ordinal（"1" 起） */
	static void number(List<Map<String, Object>> rows) {
		for (int i = 0; i < rows.size(); i++) {
			rows.get(i).put("Ordinal", String.valueOf(i + 1));
		}
	}
}
