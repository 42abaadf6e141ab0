/*
 * A ListView with a pull-down header that stretches as the list's first row and a footer that
 * lifts through its bottom margin. onTouchEvent turns finger moves into header height or footer
 * margin at 1/1.8 of the distance. On release it either starts a refresh or load through the
 * listener or lets a Scroller spring the header or footer back, with computeScroll applying each
 * frame. mPullRefreshing and mPullLoading stay set until the caller's stopRefresh or stopLoadMore,
 * so further pulls do not fire again while one runs. onScroll keeps the item count that the touch
 * logic uses to tell when the list is at its end.
 */
package com.by56.app.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.by56.app.R;

/**
 * 下拉刷新、上拉加载更多的列表。
 * 第 0 行总是下拉头 (所以点击位置要减 1), 列表尾部是"查看更多"的加载脚。
 * 下拉超过头部高度后松手触发 onRefresh; 上拉超过一定距离或点击加载脚触发 onLoadMore。
 * 刷新/加载结束后由调用者调用 stopRefresh / stopLoadMore。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 刷新、加载更多的回调 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * States shared by header and footer: NORMAL shows the pull hint, READY the release hint, and
	 * LOADING the progress bar.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	/**
	 * Says which view the running Scroller animation drives; computeScroll reads it on each frame.
	 */
	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	/** 手指移动距离与头/脚拉伸距离之比 */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no finger position is known yet; it is reset to -1 on every release or cancel.
	 */
	private float mLastY = -1;
	private Scroller mScroller;
	private int mScrollBack;
	private OnScrollListener mScrollListener;
	private IXListViewListener mListViewListener;

	private Header mHeaderView;
	private Footer mFooterView;
	/**
	 * Pull height past which a release starts a refresh, and also the height the header holds
	 * while refreshing. mPullLoadDelta is the footer margin past which a release loads more.
	 */
	private int mHeaderViewHeight;
	private int mPullLoadDelta;

	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	private boolean mIsFooterReady = false;
	/**
	 * Set from onScroll; it is compared with the last visible position to tell that the list is
	 * scrolled to its end.
	 */
	private int mTotalItemCount;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context);
		// Goes through super because setOnScrollListener is overridden below; this view must hear
		// scroll events itself, and callers' listeners are forwarded from here.
		super.setOnScrollListener(this);
		// 60 dp and 50 dp converted to pixels for this display, for example 90 px and 75 px at
		// density 1.5.
		mHeaderViewHeight = dp(60);
		mPullLoadDelta = dp(50);
		mHeaderView = new Header(context);
		// Added before any adapter is set, so the header is always row 0.
		addHeaderView(mHeaderView);
		mFooterView = new Footer(context);
		// 加载更多默认关闭, 直到调用者打开
		mFooterView.hide();
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 加载脚只加一次, 且放在所有数据行之后
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	/** 打开/关闭下拉刷新 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// When disabled, the header still stretches on a pull, because updateHeaderHeight only
		// skips the state change; INVISIBLE keeps that space but leaves it blank.
		mHeaderView.mContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/** 打开/关闭上拉加载更多 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Both branches clear mPullLoading, so a load still running when this is called is
		// dropped, and a later stopLoadMore does nothing for it.
		if (!enable) {
			mPullLoading = false;
			mFooterView.hide();
			mFooterView.setOnClickListener(null);
		} else {
			mPullLoading = false;
			mFooterView.show();
			mFooterView.setState(STATE_NORMAL);
			// A tap on the footer also loads more; startLoadMore ignores it while a load is
			// already running.
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	/** 结束刷新, 收起下拉头 */
	public void stopRefresh() {
		// Does nothing unless a refresh is running, so extra calls have no effect.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderView.setState(STATE_NORMAL);
			// With mPullRefreshing now false, resetHeaderHeight springs the header all the way to
			// 0.
			resetHeaderHeight();
		}
	}

	/** 结束加载更多 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			// The footer margin is left alone here; it was already sprung back when the finger was
			// released.
			mFooterView.setState(STATE_NORMAL);
		}
	}

	/** 设置下拉头上的"上次更新时间" */
	public void setRefreshTime(String time) {
		// time is appended to the localized prefix exactly as given; no formatting is done here.
		mHeaderView.mTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Stores the caller's listener for forwarding instead of replacing this view's own, which
		// tracks the item count.
		mScrollListener = l;
	}

	private void updateHeaderHeight(float delta) {
		// delta is cast to int before it is added, so a 20 px move gives 11 px (20 / 1.8 = 11.1);
		// the header clamps the result at 0.
		mHeaderView.setVisibleHeight((int) delta + mHeaderView.getVisibleHeight());
		if (mEnablePullRefresh && !mPullRefreshing) {
			mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderViewHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keeps the list pinned to its top while the header grows.
		setSelection(0);
	}

	/** 收起下拉头: 刷新中停在头部高度, 否则收到 0 */
	private void resetHeaderHeight() {
		int height = mHeaderView.getVisibleHeight();
		if (height == 0) {
			return;
		}
		// While a refresh runs, a header at or below its full height stays where it is.
		if (mPullRefreshing && height <= mHeaderViewHeight) {
			return;
		}
		// Example with mHeaderViewHeight 90 and a visible height of 150: refreshing springs back
		// to 90, otherwise to 0, over 400 ms.
		int finalHeight = 0;
		if (mPullRefreshing && height > mHeaderViewHeight) {
			finalHeight = mHeaderViewHeight;
		}
		mScrollBack = SCROLL_BACK_HEADER;
		// The Scroller only computes positions; after invalidate() asks for a redraw,
		// computeScroll applies them to the header.
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		// The footer uses the same int cast as the header. The state turns READY once the margin
		// passes mPullLoadDelta, and setBottomMargin ignores negative heights, so pushing down at
		// 0 leaves the margin at 0.
		int height = mFooterView.getBottomMargin() + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			mFooterView.setState(height > mPullLoadDelta ? STATE_READY : STATE_NORMAL);
		}
		mFooterView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = mFooterView.getBottomMargin();
		if (bottomMargin > 0) {
			mScrollBack = SCROLL_BACK_FOOTER;
			// Animates the margin from its current value down to 0.
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startRefresh() {
		// The flag is set before the listener runs, so a stopRefresh called from inside onRefresh
		// sees it and ends the refresh.
		mPullRefreshing = true;
		mHeaderView.setState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (mPullLoading || !mEnablePullLoad) {
			return;
		}
		// The flag is set first here too, so a stopLoadMore called inside onLoadMore takes effect.
		mPullLoading = true;
		mFooterView.setState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers a move that arrives with no DOWN seen first, so the first delta is 0 instead of
		// being measured from -1.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen Y is used, so the header growing under the finger does not change the
			// measured move.
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header takes the move when row 0 shows and either the header is already out or
			// the finger moves down. Otherwise, at the last row, an upward move or an already
			// lifted footer goes to the footer with the sign flipped, so moving up raises the
			// margin.
			if (getFirstVisiblePosition() == 0
					&& (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉: 拉出下拉头
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (getLastVisiblePosition() == mTotalItemCount - 1
					&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
				// 在底部上拉: 拉高加载脚
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// Release, cancel and every other action end the pull.
		default:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// A refresh starts only if none is running and the header passed its full height;
				// the header then springs back to that height, or to 0.
				if (mEnablePullRefresh && !mPullRefreshing
						&& mHeaderView.getVisibleHeight() > mHeaderViewHeight) {
					startRefresh();
				}
				resetHeaderHeight();
			}
			if (getLastVisiblePosition() == mTotalItemCount - 1) {
				// A load starts past mPullLoadDelta; startLoadMore itself refuses a second load
				// while one runs.
				if (mEnablePullLoad && mFooterView.getBottomMargin() > mPullLoadDelta) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// The list still gets every event, so normal scrolling and item taps go on alongside the
		// pull.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset returns false once the animation has ended, which stops the
		// postInvalidate frame requests.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLL_BACK_HEADER) {
				mHeaderView.setVisibleHeight(mScroller.getCurrY());
			} else {
				mFooterView.setBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The count includes header and footer rows, so once the adapter is set, mTotalItemCount -
		// 1 is the footer's position.
		mTotalItemCount = totalItemCount;
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/** 下拉头: 内容的可见高度随下拉变化 */
	private class Header extends LinearLayout {
		final LinearLayout mContent;
		final ProgressBar mProgress;
		final TextView mHint;
		final TextView mTime;
		/**
		 * Starts at -1 so that the constructor's first setState(STATE_NORMAL) is not skipped by
		 * the same-state check.
		 */
		private int mState = -1;

		Header(Context context) {
			super(context);
			setGravity(Gravity.BOTTOM);
			mContent = new LinearLayout(context);
			mContent.setOrientation(HORIZONTAL);
			mContent.setGravity(Gravity.CENTER);
			mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			mProgress.setVisibility(View.GONE);
			mContent.addView(mProgress, new LayoutParams(dp(20), dp(20)));
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(VERTICAL);
			texts.setGravity(Gravity.CENTER_HORIZONTAL);
			texts.setPadding(dp(10), 0, 0, 0);
			mHint = new TextView(context);
			mHint.setTextColor(getResources().getColor(R.color.text_dark));
			mHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			mTime = new TextView(context);
			mTime.setTextColor(getResources().getColor(R.color.text_gray));
			mTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			texts.addView(mHint);
			texts.addView(mTime);
			mContent.addView(texts);
			// 列表把高度为 0 的行量成内容的高度, 所以收起时是内容高度为 0, 头部本身随内容
			addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
			setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			setState(STATE_NORMAL);
		}

		void setState(int state) {
			// Moves call this on every step; skipping an unchanged state avoids setting the same
			// text again.
			if (state == mState) {
				return;
			}
			mState = state;
			mProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
			switch (state) {
			case STATE_READY:
				mHint.setText(R.string.xlistview_header_hint_ready);
				break;
			case STATE_LOADING:
				mHint.setText(R.string.xlistview_header_hint_loading);
				break;
			default:
				mHint.setText(R.string.xlistview_header_hint_normal);
				break;
			}
		}

		void setVisibleHeight(int height) {
			ViewGroup.LayoutParams lp = mContent.getLayoutParams();
			// Negative heights, as from an upward move, clamp to 0.
			lp.height = Math.max(0, height);
			mContent.setLayoutParams(lp);
		}

		int getVisibleHeight() {
			return mContent.getLayoutParams().height;
		}
	}

	/** 加载脚: 上拉时以底边距拉高 */
	private class Footer extends LinearLayout {
		final LinearLayout mContent;
		final ProgressBar mProgress;
		final TextView mHint;

		Footer(Context context) {
			super(context);
			setOrientation(VERTICAL);
			mContent = new LinearLayout(context);
			mContent.setOrientation(HORIZONTAL);
			mContent.setGravity(Gravity.CENTER);
			mContent.setPadding(0, dp(10), 0, dp(10));
			mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			mProgress.setVisibility(View.GONE);
			mContent.addView(mProgress, new LayoutParams(dp(20), dp(20)));
			mHint = new TextView(context);
			mHint.setTextColor(getResources().getColor(R.color.text_gray));
			mHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			mHint.setPadding(dp(8), 0, 0, 0);
			mContent.addView(mHint);
			addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			setState(STATE_NORMAL);
		}

		/**
		 * Unlike the header, there is no same-state check; every call resets the text and the
		 * progress visibility.
		 */
		void setState(int state) {
			mProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
			switch (state) {
			case STATE_READY:
				mHint.setText(R.string.xlistview_footer_hint_ready);
				break;
			case STATE_LOADING:
				mHint.setText(R.string.xlistview_header_hint_loading);
				break;
			default:
				mHint.setText(R.string.xlistview_footer_hint_normal);
				break;
			}
		}

		void setBottomMargin(int height) {
			// Negative values are ignored, so the margin never drops below 0.
			if (height < 0) {
				return;
			}
			LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
			lp.bottomMargin = height;
			mContent.setLayoutParams(lp);
		}

		int getBottomMargin() {
			return ((LayoutParams) mContent.getLayoutParams()).bottomMargin;
		}

		/** 隐藏时不占高度 */
		void hide() {
			LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
			// Zero height together with GONE makes the content take no space; the Footer row
			// itself stays in the list.
			lp.height = 0;
			mContent.setLayoutParams(lp);
			mContent.setVisibility(View.GONE);
		}

		void show() {
			LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
			// Restores WRAP_CONTENT, undoing the 0 height set by hide().
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			mContent.setLayoutParams(lp);
			mContent.setVisibility(View.VISIBLE);
		}
	}
}
