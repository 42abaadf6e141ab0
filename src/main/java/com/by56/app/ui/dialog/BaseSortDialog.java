/*
 * Abstract dialog that shows a list sorted by pinyin, with a letter side bar, a filter text field
 * and a loading indicator. Subclasses must assign the protected view fields before calling
 * showSortDialog, the progress methods or getEditTextFilter, because these use the fields without
 * null checks. Subclasses also implement onInitDialog and onFilterList. Item clicks reach callers
 * through OnSortItemClickListener.
 */
package com.by56.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.bean.SortBean;
import com.by56.app.ui.sortaddress.PinyinComparator;
import com.by56.app.ui.sortaddress.SideBar;
import com.by56.app.ui.sortaddress.SortAdapter;

import java.util.Collections;
import java.util.List;

public abstract class BaseSortDialog extends Dialog implements
        View.OnClickListener {
    /**
     * used to display and filter address
     */
    protected ListView sortListView;

    /**
     * used to display first letter of address when move SideBar
     */
    protected TextView mTextLetter;

    /**
     * the first letter side bar
     */
    protected SideBar localMySideBar;

    /**
     * used to input string to filter address
     */
    protected EditText mEditTextFilter;

    /**
     * Shown and hidden by displayDialogProgress and dismissDialogProgress.
     */
    protected ViewGroup mLoadingProgress;

    /**
     * the SortAdapter adapter
     */
    protected SortAdapter adapter;

    /**
     * the Source Data List
     */
    protected List<SortBean> sourceDataList;

    protected Context context;

    protected CharSequence title;

    public BaseSortDialog(Context context) {
        super(context, R.style.SortDialog);
        this.context = context;
    }

    public void setDialogTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * Resolves the string resource through the stored context and then sets the title as text.
     */
    public void setDialogTitle(int titleId) {
        setDialogTitle(context.getString(titleId));
    }

    public void showToast(int id) {

    }

    /**
     * callback of listView
     */
    public interface OnSortItemClickListener {
        public void onSortItemClick(Object item);
    }

    /**
     * Stays null until setOnSortItemClickListener is called.
     */
    protected OnSortItemClickListener onSortItemClickListener;

    public void setOnSortItemClickListener(
            OnSortItemClickListener onSortItemClickListener) {
        this.onSortItemClickListener = onSortItemClickListener;
    }

    /**
     * Returns the filter field's current text as a plain String.
     */
    protected String getEditTextFilter() {
        return mEditTextFilter.getText().toString();
    }

    public abstract void onFilterList(String filter);

    /**
     * The list is sorted in place, so the caller's list is reordered and sourceDataList holds that
     * same reference. The first call creates the adapter and links the side bar to the letter
     * view. Later calls only push the new list through updateListView, so that linking happens
     * once.
     */
    public void showSortDialog(List<SortBean> sourceDataList) {
        this.sourceDataList = sourceDataList;
        Collections.sort(sourceDataList, new PinyinComparator());
        if (adapter == null) {
            adapter = new SortAdapter(context, sourceDataList);
            sortListView.setAdapter(adapter);
            localMySideBar.setTextView(mTextLetter);
        } else {
            adapter.updateListView(sourceDataList);
        }
    }

    public abstract void onInitDialog();

    @Override
    public void onClick(View v) {
        // Only the close button acts, by dismissing the dialog; clicks from any other view are
        // ignored.
        switch (v.getId()) {
            case R.id.dialog_close_button:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public void dismissDialogProgress() {
        mLoadingProgress.setVisibility(View.GONE);
    }

    public void displayDialogProgress() {
        mLoadingProgress.setVisibility(View.VISIBLE);
    }
}
