/*
 * Opens each place picker with the extras a screen would pass, waits for its server list, then
 * filters and taps like a user. A Caller is registered through TestSupport.listen before each test
 * and collects every AddressSelectEvent and HotStateSelectEvent the picker posts, in order, so
 * picks.get(n) is the n-th pick. filterAndPick sets the filter text, checks the first remaining
 * name and taps it. The tests then check the posted event's name, key, address type and query
 * type, and that the picker finished.
 */
package com.by56.app.ui.sortaddress;

import static com.by56.app.TestSupport.idle;
import static com.by56.app.TestSupport.pick;
import static com.by56.app.TestSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.bean.SortBean;
import com.by56.app.event.AddressSelectEvent;
import com.by56.app.event.HotStateSelectEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J33: a picker loads its list from the server, sorts it, filters as the user types, posts the pick and closes. */
@RunWith(RobolectricTestRunner.class)
public class PlacePickerTest {

	/** Stands for the screen that opened the picker. */
	public static class Caller {
		/**
		 * Both handlers append to this one list, so its index counts picks of either event type in
		 * posting order.
		 */
		final List<Object> picks = new ArrayList<Object>();

		public void onEvent(AddressSelectEvent e) {
			picks.add(e);
		}

		public void onEvent(HotStateSelectEvent e) {
			picks.add(e);
		}
	}

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	private final Caller caller = new Caller();

	@Before
	public void setUp() {
		// Registering before each test means the first pick of a test lands at index 0.
		TestSupport.listen(caller);
	}

	private static <T extends AutoFilterSortActivity> T open(Class<T> cls, Bundle extras) {
		// The extras ride on an explicit intent for cls, as a launching screen would pass them.
		return TestSupport.open(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras));
	}

	/** The country or city picker of cls, opened with query type t and address type addressTypes. */
	private static <T extends AutoFilterSortActivity> T open(Class<T> cls, int t, int addressTypes) {
		Bundle b = new Bundle();
		// These two keys come back in the event: open(cls, 1, 3) gives a pick with queryType 1 and
		// addressType 3.
		b.putInt("T", t);
		b.putInt("address_types", addressTypes);
		return open(cls, b);
	}

	private static String nameAt(ListView lv, int position) {
		// Reads the adapter's item, not a row view, so a name can be read for a row that is not
		// laid out.
		return ((SortBean) lv.getAdapter().getItem(position)).getName();
	}

	/** In picker a the user types filter, the first match reads first, and taps it; the pick is the caller's n-th event. */
	private AddressSelectEvent filterAndPick(AutoFilterSortActivity a, String filter, String first, int n) {
		// Filtering happens as the text is set, so the first name can be checked on the very next
		// line.
		a.mEditTextFilter.setText(filter);
		assertEquals(first, nameAt(a.sortListView, 0));
		pick(a.sortListView, 0);
		return (AddressSelectEvent) caller.picks.get(n);
	}

	@Test
	public void countryPickerFiltersAndPostsThePick() throws Exception {
		SortAddressActivity a = open(SortAddressActivity.class, 1, 3);
		// The full list and the hot list load separately, so the test waits until both adapters
		// are set.
		assertTrue(TestSupport.waitFor(() -> a.sortListView.getAdapter() != null
				&& a.hotState_list.getAdapter() != null));
		assertEquals(View.GONE, a.mLoadingProgress.getVisibility());
		assertEquals(14, a.sortListView.getAdapter().getCount());
		assertEquals("澳大利亚", nameAt(a.sortListView, 0));
		assertEquals(7, a.hotState_list.getAdapter().getCount());

		// 按住字母条的 M：列表滚到第一个 M 开头的国家
		a.localMySideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5,
				12.5f / 27 * a.localMySideBar.getHeight(), 0));
		// Runs the queued scroll before the first visible position is read.
		idle();
		assertEquals("马来西亚", nameAt(a.sortListView, a.sortListView.getFirstVisiblePosition()));
		assertEquals("M", a.mTextLetter.getText().toString());

		a.mEditTextFilter.setText("mei");
		assertEquals(1, a.sortListView.getAdapter().getCount());
		assertEquals("美国", nameAt(a.sortListView, 0));
		pick(a.sortListView, 0);

		AddressSelectEvent pick = (AddressSelectEvent) caller.picks.get(0);
		assertEquals("美国", pick.nameCh);
		assertEquals("09935d2d-0f9e-52f9-8cfa-864e03c1bb5e", pick.key);
		assertEquals(3, pick.addressType);
		assertEquals(1, pick.queryType);
		assertTrue(a.isFinishing());
	}

	@Test
	public void hotCountryPickPostsHotStateSelectEvent() throws Exception {
		SortAddress2Activity a = open(SortAddress2Activity.class, 2, 3);
		assertTrue(TestSupport.waitFor(() -> a.hotState_list.getAdapter() != null));
		// The null view shows the hot list's handler works from the position alone; position 1 is
		// the second hot country.
		a.hotState_list.performItemClick(null, 1, 1);
		HotStateSelectEvent pick = (HotStateSelectEvent) caller.picks.get(0);
		assertEquals("英国", pick.nameCh);
		assertEquals(2, pick.queryType);
		assertTrue(a.isFinishing());
	}

	@Test
	public void cityPickerSwitchesToAllCitiesAndFiltersByChinese() throws Exception {
		SortAddressActivity a = open(SortAddressActivity.class, 1, 0);
		assertTrue(TestSupport.waitFor(() -> a.sortListView.getAdapter() != null));
		assertEquals(6, a.sortListView.getAdapter().getCount());
		assertEquals("北京", nameAt(a.sortListView, 0));

		// The full city list is fetched again from the server, hence the wait until it holds 20
		// entries.
		a.btn_allcity.performClick();
		assertTrue(TestSupport.waitFor(() -> a.sortListView.getAdapter().getCount() == 20));

		// A Chinese character filters as well as pinyin does.
		AddressSelectEvent pick = filterAndPick(a, "深", "深圳", 0);
		assertEquals("87928c0a-7344-4124-8abe-305115bdf476", pick.key);
		assertEquals(0, pick.addressType);
		assertTrue(a.isFinishing());
	}

	@Test
	public void provinceThenCityOfThatProvince() throws Exception {
		Bundle b = new Bundle();
		// The province picker takes its country from its own COUNTRYKEY extra instead of the T and
		// address_types pair.
		b.putInt(SortProvinceActivity.COUNTRYKEY, SortProvinceActivity.CHINA_KEY);
		SortProvinceActivity p = open(SortProvinceActivity.class, b);
		assertTrue(TestSupport.waitFor(() -> p.sortListView.getAdapter() != null));
		assertEquals(7, p.sortListView.getAdapter().getCount());
		assertEquals(p.getString(R.string.select_receiving_province), title(p));
		AddressSelectEvent province = filterAndPick(p, "guang", "广东省", 0);
		assertEquals("26eddf32-8521-5997-ad44-8867afd61acc", province.key);
		assertEquals(2, province.addressType);
		assertTrue(p.isFinishing());

		Bundle c = new Bundle();
		// Passing the picked province's key limits the city list to that province.
		c.putString("provincekey", province.key);
		c.putInt("city_type", SortCityActivity.ADDADDRESS);
		c.putInt(SortCityActivity.COUNTRYKEY, SortCityActivity.CHINA_KEY);
		SortCityActivity city = open(SortCityActivity.class, c);
		assertTrue(TestSupport.waitFor(() -> city.sortListView.getAdapter() != null));
		assertEquals(5, city.sortListView.getAdapter().getCount());
		// n is 1 because the province pick is this caller's first event.
		AddressSelectEvent pick = filterAndPick(city, "zhu", "珠海", 1);
		assertEquals("珠海", pick.nameCh);
		assertEquals("31429317-85d0-54ae-b9b8-c07154f330de", pick.key);
		assertTrue(city.isFinishing());
	}
}
