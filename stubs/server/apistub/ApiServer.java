// API server stand-in: a small HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1:80 answering the app's
// endpoints with {ResultCode, Message, Data}; run it alone with main(), or from tests with start().
package apistub;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ApiServer {
	/** 处理一个接口：返回值成为 Data；抛 ApiError 则回复错误 */
	public interface Handler {
		Object handle(Req r) throws Exception;
	}

	/** 已启动标记（系统属性：Robolectric 可能在不同的类加载器里再次加载本类） */
	static final String STARTED = "apistub.started";
	static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	/** "METHOD /path"（小写路径） -> 处理者；METHOD 为 * 时不分请求方式 */
	private static final Map<String, Handler> routes = new ConcurrentHashMap<>();
	private static HttpServer server;

	/** 启动服务器（每个 JVM 一次；重复调用无效果） */
	public static synchronized void start() {
		if (server != null || System.getProperty(STARTED) != null) {
			return;
		}
		System.setProperty(STARTED, "starting");
		try {
			Db.smsMap();
			Db.load();
			AccountApi.register();
			BaseDataApi.register();
			InfoApi.register();
			AddressApi.register();
			// part 2 的接口在此注册
			ProductApi.register();
			OrderApi.register();
			PickupApi.register();
			ProblemApi.register();
			CouponApi.register();
			BillApi.register();
			int port = Integer.getInteger("apistub.port", 80);
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
			s.setExecutor(Executors.newCachedThreadPool(rn -> {
				Thread t = new Thread(rn, "apistub-worker");
				t.setDaemon(true);
				return t;
			}));
			s.createContext("/", ApiServer::serve);
			// 在守护线程里启动，使服务器的分发线程也是守护线程，不会挡住测试 JVM 退出
			Thread starter = new Thread(s::start, "apistub-start");
			starter.setDaemon(true);
			starter.start();
			starter.join();
			server = s;
			System.setProperty(STARTED, "127.0.0.1:" + port);
			System.out.println("API server stand-in listening on 127.0.0.1:" + port);
		} catch (Exception e) {
			System.clearProperty(STARTED);
			throw new IllegalStateException("API server stand-in failed to start: " + e, e);
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		Thread.currentThread().join();
	}

	/** 注册接口；method 为 GET、POST 或 *（不分） */
	public static void route(String method, String path, Handler h) {
		routes.put(method.toUpperCase() + " " + path.toLowerCase(), h);
	}

	/** 最后发给该手机号的短信验证码（没有时为 null） */
	public static String lastSms(String mobile) {
		Object m = System.getProperties().get("apistub.sms");
		return m instanceof Map ? (String) ((Map<?, ?>) m).get(mobile) : null;
	}

	/** 分页（见 Db.page） */
	static Map<String, Object> page(List<?> all, Req r) {
		return Db.page(all, r);
	}

	private static void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			if (path.length() > 1 && path.endsWith("/")) {
				path = path.substring(0, path.length() - 1);
			}
			String lower = path.toLowerCase();
			if (lower.startsWith("/img/") && lower.endsWith(".png")) {
				image(ex, path.substring(5, path.length() - 4));
				return;
			}
			Req r = new Req(ex);
			Handler h = routes.get(r.method + " " + lower);
			if (h == null) {
				h = routes.get("* " + lower);
			}
			if (h == null) {
				boolean other = false;
				for (String k : routes.keySet()) {
					other |= k.endsWith(" " + lower);
				}
				log(r, other ? 405 : 404);
				send(ex, other ? 405 : 404, envelope(-1, other ? "不支持的请求方式" : "接口不存在", null));
				return;
			}
			JsonObject body;
			try {
				Object out = h.handle(r);
				if (out instanceof Raw) {
					log(r, 0);
					send(ex, 200, ((Raw) out).contentType, ((Raw) out).body);
					return;
				}
				if (out instanceof Reply) {
					Reply rp = (Reply) out;
					body = envelope(rp.code, rp.message, rp.data);
				} else {
					body = envelope(0, "", out);
				}
			} catch (ApiError e) {
				body = envelope(e.code, e.getMessage(), null);
			} catch (Exception e) {
				e.printStackTrace();
				body = envelope(-1, "服务器错误：" + e, null);
			}
			log(r, body.get("ResultCode").getAsInt());
			send(ex, 200, body);
		} catch (Throwable t) {
			t.printStackTrace();
			send(ex, 500, envelope(-1, "服务器错误", null));
		} finally {
			ex.close();
		}
	}

	private static JsonObject envelope(int code, String msg, Object data) {
		JsonObject o = new JsonObject();
		o.addProperty("ResultCode", code);
		o.addProperty("Message", msg == null ? "" : msg);
		o.add("Data", GSON.toJsonTree(data));
		return o;
	}

	private static void log(Req r, int code) {
		System.out.println("[apistub] " + r.method + " " + r.path + " " + r.params + " -> " + code);
	}

	private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
		send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String contentType, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, b.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(b);
		}
	}

	/** 占位图片：按名字取一种颜色，整张纯色 */
	private static void image(HttpExchange ex, String name) throws IOException {
		BufferedImage img = new BufferedImage(640, 280, BufferedImage.TYPE_INT_RGB);
		Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f);
		java.awt.Graphics2D g = img.createGraphics();
		g.setColor(c);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		send(ex, 200, "image/png", out.toByteArray());
	}
}
