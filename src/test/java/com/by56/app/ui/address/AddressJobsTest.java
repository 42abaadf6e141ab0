package com.by56.app.ui.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.adapter.TabPagerAdapter;
import com.by56.app.bean.AddressManageBean;
import com.by56.app.ui.home.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J32: the address book opened from my center; an address added, edited, made default and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

	/** A tap; ButterKnife's click listeners take one tap per main-looper turn, as a person's taps are. */
	private static void tap(View v) {
		shadowOf(Looper.getMainLooper()).idle();
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.waitForReplies();
	}

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	private <T extends Activity> T next(Class<T> cls) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		open.add(c);
		return c.get();
	}

	private final List<ActivityController<?>> open = new ArrayList<>();

	/** Ends the screens that finished, as the system does (their event subscriptions go with them). */
	private void destroyFinished() {
		for (ActivityController<?> c : new ArrayList<>(open)) {
			if (c.get().isFinishing()) {
				c.pause().stop().destroy();
				open.remove(c);
			}
		}
	}

	private void back(Activity a) {
		a.onBackPressed();
		destroyFinished();
	}

	/** Opens the address book from my center, logged in as demo. */
	private AddressManageActivity openAddressBook() throws Exception {
		TestSupport.login("demo", "demo123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.onTabSelected(2);
		main.getSupportFragmentManager().executePendingTransactions();
		tap(main.findViewById(R.id.mycenter_address_ll));
		return next(AddressManageActivity.class);
	}

	private static AddressListFragment tab(AddressManageActivity book, int i) {
		return (AddressListFragment) ((TabPagerAdapter) ((ViewPager) book.findViewById(R.id.view_pager)).getAdapter()).getItem(i);
	}

	private static List<AddressManageBean.Address.AddressItem> rows(AddressListFragment f) {
		ListView lv = f.getView().findViewById(R.id.refresh_listview);
		List<AddressManageBean.Address.AddressItem> l = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Object o = lv.getAdapter().getItem(i);
			if (o instanceof AddressManageBean.Address.AddressItem) {
				l.add((AddressManageBean.Address.AddressItem) o);
			}
		}
		return l;
	}

	private static int rowOf(AddressListFragment f, String name) {
		ListView lv = f.getView().findViewById(R.id.refresh_listview);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Object o = lv.getAdapter().getItem(i);
			if (o instanceof AddressManageBean.Address.AddressItem && name.equals(((AddressManageBean.Address.AddressItem) o).LinkName)) {
				return i;
			}
		}
		return -1;
	}

	/** Pulls the list down and waits for the reply. */
	private static void pull(AddressListFragment f, String name, boolean present) throws Exception {
		f.onRefresh();
		assertTrue(TestSupport.waitFor(() -> (rowOf(f, name) >= 0) == present));
	}

	private NewAddressActivity openRow(AddressListFragment f, String name) throws Exception {
		ListView lv = f.getView().findViewById(R.id.refresh_listview);
		int i = rowOf(f, name);
		lv.performItemClick(null, i, i);
		NewAddressActivity a = next(NewAddressActivity.class);
		assertTrue(TestSupport.waitFor(() -> name.equals(a.nameCet.getText().toString())));
		return a;
	}

	private static void pickLocation(NewAddressActivity a, int which) {
		tap(a.locationBtn);
		Dialog d = ShadowDialog.getLatestDialog();
		ListView lv = d.findViewById(R.id.simple_list_lv);
		lv.performItemClick(null, which, which);
	}

	private void pick(Activity picker, String filter) throws Exception {
		ListView lv = picker.findViewById(R.id.sort_list);
		assertTrue(TestSupport.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0));
		((EditText) picker.findViewById(R.id.filter_edit)).setText(filter);
		lv.performItemClick(null, 0, 0);
		destroyFinished();
	}

	private static void fill(NewAddressActivity a, String name) {
		a.addressDetailCet.setText("南山区科技园 1 号");
		a.nameCet.setText(name);
		a.mobileCet.setText("13912345678");
		a.postcodeCet.setText("518000");
	}

	private static void save(NewAddressActivity a) throws Exception {
		ShadowToast.reset();
		tap(a.saveBtn);
		assertTrue(TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals(a.getString(R.string.add_address_success), ShadowToast.getTextOfLatestToast().toString());
	}

	@Test
	public void addressAddedEditedMadeDefaultAndDeleted() throws Exception {
		AddressManageActivity book = openAddressBook();
		AddressListFragment receive = tab(book, 0);
		String name = "收件人" + System.nanoTime() % 100000;
		String other = name + "乙";

		// add: mainland, province then city picked, the fields typed
		tap(receive.getView().findViewById(R.id.address_add_btn));
		NewAddressActivity add = next(NewAddressActivity.class);
		pickLocation(add, 0);
		tap(add.province_btn);
		pick(next(com.by56.app.ui.sortaddress.SortProvinceActivity.class), "guang");
		assertEquals("广东省", add.province_btn.getText().toString());
		pick(next(com.by56.app.ui.sortaddress.SortCityActivity.class), "shen");
		assertEquals("深圳", add.city_btn.getText().toString());
		fill(add, name);
		save(add);
		back(add);
		// a second one, to see the default move to the top
		tap(receive.getView().findViewById(R.id.address_add_btn));
		NewAddressActivity add2 = next(NewAddressActivity.class);
		pickLocation(add2, 0);
		fill(add2, other);
		save(add2);
		back(add2);
		pull(receive, other, true);
		assertTrue(rowOf(receive, name) > rowOf(receive, other));

		// edit the first: new contact name and made default
		NewAddressActivity edit = openRow(receive, name);
		assertEquals("广东省", edit.province_btn.getText().toString());
		assertEquals("深圳", edit.city_btn.getText().toString());
		assertEquals(View.VISIBLE, edit.deleteBtn.getVisibility());
		String renamed = name + "改";
		edit.nameCet.setText(renamed);
		edit.setdefault_cb.setChecked(true);
		save(edit);
		back(edit);
		pull(receive, renamed, true);
		assertEquals(-1, rowOf(receive, name));
		assertEquals(1, rowOf(receive, renamed));
		AddressManageBean.Address.AddressItem first = rows(receive).get(0);
		assertTrue(first.IsDefault);
		ListView lv = receive.getView().findViewById(R.id.refresh_listview);
		View row = lv.getAdapter().getView(1, null, lv);
		assertTrue(((TextView) row.findViewById(R.id.listitem_tv03)).getText().toString()
				.startsWith(book.getString(R.string.default_address_red)));

		// delete it after confirming; the screen closes and the list reloads
		NewAddressActivity del = openRow(receive, renamed);
		tap(del.deleteBtn);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout_yes_rl));
		assertTrue(TestSupport.waitFor(() -> del.isFinishing()));
		destroyFinished();
		assertTrue(TestSupport.waitFor(() -> rowOf(receive, renamed) < 0 && rowOf(receive, other) > 0));
		assertFalse(book.isFinishing());
	}

	@Test
	public void aRequiredFieldLeftEmptyIsRefusedBeforeAnyRequest() throws Exception {
		AddressListFragment receive = tab(openAddressBook(), 0);
		String name = "未存" + System.nanoTime() % 100000;
		tap(receive.getView().findViewById(R.id.address_add_btn));
		NewAddressActivity a = next(NewAddressActivity.class);
		// no location picked yet
		fill(a, name);
		ShadowToast.reset();
		tap(a.saveBtn);
		assertEquals(a.getString(R.string.star_must_input), ShadowToast.getTextOfLatestToast().toString());
		// location picked, the mobile left blank (spaces only)
		pickLocation(a, 0);
		a.mobileCet.setText("  ");
		ShadowToast.reset();
		tap(a.saveBtn);
		assertEquals(a.getString(R.string.star_must_input), ShadowToast.getTextOfLatestToast().toString());
		// nothing was stored: the list pulled again has no such address
		back(a);
		ShadowToast.reset();
		receive.onRefresh();
		assertTrue(TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || !rows(receive).isEmpty()));
		assertEquals(-1, rowOf(receive, name));
	}

	@Test
	public void anOverseasSendingAddressTakesAHotCountry() throws Exception {
		AddressManageActivity book = openAddressBook();
		tap(((ViewGroup) book.findViewById(R.id.topindicator)).getChildAt(1));
		AddressListFragment send = tab(book, 1);
		assertTrue(TestSupport.waitFor(() -> send.getView() != null));
		String name = "Sender" + System.nanoTime() % 100000;
		tap(send.getView().findViewById(R.id.address_add_btn));
		NewAddressActivity a = next(NewAddressActivity.class);
		pickLocation(a, 2);
		assertEquals(View.VISIBLE, a.overseas_country_ll.getVisibility());
		assertEquals(View.VISIBLE, a.province_cet.getVisibility());
		tap(a.overseas_country_btn);
		Activity picker = next(com.by56.app.ui.sortaddress.SortAddressActivity.class);
		ListView hot = picker.findViewById(R.id.hotState_list);
		assertTrue(TestSupport.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0));
		hot.performItemClick(null, 0, 0);
		destroyFinished();
		String country = a.overseas_country_btn.getText().toString();
		assertFalse(country.isEmpty());
		a.province_cet.setText("California");
		a.city_cet.setText("Los Angeles");
		fill(a, name);
		save(a);
		back(a);

		pull(send, name, true);
		NewAddressActivity again = openRow(send, name);
		assertEquals(country, again.locationBtn.getText().toString());
		assertEquals("California", again.province_btn.getText().toString());
	}
}
