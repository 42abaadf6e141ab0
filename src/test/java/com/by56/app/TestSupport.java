package com.by56.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.by56.app.base.MyApplication;
import com.by56.app.http.MyAsyncHttpClient;
import com.by56.app.http.URLUtils;
import com.by56.app.ui.mycenter.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import butterknife.internal.DebouncingOnClickListener;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;

import apistub.ApiServer;

/** Shared by screen tests: the API server stand-in, and waiting for HTTP replies while the main looper idles. */
public class TestSupport {

	public static void startServer() {
		ApiServer.start();
	}

	/** Before each screen test: the server, clicks turned on, and a new event bus (see below). */
	public static void setUp() throws ReflectiveOperationException {
		startServer();
		enableClicks();
		newEventBus();
	}

	/** Idles the main looper (which runs the reply handlers) until done holds, for up to 10 s; returns done. */
	public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}

	/**
	 * Turns clicks back on. ButterKnife's click listeners drop every click until the main looper runs the
	 * re-enable task an earlier click posted; a test that ended right after a click leaves clicks off for the
	 * later tests of the JVM. Call it before driving a screen.
	 */
	public static void enableClicks() throws ReflectiveOperationException {
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
	}

	/**
	 * Gives the test a new default EventBus. The screens of earlier tests in the JVM are never destroyed, so
	 * they stay registered on the old bus and would answer this test's events (reloading lists, opening
	 * screens) in their dead environment. Call it before driving a screen.
	 */
	public static void newEventBus() throws ReflectiveOperationException {
		Field bus = EventBus.class.getDeclaredField("defaultInstance");
		bus.setAccessible(true);
		bus.set(null, null);
	}

	/**
	 * Waits until no request of the app is in flight and the main looper has handled the replies, so that a
	 * late reply does not reach this test's screens after the test (in the next test's environment).
	 */
	public static void waitForReplies() throws ReflectiveOperationException, InterruptedException {
		Field client = MyAsyncHttpClient.class.getDeclaredField("client");
		client.setAccessible(true);
		AsyncHttpClient c = (AsyncHttpClient) client.get(null);
		if (c != null) {
			ThreadPoolExecutor pool = (ThreadPoolExecutor) c.getThreadPool();
			waitFor(() -> pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
		}
	}

	/**
	 * Logs in as the user does, on LoginActivity; returns when the app holds the user and the login screen, which
	 * closed itself, is destroyed as the system would (so it no longer answers later login events).
	 */
	public static void login(String account, String password) throws InterruptedException {
		startServer();
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = c.get();
		((EditText) login.findViewById(R.id.login_account_et)).setText(account);
		((EditText) login.findViewById(R.id.login_password_cet)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> MyApplication.getInstance().getUser_2() != null);
		if (login.isFinishing()) {
			c.pause().stop().destroy();
		}
	}

	/** A second client of the API server stand-in, with its own session: makes and reads the data a test acts on. */
	public static class Api {
		private String cookie;

		/** A client with no user yet. */
		public Api() {
			startServer();
		}

		/** A client logged in as user. */
		public Api(String user, String password) throws IOException {
			this();
			post("/User/Login", "UserName", user, "PWD", password);
		}

		/** Sends form fields (name, value, name, value...) to path; returns the reply {ResultCode, Message, Data}. */
		public JsonObject post(String path, String... fields) throws IOException {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i + 1 < fields.length; i += 2) {
				body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(fields[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL("http://" + URLUtils.HOST + path).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			if (cookie != null) {
				c.setRequestProperty("Cookie", cookie);
			}
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			String set = c.getHeaderField("Set-Cookie");
			if (set != null) {
				cookie = set.split(";")[0];
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try (InputStream in = c.getInputStream()) {
				in.transferTo(reply);
			}
			return JsonParser.parseString(reply.toString("UTF-8")).getAsJsonObject();
		}

		/** A new express order (product 1001, 2 KG): a draft, or placed to be picked up (waiting for the goods); its number. */
		public String expressOrder(boolean placed) throws IOException {
			String no = post("/Order/Express/Add", "CommodityID", "1001", "Weight", "2").getAsJsonObject("Data")
					.get("OrderNO").getAsString();
			if (placed) {
				post("/Order/Express/Confirm", "OrderNO", no, "DeliveryType", "1", "IsEnclosed", "true");
			}
			return no;
		}
	}
}
