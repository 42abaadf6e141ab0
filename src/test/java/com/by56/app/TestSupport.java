package com.by56.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.base.MyApplication;
import com.by56.app.bean.MyOrderBean;
import com.by56.app.bean.UserInfoBean;
import com.by56.app.http.MyAsyncHttpClient;
import com.by56.app.http.URLUtils;
import com.by56.app.ui.home.MainActivity;
import com.by56.app.ui.mycenter.LoginActivity;
import com.by56.app.utils.SharePrefUtil;
import com.by56.app.view.comm.TopBarView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;

import apistub.ApiServer;

/**
 * Shared by screen tests: the API server stand-in, waiting for HTTP replies while the main looper idles, the screens
 * a test opens (ended in tearDown()), and the user's taps, typing and picks.
 */
public class TestSupport {

	/** The screens opened since setUp(), in order; tearDown() ends them. Static, so one list per test JVM. */
	private static final List<ActivityController<?>> opened = new ArrayList<>();

	/** What listen() registered on the event bus since setUp(); tearDown() unregisters them. */
	private static final List<Object> listeners = new ArrayList<>();

	public static void startServer() {
		ApiServer.start();
	}

	/** Before each screen test: no screens opened yet, the server, clicks turned on, and a new event bus (see below). */
	public static void setUp() throws ReflectiveOperationException {
		opened.clear();
		listeners.clear();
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
	 * Gives the test a new default EventBus. The screens of earlier tests in the JVM that were not ended (tearDown()
	 * ends those opened through this class) stay registered on the old bus and would answer this test's events
	 * (reloading lists, opening screens) in their dead environment. Call it before driving a screen.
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
		ThreadPoolExecutor pool = requestPool();
		if (pool != null) {
			waitFor(() -> pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
		}
	}

	/** The threads that send the app's requests; null before its first request. */
	private static ThreadPoolExecutor requestPool() throws ReflectiveOperationException {
		Field client = MyAsyncHttpClient.class.getDeclaredField("client");
		client.setAccessible(true);
		AsyncHttpClient c = (AsyncHttpClient) client.get(null);
		return c == null ? null : (ThreadPoolExecutor) c.getThreadPool();
	}

	/**
	 * The app's login expired on the server, and the password saved for user no longer works (changed
	 * elsewhere), so the auto-login that a ResultCode 1 reply starts can't renew it.
	 */
	public static void expireLogin(String user) {
		Context app = RuntimeEnvironment.getApplication();
		SharePrefUtil.saveObj(app, "user_info", new UserInfoBean(user, "changed-elsewhere"));
		MyAsyncHttpClient.getInstance(app).clearSession();
	}

	/** Whether the app stopped sending requests: none sent in the last of 3 s (see settle()). */
	public static boolean requestsStop() throws ReflectiveOperationException, InterruptedException {
		ThreadPoolExecutor pool = requestPool();
		settle(2000);
		long sent = pool.getTaskCount();
		settle(1000);
		return pool.getTaskCount() == sent;
	}

	/**
	 * After each screen test: waits for the replies (waitForReplies()), lets the main looper run what the last taps
	 * posted, unregisters what listen() registered, then ends every screen opened since setUp() that is not ended
	 * yet, as leaving the app would, so that none of them hears a later test's events.
	 */
	public static void tearDown() throws ReflectiveOperationException, InterruptedException {
		waitForReplies();
		idle();
		for (Object l : listeners) {
			EventBus.getDefault().unregister(l);
		}
		listeners.clear();
		for (ActivityController<?> c : opened) {
			close(c);
		}
		opened.clear();
	}

	/**
	 * The rule of a screen test class: setUp() before each test (before the test's own {@code @Before} methods),
	 * tearDown() after it (after the test's own {@code @After} methods), also when it fails.
	 */
	public static class Screens implements TestRule {
		@Override
		public Statement apply(Statement test, Description description) {
			return new Statement() {
				@Override
				public void evaluate() throws Throwable {
					setUp();
					try {
						test.evaluate();
					} finally {
						tearDown();
					}
				}
			};
		}
	}

	/** Registers listener on this test's event bus (call it after setUp()) until tearDown(), after the replies are in. */
	public static void listen(Object listener) {
		EventBus.getDefault().register(listener);
		listeners.add(listener);
	}

	/** Keeps c among the screens tearDown() ends; returns it. */
	public static <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
		opened.add(c);
		return c;
	}

	/** Starts cls with intent (null: a plain one) as the system does, up to shown; tearDown() ends it. */
	public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
		return track(Robolectric.buildActivity(cls, intent).setup());
	}

	/** The screen start(cls, intent) shows. */
	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return start(cls, intent).get();
	}

	/** The screen of cls that the app started last, opened (see nextStarted(Class)). */
	public static <T extends Activity> T openNext(Class<T> cls) {
		return open(cls, nextStarted(cls));
	}

	/** Ends a screen as the system does after it finished; one already ended is left. */
	public static void close(ActivityController<?> c) {
		if (!c.get().isDestroyed()) {
			c.pause().stop().destroy();
		}
	}

	/** The user goes back from a: it finishes, and the screens that finished are ended as the system does. */
	public static void back(Activity a) {
		a.onBackPressed();
		closeFinished();
	}

	/** Ends the opened screens that finished, as the system does (their event subscriptions go with them). */
	public static void closeFinished() {
		for (ActivityController<?> c : new ArrayList<>(opened)) {
			if (c.get().isFinishing()) {
				close(c);
				opened.remove(c);
			}
		}
	}

	/** The next screen the app asked to start (taken off the queue), or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The next screen the app asked to start, which must be one of cls. */
	public static Intent nextStarted(Class<?> cls) {
		return startedAs(cls, nextStarted());
	}

	/** intent, which must start a screen of cls. */
	public static Intent startedAs(Class<?> cls, Intent intent) {
		assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Waits (see waitFor) until the app has asked to start a screen (a reply opened it); whether it has. */
	public static boolean waitForStarted() throws InterruptedException {
		return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
	}

	/** Forgets the screens the app asked to start so far. */
	public static void clearStarted() {
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/** Lets the main looper run what is due now. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets any reply that may have been asked for arrive: ms of 50 ms sleeps, each followed by idle(). */
	public static void settle(int ms) throws InterruptedException {
		for (int t = 0; t < ms; t += 50) {
			Thread.sleep(50);
			idle();
		}
	}

	/**
	 * A user's tap on v, which must take it; the main looper then runs what the tap posted (ButterKnife's buttons
	 * take the next tap only after that), so the next tap comes after the screen has handled this one.
	 */
	public static void tap(View v) {
		assertTrue("nothing takes a tap on " + v, v.performClick());
		idle();
	}

	public static void tap(Activity a, int id) {
		tap(a.findViewById(id));
	}

	/** A tap as a person's taps come: after the main looper ran what was queued (as a tap's debounce reset), tap(v). */
	public static void tapWhenIdle(View v) {
		idle();
		tap(v);
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The title in the top bar of a. */
	public static String title(Activity a) {
		return ((TopBarView) a.findViewById(R.id.top_bar)).mTvTitle.getText().toString();
	}

	/** A finger pulls v down from y = from to y = to (20 px a move), then the list's spring-back runs (500 ms). */
	public static void pullDown(View v, int from, int to) {
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
		for (int y = from + 20; y <= to; y += 20) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + to + 20, MotionEvent.ACTION_UP, x, to, 0));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
	}

	/** Shows tab i (0 home, 1 problem shipments, 2 my center) of the main screen; its view. */
	public static View showTab(MainActivity main, int i) {
		main.onTabSelected(i);
		main.getSupportFragmentManager().executePendingTransactions();
		return main.getSupportFragmentManager().findFragmentByTag("TAG" + i).getView();
	}

	/** The data rows of lv (without its headers, as the pull header, and its footers, as the load-more footer). */
	public static int rows(ListView lv) {
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** The row view the adapter of lv makes for position (headers included). */
	public static View rowView(ListView lv, int position) {
		return lv.getAdapter().getView(position, null, lv);
	}

	/** The position (headers included) of the first data row of lv whose item, of type, matches; or -1. */
	public static <T> int positionOf(ListView lv, Class<T> type, Predicate<T> match) {
		for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
			if (match.test(type.cast(lv.getAdapter().getItem(i)))) {
				return i;
			}
		}
		return -1;
	}

	/** The position (headers included) of the order no in a list of orders; or -1. */
	public static int positionOfOrder(ListView lv, String no) {
		return positionOf(lv, MyOrderBean.OrderItems.OrderItem.class, o -> no.equals(o.OrderNO));
	}

	/** The shown row of the first item of lv, of type, that matches, once it has arrived and the list shows it. */
	public static <T> View rowOf(ListView lv, Class<T> type, Predicate<T> match) throws InterruptedException {
		assertTrue(waitFor(() -> positionOf(lv, type, match) >= 0 && lv.getCount() == lv.getAdapter().getCount()));
		return lv.getChildAt(positionOf(lv, type, match) - lv.getFirstVisiblePosition());
	}

	/** The user taps the row at position of lv (a list dialog's, a picker's); the main looper then runs what it posted. */
	public static void pick(ListView lv, int position) {
		lv.performItemClick(rowView(lv, position), position, position);
		idle();
	}

	/** The list of the list dialog showing now (once a reply opened it). */
	public static ListView listDialog() throws InterruptedException {
		ListView[] lv = new ListView[1];
		assertTrue(waitFor(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d.isShowing() && d.findViewById(R.id.simple_list_lv) != null) {
					lv[0] = (ListView) d.findViewById(R.id.simple_list_lv);
				}
			}
			return lv[0] != null;
		}));
		return lv[0];
	}

	/** In a place picker (once its list has arrived) the user types filter and taps the first match; the picker closes. */
	public static void pickPlace(Activity picker, String filter) throws InterruptedException {
		ListView lv = (ListView) picker.findViewById(R.id.sort_list);
		assertTrue(waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0));
		((TextView) picker.findViewById(R.id.filter_edit)).setText(filter);
		pick(lv, 0);
		assertTrue(picker.isFinishing());
	}

	/** A new mobile number starting with prefix (3 digits). */
	public static String newMobile(String prefix) {
		return prefix + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
	}

	/**
	 * Logs in as the user does, on LoginActivity; returns when the app holds the user and the login screen, which
	 * closed itself, is destroyed as the system would (so it no longer answers later login events).
	 */
	public static void login(String account, String password) throws InterruptedException {
		startServer();
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = c.get();
		logInOn(login, account, password);
		waitFor(() -> MyApplication.getInstance().getCurrentUser() != null);
		if (login.isFinishing()) {
			c.pause().stop().destroy();
		}
	}

	/** On the login screen the user types account and password and taps login (see tapWhenIdle). */
	public static void logInOn(LoginActivity login, String account, String password) {
		type(login, R.id.login_account_et, account);
		type(login, R.id.login_password_cet, password);
		tapWhenIdle(login.findViewById(R.id.login_btn));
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

		/** Registers user with mobile (the SMS code the server sent it), name (none if null) and password; the reply. */
		public JsonObject register(String mobile, String user, String name, String password) throws IOException {
			post("/User/VerificationCode", "MobileNO", mobile);
			String code = ApiServer.lastSms(mobile);
			return name == null ? post("/User/Register", "MobileNO", mobile, "UserName", user, "Code", code, "PWD", password)
					: post("/User/Register", "MobileNO", mobile, "UserName", user, "Code", code, "Name", name, "PWD", password);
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
