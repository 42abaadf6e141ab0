/*
 * Drives the address book through its screens under Robolectric. openAddressBook logs in and walks
 * from my center to AddressManageActivity, and tab takes an AddressListFragment out of its pager.
 * From there, newAddress or openRow lead to a NewAddressActivity that the tests fill, save and
 * close. Every place picker is taken with openNext right after the tap that starts it and finished
 * through pick. The tests treat list positions from rowOf as counting one header row, while rows
 * holds data items only, so position p is rows index p - 1.
 */
package com.by56.app.ui.address;

import static com.by56.app.TestSupport.back;
import static com.by56.app.TestSupport.closeFinished;
import static com.by56.app.TestSupport.open;
import static com.by56.app.TestSupport.openNext;
import static com.by56.app.TestSupport.pickPlace;
import static com.by56.app.TestSupport.rowView;
import static com.by56.app.TestSupport.showTab;
import static com.by56.app.TestSupport.tapWhenIdle;
import static com.by56.app.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.adapter.TabPagerAdapter;
import com.by56.app.bean.AddressManageBean;
import com.by56.app.ui.home.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J32: the address book opened from my center; an address added, edited, made default and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	/** Opens the address book from my center, logged in as demo. */
	private AddressManageActivity openAddressBook() throws Exception {
		TestSupport.login("demo", "demo123");
		MainActivity main = open(MainActivity.class, null);
		// Tab index 2 is my center, the tab that holds the address row.
		showTab(main, 2);
		tapWhenIdle(main.findViewById(R.id.mycenter_address_ll));
		return openNext(AddressManageActivity.class);
	}

	private static AddressListFragment tab(AddressManageActivity book, int i) {
		// The pager adapter hands back the fragment for tab i; the tests use 0 as the receiving
		// list and 1 as the sending list.
		return (AddressListFragment) ((TabPagerAdapter) ((ViewPager) book.findViewById(R.id.view_pager)).getAdapter()).getItem(i);
	}

	private static List<AddressManageBean.Address.AddressItem> rows(AddressListFragment f) {
		ListView lv = f.getView().findViewById(R.id.refresh_listview);
		List<AddressManageBean.Address.AddressItem> l = new ArrayList<>();
		// Header and footer entries are skipped by the instanceof test, so only address items are
		// kept, in list order.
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
		// The tests read a negative result as "absent", and the first address sits at position 1,
		// after the header.
		return TestSupport.positionOf(lv, AddressManageBean.Address.AddressItem.class, a -> name.equals(a.LinkName));
	}

	/** Pulls the list down and waits for the reply. */
	private static void pull(AddressListFragment f, String name, boolean present) throws Exception {
		f.onRefresh();
		ListView lv = f.getView().findViewById(R.id.refresh_listview);
		// Right after onRefresh the list must hold only its header and footer views, so the wait
		// below cannot pass on rows left from before the reload.
		assertEquals(lv.getHeaderViewsCount() + lv.getFooterViewsCount(), lv.getCount());
		// With present false this waits for the row to disappear instead of to appear.
		assertTrue(TestSupport.waitFor(() -> (rowOf(f, name) >= 0) == present));
	}

	/** Taps add on the tab f; the new-address screen it opens. */
	private static NewAddressActivity newAddress(AddressListFragment f) {
		tapWhenIdle(f.getView().findViewById(R.id.address_add_btn));
		return openNext(NewAddressActivity.class);
	}

	private NewAddressActivity openRow(AddressListFragment f, String name) throws Exception {
		ListView lv = f.getView().findViewById(R.id.refresh_listview);
		int i = rowOf(f, name);
		// The click goes through the ListView with no child view; position and id are both the
		// row's list position.
		lv.performItemClick(null, i, i);
		NewAddressActivity a = openNext(NewAddressActivity.class);
		// Waiting until the contact field shows the name means the screen has loaded the row
		// before the caller reads or edits any field.
		assertTrue(TestSupport.waitFor(() -> name.equals(a.nameCet.getText().toString())));
		return a;
	}

	private static void pickLocation(NewAddressActivity a, int which) {
		tapWhenIdle(a.locationBtn);
		// The location button opens a dialog list; the tests pick 0 for mainland China and 2 for
		// overseas.
		TestSupport.pick((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.simple_list_lv), which);
	}

	private void pick(Activity picker, String filter) throws Exception {
		pickPlace(picker, filter);
		// Every picker in this class goes through here, so closeFinished follows each choice
		// before the next screen is opened.
		closeFinished();
	}

	/** Mainland China, then 广东省 and 深圳 from the pickers. */
	private void pickShenzhen(NewAddressActivity a) throws Exception {
		pickLocation(a, 0);
		tapWhenIdle(a.province_btn);
		pick(openNext(com.by56.app.ui.sortaddress.SortProvinceActivity.class), "guang");
		// No tap on the city button comes first: the city picker opens by itself once a province
		// is chosen.
		pick(openNext(com.by56.app.ui.sortaddress.SortCityActivity.class), "shen");
	}

	private static void fill(NewAddressActivity a, String name) {
		// The location is left untouched, which the required-field test relies on to save with no
		// location picked.
		a.addressDetailCet.setText("南山区科技园 1 号");
		a.nameCet.setText(name);
		a.mobileCet.setText("13912345678");
		a.postcodeCet.setText("518000");
	}

	private static void save(NewAddressActivity a) throws Exception {
		// Reset first, so the wait below sees only the toast raised by this save.
		ShadowToast.reset();
		tapWhenIdle(a.saveBtn);
		assertTrue(TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
		// Edits are saved through this helper too, so they must also answer with the
		// add_address_success text.
		assertEquals(a.getString(R.string.add_address_success), ShadowToast.getTextOfLatestToast().toString());
	}

	@Test
	public void addressAddedEditedMadeDefaultAndDeleted() throws Exception {
		AddressManageActivity book = openAddressBook();
		AddressListFragment receive = tab(book, 0);
		// A time-based suffix keeps this run's names apart from rows left on the list by other
		// runs.
		String name = "收件人" + System.nanoTime() % 100000;
		String other = name + "乙";

		// add: mainland, province then city picked, the fields typed
		NewAddressActivity add = newAddress(receive);
		pickLocation(add, 0);
		tapWhenIdle(add.province_btn);
		pick(openNext(com.by56.app.ui.sortaddress.SortProvinceActivity.class), "guang");
		assertEquals("广东省", add.province_btn.getText().toString());
		pick(openNext(com.by56.app.ui.sortaddress.SortCityActivity.class), "shen");
		assertEquals("深圳", add.city_btn.getText().toString());
		fill(add, name);
		save(add);
		back(add);
		// a second one, to see the default move to the top
		NewAddressActivity add2 = newAddress(receive);
		// Only the mainland location is picked here; no province or city is chosen before saving.
		pickLocation(add2, 0);
		fill(add2, other);
		save(add2);
		back(add2);
		pull(receive, other, true);
		// Before any default is set, the newer address is listed above the first one.
		assertTrue(rowOf(receive, name) > rowOf(receive, other));

		// edit the first: another city, new contact name and made default
		NewAddressActivity edit = openRow(receive, name);
		assertEquals("广东省", edit.province_btn.getText().toString());
		assertEquals("深圳", edit.city_btn.getText().toString());
		// An opened row shows its delete button, which the delete step below taps.
		assertEquals(View.VISIBLE, edit.deleteBtn.getVisibility());
		tapWhenIdle(edit.city_btn);
		// Tapping the city button alone reopens only the city picker; the filter "guang" lands on
		// 广州.
		pick(openNext(com.by56.app.ui.sortaddress.SortCityActivity.class), "guang");
		assertEquals("广州", edit.city_btn.getText().toString());
		String renamed = name + "改";
		edit.nameCet.setText(renamed);
		edit.setdefault_cb.setChecked(true);
		save(edit);
		back(edit);
		pull(receive, renamed, true);
		// The old name is gone, so saving an opened row replaced it rather than adding a second
		// one.
		assertEquals(-1, rowOf(receive, name));
		// Once made default, the edited address moves from below the second one to position 1, the
		// first data row after the header. That same item is rows index 0.
		assertEquals(1, rowOf(receive, renamed));
		AddressManageBean.Address.AddressItem first = rows(receive).get(0);
		assertTrue(first.IsDefault);
		ListView lv = receive.getView().findViewById(R.id.refresh_listview);
		// The default row's third text starts with the default marker string.
		assertTrue(text(rowView(lv, 1), R.id.listitem_tv03).startsWith(book.getString(R.string.default_address_red)));

		// delete it after confirming; the screen closes and the list reloads
		NewAddressActivity del = openRow(receive, renamed);
		tapWhenIdle(del.deleteBtn);
		// Deletion runs only after the confirm dialog's yes button is tapped.
		tapWhenIdle(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout_yes_rl));
		assertTrue(TestSupport.waitFor(() -> del.isFinishing()));
		closeFinished();
		// The renamed row must vanish while the second address stays, still below the header at a
		// position above 0.
		assertTrue(TestSupport.waitFor(() -> rowOf(receive, renamed) < 0 && rowOf(receive, other) > 0));
		assertFalse(book.isFinishing());
	}

	@Test
	public void aRequiredFieldLeftEmptyIsRefusedBeforeAnyRequest() throws Exception {
		AddressListFragment receive = tab(openAddressBook(), 0);
		String name = "未存" + System.nanoTime() % 100000;
		NewAddressActivity a = newAddress(receive);
		// no location picked yet
		fill(a, name);
		ShadowToast.reset();
		tapWhenIdle(a.saveBtn);
		// This is read without waiting: the refusal toast is already shown when the tap returns.
		assertEquals(a.getString(R.string.star_must_input), ShadowToast.getTextOfLatestToast().toString());
		// location picked, the mobile left blank (spaces only)
		pickLocation(a, 0);
		// Spaces only count as empty, so this mobile is refused like a blank one.
		a.mobileCet.setText("  ");
		ShadowToast.reset();
		tapWhenIdle(a.saveBtn);
		assertEquals(a.getString(R.string.star_must_input), ShadowToast.getTextOfLatestToast().toString());
		// nothing was stored: the list pulled again has no such address
		back(a);
		ShadowToast.reset();
		receive.onRefresh();
		// The reload ends either in rows or in a toast, for example when the list comes back
		// empty; either way the wait ends before absence is checked.
		assertTrue(TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || !rows(receive).isEmpty()));
		assertEquals(-1, rowOf(receive, name));
	}

	@Test
	public void anotherLocationDropsThePicksOfTheFirst() throws Exception {
		AddressListFragment receive = tab(openAddressBook(), 0);
		String name = "换地" + System.nanoTime() % 100000;
		NewAddressActivity a = newAddress(receive);
		pickShenzhen(a);
		// overseas after all: a country from the whole list, province and city typed
		pickLocation(a, 2);
		tapWhenIdle(a.overseas_country_btn);
		pick(openNext(com.by56.app.ui.sortaddress.SortAddressActivity.class), "mei");
		assertEquals("美国", a.overseas_country_btn.getText().toString());
		// Switching the location to overseas cleared the 深圳 city picked under mainland.
		assertEquals("", a.city_btn.getText().toString());
		a.province_cet.setText("California");
		a.city_cet.setText("Los Angeles");
		fill(a, name);
		save(a);
		back(a);
		pull(receive, name, true);
		NewAddressActivity again = openRow(receive, name);
		// On reopening, the typed overseas province and city come back in the province and city
		// buttons, not in the text fields.
		assertEquals("California", again.province_btn.getText().toString());
		assertEquals("Los Angeles", again.city_btn.getText().toString());
	}

	@Test
	public void anAddressOpenedByItsItemIsShownAndItsEditsSaved() throws Exception {
		AddressListFragment receive = tab(openAddressBook(), 0);
		String name = "条目" + System.nanoTime() % 100000;
		NewAddressActivity add = newAddress(receive);
		pickShenzhen(add);
		fill(add, name);
		save(add);
		back(add);
		pull(receive, name, true);
		// rowOf counts the header, so one is taken off to index rows.
		AddressManageBean.Address.AddressItem item = rows(receive).get(rowOf(receive, name) - 1);

		// goToPage is static and starts the screen for the item itself; openNext then takes the
		// started screen.
		NewAddressActivity.goToPage(item);
		NewAddressActivity n = openNext(NewAddressActivity.class);
		assertTrue(TestSupport.waitFor(() -> name.equals(n.nameCet.getText().toString())));
		back(n);

		// the detail screen: one province picker, then its city; the edits are saved
		AddAddressDetailActivity.goToPage(item);
		AddAddressDetailActivity d = openNext(AddAddressDetailActivity.class);
		tapWhenIdle(d.province_btn);
		pick(openNext(com.by56.app.ui.sortaddress.SortProvinceActivity.class), "guang");
		// After the province pick the city picker opens on its own, as on the new-address screen.
		pick(openNext(com.by56.app.ui.sortaddress.SortCityActivity.class), "guang");
		String renamed = name + "改";
		d.nameCet.setText(renamed);
		tapWhenIdle(d.saveBtn);
		// No pull is made here: saving on the detail screen is enough for the receiving list to
		// show the new name.
		assertTrue(TestSupport.waitFor(() -> rowOf(receive, renamed) > 0));
		assertEquals("广州", rows(receive).get(rowOf(receive, renamed) - 1).City);
	}

	@Test
	public void anOverseasSendingAddressTakesAHotCountry() throws Exception {
		AddressManageActivity book = openAddressBook();
		// The tab strip's child 1 selects the sending tab.
		tapWhenIdle(((ViewGroup) book.findViewById(R.id.topindicator)).getChildAt(1));
		AddressListFragment send = tab(book, 1);
		// The pager creates the sending fragment's view only after the switch, so its view can be
		// null until then.
		assertTrue(TestSupport.waitFor(() -> send.getView() != null));
		String name = "Sender" + System.nanoTime() % 100000;
		NewAddressActivity a = newAddress(send);
		pickLocation(a, 2);
		// Overseas shows the country row and the typed province field in place of the pickers.
		assertEquals(View.VISIBLE, a.overseas_country_ll.getVisibility());
		assertEquals(View.VISIBLE, a.province_cet.getVisibility());
		tapWhenIdle(a.overseas_country_btn);
		Activity picker = openNext(com.by56.app.ui.sortaddress.SortAddressActivity.class);
		ListView hot = picker.findViewById(R.id.hotState_list);
		// The hot-country list fills after a load, so it is waited for before its first entry is
		// clicked.
		assertTrue(TestSupport.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0));
		hot.performItemClick(null, 0, 0);
		closeFinished();
		String country = a.overseas_country_btn.getText().toString();
		assertFalse(country.isEmpty());
		a.province_cet.setText("California");
		a.city_cet.setText("Los Angeles");
		fill(a, name);
		save(a);
		back(a);

		pull(send, name, true);
		NewAddressActivity again = openRow(send, name);
		// For this overseas address, the reopened screen puts the chosen country in the location
		// button.
		assertEquals(country, again.locationBtn.getText().toString());
		assertEquals("California", again.province_btn.getText().toString());
		assertEquals("Los Angeles", again.city_btn.getText().toString());
	}
}
