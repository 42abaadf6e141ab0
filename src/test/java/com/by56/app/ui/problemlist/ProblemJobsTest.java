/*
 * Robolectric tests drive the problem shipments tab of MainActivity and its
 * ProblemListDetailActivity through the app's screens. problemTab logs in as demo, opens tab 1 and
 * waits until the list's first page has arrived. open then taps the row whose OrderItem carries
 * the given WaybillNO and returns the detail screen once that screen shows the waybill. The tests
 * use these two helpers in that order to submit feedback and reopen the problem to see the new
 * reply, to refuse empty feedback and hide the box on a resolved problem, and to check the
 * logged-out panel before login, after login and after logout.
 */
package com.by56.app.ui.problemlist;

import static com.by56.app.TestSupport.newMobile;
import static com.by56.app.TestSupport.nextStarted;
import static com.by56.app.TestSupport.openNext;
import static com.by56.app.TestSupport.rowView;
import static com.by56.app.TestSupport.showTab;
import static com.by56.app.TestSupport.tapWhenIdle;
import static com.by56.app.TestSupport.text;
import static com.by56.app.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.base.MyApplication;
import com.by56.app.bean.MyOrderBean;
import com.by56.app.ui.home.MainActivity;
import com.by56.app.ui.mycenter.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J31: the problem shipments tab lists the user's problems; a row opens its detail with replies; feedback adds a reply. */
@RunWith(RobolectricTestRunner.class)
public class ProblemJobsTest {

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	/** Tab 1 of the main screen, logged in as demo, once its first page has arrived. */
	private static ListView problemTab() throws Exception {
		TestSupport.login("demo", "demo123");
		MainActivity main = TestSupport.open(MainActivity.class, null);
		showTab(main, 1);
		ListView lv = main.findViewById(R.id.refresh_listview);
		// The count includes header and footer views, so the wait ends when exactly three data
		// rows sit between them; with one header and one footer that is a count of 5.
		assertTrue(TestSupport.waitFor(() -> lv.getCount() == lv.getHeaderViewsCount() + 3 + lv.getFooterViewsCount()));
		return lv;
	}

	/** Taps the row of the given waybill and opens the detail it starts. */
	private static ProblemListDetailActivity open(ListView lv, String waybill) throws Exception {
		// Header and footer positions hold no OrderItem, so the instanceof check skips them; the
		// position is passed as both position and row id.
		for (int i = 0; i < lv.getCount(); i++) {
			Object item = lv.getItemAtPosition(i);
			if (item instanceof MyOrderBean.OrderItems.OrderItem
					&& waybill.equals(((MyOrderBean.OrderItems.OrderItem) item).WaybillNO)) {
				lv.performItemClick(rowView(lv, i), i, i);
			}
		}
		ProblemListDetailActivity d = openNext(ProblemListDetailActivity.class);
		// The detail fills tv01 asynchronously, so returning before the waybill appears would let
		// callers read an empty screen.
		assertTrue(TestSupport.waitFor(() -> d.tv01.getText().toString().contains(waybill)));
		return d;
	}

	@Test
	public void feedbackOnAProblemShipmentAddsAReply() throws Exception {
		ListView lv = problemTab();

		ProblemListDetailActivity d = open(lv, "XB2024100004");
		assertEquals(View.VISIBLE, d.feedback_ll.getVisibility());
		// The count is taken before submitting, so the reopened detail must show exactly one more
		// row.
		int replies = d.listview.getAdapter().getCount();
		// The nanoTime suffix makes the text unique, so the row matched later is this run's reply
		// and not one left by an earlier run.
		String words = "收件城市改为 Chicago " + System.nanoTime();
		type(d, R.id.edit_input, words);
		tapWhenIdle(d.findViewById(R.id.query_btn));
		assertTrue(TestSupport.waitFor(() -> d.getString(R.string.submit_feedback_success)
				.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));

		// opened again, the problem shows the user's reply last
		ProblemListDetailActivity again = open(lv, "XB2024100004");
		assertTrue(TestSupport.waitFor(() -> again.listview.getAdapter().getCount() == replies + 1));
		// Rows are zero-based, so with 2 replies before, the new one is at index 2, the last row.
		View last = rowView(again.listview, replies);
		assertEquals(words, text(last, R.id.fb_reply_content));
		assertEquals("回复人：demo", text(last, R.id.reply_person_tv));
	}

	@Test
	public void loggedOutTheTabOffersLoginAlsoAfterAUserWithoutProblems() throws Exception {
		// a new user, who has no problem shipments
		String mobile = newMobile("139");
		// The user name is "np" followed by the mobile number from its sixth character on.
		String user = "np" + mobile.substring(5);
		new TestSupport.Api().register(mobile, user, "无问题", "np123456");

		MainActivity main = TestSupport.open(MainActivity.class, null);
		showTab(main, 1);
		View list = main.findViewById(R.id.refresh_listview);
		View panel = main.findViewById(R.id.ll_load_problemlist);
		TextView text = main.findViewById(R.id.loading_tv);
		View login = main.findViewById(R.id.login_btn);
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.VISIBLE, login.getVisibility());
		tapWhenIdle(login);
		nextStarted(LoginActivity.class);

		// logged in: no problems, no login button
		TestSupport.login(user, "np123456");
		// Selecting tab 0 and then tab 1 makes the problem tab selected anew after the login, so
		// it shows the new user's state.
		main.onTabSelected(0);
		main.onTabSelected(1);
		assertTrue(TestSupport.waitFor(() -> main.getString(R.string.problemlist_nodata).equals(text.getText().toString())));
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, login.getVisibility());

		// logged out from my center: the tab offers login again
		showTab(main, 2);
		tapWhenIdle(main.findViewById(R.id.exit_login));
		tapWhenIdle(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout_yes_rl));
		// Logout completes asynchronously, so the tab is reselected only once no current user
		// remains.
		assertTrue(TestSupport.waitFor(() -> MyApplication.getInstance().getCurrentUser() == null));
		main.onTabSelected(1);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.VISIBLE, login.getVisibility());
		assertEquals(main.getString(R.string.problemlist_need_login), text.getText().toString());
	}

	@Test
	public void feedbackIsRefusedWhenEmptyOrWhenTheProblemIsResolved() throws Exception {
		ListView lv = problemTab();

		// an open problem: empty feedback is refused on the screen
		ProblemListDetailActivity open = open(lv, "SE2024100006");
		int replies = open.listview.getAdapter().getCount();
		// The reset ensures the toast read next comes from this tap and not from an earlier
		// screen.
		ShadowToast.reset();
		tapWhenIdle(open.findViewById(R.id.query_btn));
		assertEquals(open.getString(R.string.please_input_feedback), ShadowToast.getTextOfLatestToast().toString());
		// Reopening and finding the same reply count shows that the empty feedback added nothing.
		ProblemListDetailActivity again = open(lv, "SE2024100006");
		assertTrue(TestSupport.waitFor(() -> again.listview.getAdapter().getCount() == replies));

		// a resolved problem: its replies are shown, the feedback box is not
		ProblemListDetailActivity resolved = open(lv, "XB2024100005");
		// The resolved problem is expected to list exactly three replies while its feedback box
		// stays hidden.
		assertTrue(TestSupport.waitFor(() -> resolved.listview.getAdapter().getCount() == 3));
		assertEquals(View.VISIBLE, resolved.reply_ll.getVisibility());
		assertEquals(View.GONE, resolved.feedback_ll.getVisibility());
	}
}
