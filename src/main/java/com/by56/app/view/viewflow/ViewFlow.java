/*
 * Pages horizontally through views taken from an Adapter, laying loaded pages side by side at full
 * width and moving between them by scrolling. Only the current page and up to mSideBuffer pages on
 * each side are kept as children; mLoadedViews holds them in adapter order and mCurrentBufferIndex
 * points at the current one, so that page sits at scrollX equal to that index times the width. A
 * drag, fling or auto tick ends in snapToScreen, which animates with a Scroller and records
 * mNextScreen; postViewSwitched then shifts both indexes, drops views that fell out of the window
 * and builds newly needed ones, reusing a dropped view as convertView. Each rebuild or switch
 * reports the adapter position to the optional CircleFlowIndicator.
 */
package com.by56.app.view.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * 由 Adapter 提供页面的横向翻页控件 (首页、资讯的轮播图)。
 * 只保留当前页左右各 mSideBuffer 页的视图; 用户左右滑动翻页, startAutoFlowTimer 后每隔 timeSpan 毫秒自动翻到下一页。
 * 当前页的变化通知给 CircleFlowIndicator。
 */
public class ViewFlow extends AdapterView<Adapter> {

	/**
	 * Fling speed in pixels per second above which a release moves one page instead of snapping to
	 * the nearest.
	 */
	private static final int SNAP_VELOCITY = 1000;
	private static final int INVALID_SCREEN = -1;
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;

	/**
	 * Entry k shows adapter position mCurrentAdapterIndex minus mCurrentBufferIndex plus k.
	 */
	private final LinkedList<View> mLoadedViews = new LinkedList<View>();
	private Adapter mAdapter;
	private AdapterDataSetObserver mDataSetObserver;
	private CircleFlowIndicator mIndicator;
	/** 当前页在 mLoadedViews 中的下标 */
	private int mCurrentBufferIndex;
	/** 当前页在 Adapter 中的位置 */
	private int mCurrentAdapterIndex;
	private int mSideBuffer = 2;
	/**
	 * Buffer index the running snap will end on, or INVALID_SCREEN when no switch is pending.
	 */
	private int mNextScreen = INVALID_SCREEN;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mTouchState = TOUCH_STATE_REST;
	private float mLastMotionX;
	private float mLastMotionY;
	private int mTouchSlop;
	private int mMaximumVelocity;

	private long mTimeSpan = 3000;
	private boolean mAutoFlow;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mAutoFlowTask = new Runnable() {
		@Override
		public void run() {
			// A tick while the user is touching skips the page move but still reschedules itself.
			if (mTouchState == TOUCH_STATE_REST) {
				// A snap still in flight is completed first so mCurrentBufferIndex is current
				// before it is incremented.
				finishPendingSwitch();
				snapToScreen(mCurrentBufferIndex + 1);
			}
			scheduleAutoFlow();
		}
	};
	/** 翻页动画结束后 (即使没有重绘) 完成换页 */
	private final Runnable mFinishSwitchTask = new Runnable() {
		@Override
		public void run() {
			// Skipped during a drag; the next snap after release posts this task again.
			if (mTouchState == TOUCH_STATE_REST) {
				finishPendingSwitch();
			}
		}
	};

	public ViewFlow(Context context) {
		super(context);
		init();
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ViewFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mScroller = new Scroller(getContext());
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		mTouchSlop = configuration.getScaledTouchSlop();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	/** 当前页左右各保留几页视图 */
	public void setmSideBuffer(int sideBuffer) {
		// At least one page is kept on each side; with an adapter that has data the loaded window
		// is rebuilt around the current page.
		mSideBuffer = Math.max(1, sideBuffer);
		if (mAdapter != null && mAdapter.getCount() > 0) {
			resetFocus(mCurrentAdapterIndex);
		}
	}

	int getSideBuffer() {
		return mSideBuffer;
	}

	/** 自动翻页的间隔 (毫秒) */
	public void setTimeSpan(long timeSpan) {
		mTimeSpan = timeSpan;
	}

	/** 开始自动翻页 */
	public void startAutoFlowTimer() {
		mAutoFlow = true;
		scheduleAutoFlow();
	}

	private void scheduleAutoFlow() {
		// Removing first keeps at most one pending tick, so repeated calls do not speed up paging;
		// a time span of 0 or less turns auto paging off.
		mHandler.removeCallbacks(mAutoFlowTask);
		if (mAutoFlow && mTimeSpan > 0) {
			mHandler.postDelayed(mAutoFlowTask, mTimeSpan);
		}
	}

	/** 设置页码指示器, 并让指示器跟随本控件 */
	public void setFlowIndicator(CircleFlowIndicator indicator) {
		mIndicator = indicator;
		indicator.setViewFlow(this);
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		// The old adapter's observer is unregistered so its changes no longer rebuild this view.
		if (mAdapter != null && mDataSetObserver != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mDataSetObserver = new AdapterDataSetObserver();
			mAdapter.registerDataSetObserver(mDataSetObserver);
		}
		if (mAdapter == null || mAdapter.getCount() == 0) {
			recycleViews();
			return;
		}
		resetFocus(0);
	}

	@Override
	public View getSelectedView() {
		return mCurrentBufferIndex < mLoadedViews.size() ? mLoadedViews.get(mCurrentBufferIndex) : null;
	}

	@Override
	public int getSelectedItemPosition() {
		return mCurrentAdapterIndex;
	}

	/** 直接跳到 Adapter 中的某一页 */
	@Override
	public void setSelection(int position) {
		mNextScreen = INVALID_SCREEN;
		mScroller.forceFinished(true);
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		// Out-of-range positions are clamped, e.g. 9 with 5 items becomes 4.
		position = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
		resetFocus(position);
	}

	/** 以 position 为当前页重建左右的视图 */
	private void resetFocus(int position) {
		recycleViews();
		int count = mAdapter.getCount();
		// Example: 5 items, side buffer 2, position 3 loads positions 1 to 4 with the current page
		// at buffer index 2, then scrolls to 2 widths.
		int start = Math.max(0, position - mSideBuffer);
		int end = Math.min(count - 1, position + mSideBuffer);
		for (int i = start; i <= end; i++) {
			mLoadedViews.addLast(makeAndAddView(i, true, null));
			if (i == position) {
				mCurrentBufferIndex = mLoadedViews.size() - 1;
			}
		}
		mCurrentAdapterIndex = position;
		requestLayout();
		// getWidth is 0 before the first layout; onSizeChanged repeats this scroll once the size
		// is known.
		scrollTo(mCurrentBufferIndex * getWidth(), 0);
		notifyIndicator();
	}

	private void recycleViews() {
		mLoadedViews.clear();
		removeAllViewsInLayout();
		requestLayout();
	}

	private View makeAndAddView(int position, boolean addToEnd, View convertView) {
		View child = mAdapter.getView(position, convertView, this);
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// When the adapter hands back the recycled view, which is still detached, it is attached
		// again; otherwise the unused recycled view is dropped and the new one added. Index -1
		// appends, 0 prepends.
		if (convertView != null && child == convertView) {
			attachViewToParent(child, addToEnd ? -1 : 0, lp);
		} else {
			if (convertView != null) {
				removeDetachedView(convertView, false);
			}
			addViewInLayout(child, addToEnd ? -1 : 0, lp, true);
		}
		return child;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int maxChildHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children get the full width exactly; height follows the parent mode, and without a
			// limit each child picks its own height.
			int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
					? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
					: MeasureSpec.makeMeasureSpec(height, heightMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY
							: MeasureSpec.AT_MOST);
			child.measure(childWidthSpec, childHeightSpec);
			maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			// Unless fixed, height becomes the tallest child, capped by an AT_MOST limit.
			height = heightMode == MeasureSpec.AT_MOST ? Math.min(height, maxChildHeight) : maxChildHeight;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int childWidth = child.getMeasuredWidth();
				// Pages sit side by side from x 0, so with full-width children page k spans k to
				// k+1 widths.
				child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		scrollTo(mCurrentBufferIndex * w, 0);
	}

	/** 按下: 停止滚动和自动翻页, 记下按下的位置 */
	private void onDown(MotionEvent ev) {
		if (!mScroller.isFinished()) {
			mScroller.abortAnimation();
		}
		mLastMotionX = ev.getX();
		mLastMotionY = ev.getY();
		// Auto paging pauses while a finger is down; release or cancel reschedules it.
		mHandler.removeCallbacks(mAutoFlowTask);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0) {
			return false;
		}
		obtainVelocityTracker(ev);
		final float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onDown(ev);
			mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
			break;
		case MotionEvent.ACTION_MOVE:
			// 横向移动超过阈值且大于纵向移动时才接管, 点击仍交给子视图
			int xDiff = (int) Math.abs(x - mLastMotionX);
			int yDiff = (int) Math.abs(ev.getY() - mLastMotionY);
			if (xDiff > mTouchSlop && xDiff > yDiff) {
				mTouchState = TOUCH_STATE_SCROLLING;
				mLastMotionX = x;
				if (getParent() != null) {
					// Stops a scrolling parent from taking over the gesture once a horizontal drag
					// starts.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTouchState = TOUCH_STATE_REST;
			releaseVelocityTracker();
			scheduleAutoFlow();
			break;
		}
		return mTouchState != TOUCH_STATE_REST;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0) {
			return false;
		}
		obtainVelocityTracker(ev);
		final float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onDown(ev);
			mTouchState = TOUCH_STATE_SCROLLING;
			break;
		case MotionEvent.ACTION_MOVE:
			int xDiff = (int) Math.abs(x - mLastMotionX);
			if (mTouchState != TOUCH_STATE_SCROLLING && xDiff > mTouchSlop) {
				mTouchState = TOUCH_STATE_SCROLLING;
			}
			if (mTouchState == TOUCH_STATE_SCROLLING) {
				final int deltaX = (int) (mLastMotionX - x);
				mLastMotionX = x;
				final int scrollX = getScrollX();
				// Drags are clamped to the loaded pages: never left of x 0 and never past the
				// right edge of the last child minus one width.
				if (deltaX < 0 && scrollX > 0) {
					scrollBy(Math.max(-scrollX, deltaX), 0);
				} else if (deltaX > 0 && getChildCount() > 0) {
					final int availableToScroll = getChildAt(getChildCount() - 1).getRight() - scrollX - getWidth();
					if (availableToScroll > 0) {
						scrollBy(Math.min(availableToScroll, deltaX), 0);
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mTouchState == TOUCH_STATE_SCROLLING) {
				int velocityX = 0;
				if (mVelocityTracker != null) {
					mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
					velocityX = (int) mVelocityTracker.getXVelocity();
				}
				// Positive velocity means the finger moved right, which shows the previous page;
				// slower releases go to the nearest page.
				if (velocityX > SNAP_VELOCITY && mCurrentBufferIndex > 0) {
					snapToScreen(mCurrentBufferIndex - 1);
				} else if (velocityX < -SNAP_VELOCITY && mCurrentBufferIndex < getChildCount() - 1) {
					snapToScreen(mCurrentBufferIndex + 1);
				} else {
					snapToDestination();
				}
			}
			mTouchState = TOUCH_STATE_REST;
			releaseVelocityTracker();
			scheduleAutoFlow();
			break;
		case MotionEvent.ACTION_CANCEL:
			snapToDestination();
			mTouchState = TOUCH_STATE_REST;
			releaseVelocityTracker();
			scheduleAutoFlow();
			break;
		}
		return true;
	}

	private void obtainVelocityTracker(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
	}

	private void releaseVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/** 停在离当前滚动位置最近的一页 */
	private void snapToDestination() {
		final int width = getWidth();
		if (width == 0) {
			return;
		}
		// Rounds to the nearest page: with width 1000, scrollX 1400 gives 1900 / 1000 = 1, and
		// scrollX 1600 gives 2.
		snapToScreen((getScrollX() + width / 2) / width);
	}

	private void snapToScreen(int whichScreen) {
		if (getChildCount() == 0) {
			return;
		}
		// Targets are clamped to loaded children, so asking for the page after the last one stays
		// on the last.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		final int width = getWidth();
		if (width == 0) {
			// 还未布局: 直接切换
			mNextScreen = whichScreen;
			postViewSwitched(whichScreen - mCurrentBufferIndex);
			return;
		}
		mNextScreen = whichScreen;
		final int newX = whichScreen * width;
		final int delta = newX - getScrollX();
		// Two milliseconds per pixel, capped at 600: a 250px move takes 500 ms, a full 1080px page
		// 600 ms.
		final int duration = Math.min(Math.abs(delta) * 2, 600);
		mScroller.startScroll(getScrollX(), 0, delta, 0, duration);
		invalidate();
		mHandler.removeCallbacks(mFinishSwitchTask);
		// The extra 50 ms leaves room for the last animation frame to arrive first; removing
		// earlier posts keeps only one pending.
		mHandler.postDelayed(mFinishSwitchTask, duration + 50);
	}

	/** 立即结束正在进行的翻页动画并换页 */
	private void finishPendingSwitch() {
		if (mNextScreen == INVALID_SCREEN) {
			return;
		}
		if (!mScroller.isFinished()) {
			mScroller.abortAnimation();
		}
		postViewSwitched(mNextScreen - mCurrentBufferIndex);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		} else if (mNextScreen != INVALID_SCREEN) {
			// Once the Scroller is done, the pending target is applied as a page offset from the
			// current buffer index.
			postViewSwitched(mNextScreen - mCurrentBufferIndex);
		}
	}

	/** 翻页结束: 移动当前页下标, 丢掉远端的视图并在另一端补上新页 */
	private void postViewSwitched(int direction) {
		// Cleared first so computeScroll and the finish task do not apply the same switch twice.
		mNextScreen = INVALID_SCREEN;
		if (direction == 0 || mAdapter == null) {
			return;
		}
		int count = mAdapter.getCount();
		if (direction > 0) {
			for (int step = 0; step < direction; step++) {
				mCurrentAdapterIndex++;
				mCurrentBufferIndex++;
				View recycled = null;
				// Trace with 5 items and side buffer 2, starting at position 0 with positions 0 to
				// 2 loaded: stepping to 1 and then 2 only appends 3 and 4; stepping to 3 drops
				// position 0, leaving 1 to 4 with buffer index 2, and adds nothing since 5 is past
				// the end.
				if (mCurrentAdapterIndex > mSideBuffer && !mLoadedViews.isEmpty()) {
					recycled = mLoadedViews.removeFirst();
					detachViewFromParent(recycled);
					mCurrentBufferIndex--;
				}
				int newIndex = mCurrentAdapterIndex + mSideBuffer;
				if (newIndex < count) {
					mLoadedViews.addLast(makeAndAddView(newIndex, true, recycled));
				}
			}
		} else {
			for (int step = 0; step < -direction; step++) {
				mCurrentAdapterIndex--;
				mCurrentBufferIndex--;
				View recycled = null;
				// Mirror of the forward case: the last view is dropped only when the page at
				// current plus side buffer plus one exists and is loaded.
				if (count - 1 - mCurrentAdapterIndex > mSideBuffer && !mLoadedViews.isEmpty()) {
					recycled = mLoadedViews.removeLast();
					detachViewFromParent(recycled);
				}
				int newIndex = mCurrentAdapterIndex - mSideBuffer;
				if (newIndex > -1) {
					mLoadedViews.addFirst(makeAndAddView(newIndex, false, recycled));
					// Prepending moves the current page one place later in the list.
					mCurrentBufferIndex++;
				}
			}
		}
		requestLayout();
		scrollTo(mCurrentBufferIndex * getWidth(), 0);
		notifyIndicator();
	}

	private void notifyIndicator() {
		if (mIndicator != null) {
			mIndicator.onSwitched(mCurrentAdapterIndex);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pending tasks are dropped so nothing runs against a detached view; attaching again
		// restarts auto paging if it was started.
		mHandler.removeCallbacks(mAutoFlowTask);
		mHandler.removeCallbacks(mFinishSwitchTask);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		scheduleAutoFlow();
	}

	/** 数据变化时以当前位置重建页面 */
	private class AdapterDataSetObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			// If the data shrank below the current position, the last item becomes current:
			// position 4 with 3 items left reopens at 2.
			if (mAdapter.getCount() == 0) {
				recycleViews();
				return;
			}
			resetFocus(Math.min(mCurrentAdapterIndex, mAdapter.getCount() - 1));
		}

		@Override
		public void onInvalidated() {
		}
	}
}
