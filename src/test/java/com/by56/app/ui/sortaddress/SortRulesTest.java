/*
 * Checks the rules the pickers share, with no server involved. CharacterParser and HanziToPinyin
 * turn names into pinyin, and bean builds SortBean items that carry that pinyin next to the name.
 * showSortDialog on a SortAddressActivity built without extras sorts the items and shows them in
 * sortListView through a SortAdapter. The tests read back the order, the section positions, and
 * how text in mEditTextFilter narrows the list.
 */
package com.by56.app.ui.sortaddress;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.by56.app.bean.SortBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the place pickers rest on: pinyin of names, A–Z order with "#" last, letter sections, filtering. */
@RunWith(RobolectricTestRunner.class)
public class SortRulesTest {

	private static SortBean bean(String name) {
		// Each item carries its name's pinyin alongside the name itself, which is what sorting and
		// pinyin filtering read.
		return new SortBean(CharacterParser.getInstance().getSelling(name), name);
	}

	private static List<String> names(ListView lv) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			out.add(((SortBean) lv.getAdapter().getItem(i)).getName());
		}
		return out;
	}

	@Test
	public void namesBecomePinyin() {
		assertEquals("beijing", CharacterParser.getInstance().getSelling("北京"));
		assertEquals("Aqu", HanziToPinyin.getPinYin("A区"));
		// A null name gives an empty string rather than an exception.
		assertEquals("", CharacterParser.getInstance().getSelling(null));
	}

	@Test
	public void sortsByPinyinWithOthersLastAndFindsLetters() {
		// 无任何 extra 时页面不发请求，直接显示给定的列表
		SortAddressActivity a = Robolectric.buildActivity(SortAddressActivity.class).setup().get();
		a.showSortDialog(new ArrayList<SortBean>(Arrays.asList(bean("上海"), bean("1号区"), bean("北京"),
				bean("2号区"), bean("广州"), bean("保定"))));
		ListView lv = a.sortListView;
		// "#" 的几项彼此保持原来的次序
		assertEquals(Arrays.asList("保定", "北京", "广州", "上海", "1号区", "2号区"), names(lv));
		SortAdapter adapter = (SortAdapter) lv.getAdapter();
		// getPositionForSection gives a letter's first row: B at 0, G at 2 and "#" at 4 in the
		// list above, and -1 for a letter with no entries such as Z.
		assertEquals(0, adapter.getPositionForSection('B'));
		assertEquals(2, adapter.getPositionForSection('G'));
		assertEquals(4, adapter.getPositionForSection('#'));
		assertEquals(-1, adapter.getPositionForSection('Z'));
	}

	@Test
	public void filtersByChineseAnywhereOrPinyinPrefix() {
		SortAddressActivity a = Robolectric.buildActivity(SortAddressActivity.class).setup().get();
		a.showSortDialog(new ArrayList<SortBean>(Arrays.asList(bean("美国"), bean("英国"), bean("日本"),
				bean("马来西亚"))));
		// A Chinese filter matches anywhere in a name: 国 is the last character of both 美国 and 英国,
		// and neither starts with it.
		a.mEditTextFilter.setText("国");
		assertEquals(Arrays.asList("美国", "英国"), names(a.sortListView));
		// Pinyin matches as a prefix regardless of case: "MA" finds only the name whose pinyin
		// starts with ma.
		a.mEditTextFilter.setText("MA");
		assertEquals(Arrays.asList("马来西亚"), names(a.sortListView));
		a.mEditTextFilter.setText("riben");
		assertEquals(Arrays.asList("日本"), names(a.sortListView));
		// An empty filter restores all four entries.
		a.mEditTextFilter.setText("");
		assertEquals(4, a.sortListView.getAdapter().getCount());
	}

	@Test
	public void typingBeforeTheListArrivesChangesNothing() {
		SortAddressActivity a = Robolectric.buildActivity(SortAddressActivity.class).setup().get();
		a.mEditTextFilter.setText("b");
		a.mEditTextFilter.setText("");
		// With no list shown yet, filter changes must not create an adapter.
		assertEquals(null, a.sortListView.getAdapter());
	}
}
