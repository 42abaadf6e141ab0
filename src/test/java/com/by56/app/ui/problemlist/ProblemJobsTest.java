package com.by56.app.ui.problemlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.base.MyApplication;
import com.by56.app.bean.MyOrderBean;
import com.by56.app.ui.home.MainActivity;
import com.by56.app.ui.mycenter.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J31: the problem shipments tab lists the user's problems; a row opens its detail with replies; feedback adds a reply. */
@RunWith(RobolectricTestRunner.class)
public class ProblemJobsTest {

	@After
	public void tearDown() throws Exception {
		TestSupport.waitForReplies();
	}

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	private static void tap(View v) {
		shadowOf(Looper.getMainLooper()).idle();
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Tab 1 of the main screen, logged in as demo, once its first page has arrived. */
	private static ListView problemTab(MainActivity main) throws Exception {
		main.onTabSelected(1);
		main.getSupportFragmentManager().executePendingTransactions();
		ListView lv = main.findViewById(R.id.refresh_listview);
		assertTrue(TestSupport.waitFor(() -> lv.getCount() == lv.getHeaderViewsCount() + 3 + lv.getFooterViewsCount()));
		return lv;
	}

	/** Taps the row of the given waybill and opens the detail it starts. */
	private static ProblemListDetailActivity open(ListView lv, String waybill) throws Exception {
		for (int i = 0; i < lv.getCount(); i++) {
			Object item = lv.getItemAtPosition(i);
			if (item instanceof MyOrderBean.OrderItems.OrderItem
					&& waybill.equals(((MyOrderBean.OrderItems.OrderItem) item).WaybillNO)) {
				lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
			}
		}
		ProblemListDetailActivity d = Robolectric.buildActivity(ProblemListDetailActivity.class, nextStarted()).setup().get();
		assertTrue(TestSupport.waitFor(() -> d.tv01.getText().toString().contains(waybill)));
		return d;
	}

	@Test
	public void feedbackOnAProblemShipmentAddsAReply() throws Exception {
		TestSupport.login("demo", "demo123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView lv = problemTab(main);

		ProblemListDetailActivity d = open(lv, "XB2024100004");
		assertEquals(View.VISIBLE, d.feedback_ll.getVisibility());
		int replies = d.listview.getAdapter().getCount();
		String words = "收件城市改为 Chicago " + System.nanoTime();
		((EditText) d.findViewById(R.id.edit_input)).setText(words);
		tap(d.findViewById(R.id.query_btn));
		assertTrue(TestSupport.waitFor(() -> d.getString(R.string.submit_feedback_success)
				.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));

		// opened again, the problem shows the user's reply last
		ProblemListDetailActivity again = open(lv, "XB2024100004");
		assertTrue(TestSupport.waitFor(() -> again.listview.getAdapter().getCount() == replies + 1));
		View last = again.listview.getAdapter().getView(replies, null, again.listview);
		assertEquals(words, ((TextView) last.findViewById(R.id.fb_reply_content)).getText().toString());
		assertEquals("回复人：demo", ((TextView) last.findViewById(R.id.reply_person_tv)).getText().toString());
	}

	@Test
	public void loggedOutTheTabOffersLoginAlsoAfterAUserWithoutProblems() throws Exception {
		// a new user, who has no problem shipments
		String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000);
		String user = "np" + mobile.substring(5);
		TestSupport.Api api = new TestSupport.Api();
		api.post("/User/VerificationCode", "MobileNO", mobile);
		api.post("/User/Register", "MobileNO", mobile, "UserName", user, "Code", apistub.ApiServer.lastSms(mobile),
				"Name", "无问题", "PWD", "np123456");

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.onTabSelected(1);
		main.getSupportFragmentManager().executePendingTransactions();
		View list = main.findViewById(R.id.refresh_listview);
		View panel = main.findViewById(R.id.ll_load_problemlist);
		TextView text = main.findViewById(R.id.loading_tv);
		View login = main.findViewById(R.id.login_btn);
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.VISIBLE, login.getVisibility());
		tap(login);
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

		// logged in: no problems, no login button
		TestSupport.login(user, "np123456");
		main.onTabSelected(0);
		main.onTabSelected(1);
		assertTrue(TestSupport.waitFor(() -> main.getString(R.string.problemlist_nodata).equals(text.getText().toString())));
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, login.getVisibility());

		// logged out from my center: the tab offers login again
		main.onTabSelected(2);
		main.getSupportFragmentManager().executePendingTransactions();
		tap(main.findViewById(R.id.exit_login));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout_yes_rl));
		assertTrue(TestSupport.waitFor(() -> MyApplication.getInstance().getUser_2() == null));
		main.onTabSelected(1);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.VISIBLE, login.getVisibility());
		assertEquals(main.getString(R.string.problemlist_need_login), text.getText().toString());
	}

	@Test
	public void feedbackIsRefusedWhenEmptyOrWhenTheProblemIsResolved() throws Exception {
		TestSupport.login("demo", "demo123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView lv = problemTab(main);

		// an open problem: empty feedback is refused on the screen
		ProblemListDetailActivity open = open(lv, "SE2024100006");
		int replies = open.listview.getAdapter().getCount();
		ShadowToast.reset();
		tap(open.findViewById(R.id.query_btn));
		assertEquals(open.getString(R.string.please_input_feedback), ShadowToast.getTextOfLatestToast().toString());
		ProblemListDetailActivity again = open(lv, "SE2024100006");
		assertTrue(TestSupport.waitFor(() -> again.listview.getAdapter().getCount() == replies));

		// a resolved problem: its replies are shown, the feedback box is not
		ProblemListDetailActivity resolved = open(lv, "XB2024100005");
		assertTrue(TestSupport.waitFor(() -> resolved.listview.getAdapter().getCount() == 3));
		assertEquals(View.VISIBLE, resolved.reply_ll.getVisibility());
		assertEquals(View.GONE, resolved.feedback_ll.getVisibility());
	}
}
