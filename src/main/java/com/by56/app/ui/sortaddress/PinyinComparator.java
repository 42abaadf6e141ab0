package com.by56.app.ui.sortaddress;

import com.by56.app.bean.SortBean;
import com.by56.app.utils.CommonUtils;

import java.util.Comparator;

/**
 * 根据拼音排序
 */
public class PinyinComparator implements Comparator<SortBean> {

    /**
     * Entries whose sort key is "#" go after all the others and keep their order among themselves.
     * The rest are ordered by plain string comparison of their pinyin.
     */
    public int compare(SortBean o1, SortBean o2) {
        if (CommonUtils.getSortKey(o2.getPinyin()).equals("#")) {
            return CommonUtils.getSortKey(o1.getPinyin()).equals("#") ? 0 : -1;
        } else if (CommonUtils.getSortKey(o1.getPinyin()).equals("#")) {
            return 1;
        } else {
            return o1.getPinyin().compareTo(o2.getPinyin());
        }
    }
}
