/*
 * Drives five number wheels found in a given view to pick a date and, when hasTime is set, an hour
 * and minute, then formats the pick as text. initDateTimePicker must run before getDetailTime,
 * because it is what looks the wheels up; until then the wheel fields are null. The day wheel's
 * range is recomputed from the year and month wheels whenever either changes, so a chosen 31 drops
 * to 28 or 29 when February is picked. The year bounds are static, so every instance shares them.
 */
package com.by56.app.view.wheelview;

import android.view.View;
import android.widget.NumberPicker;

import com.by56.app.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 计划取件时间的滚轮选择: 年、月、日 (有时间时再加时、分) 五个滚轮, 日的个数随年月变化。
 * 取出的时间为 "yyyy-MM-dd HH:mm" (无时间时为 "yyyy-MM-dd")。
 */
public class WheelMain {

	/**
	 * Static and mutable: setSTART_YEAR changes the range used by every later initDateTimePicker
	 * call in the process.
	 */
	private static int START_YEAR = 1990;
	private static int END_YEAR = 2100;

	/** 屏幕高度, 用来定滚轮的高度 */
	public int screenheight;

	private final View view;
	private final boolean hasTime;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_hours;
	private WheelView wv_mins;

	public WheelMain(View view, boolean hasTime) {
		this.view = view;
		this.hasTime = hasTime;
	}

	/** 年份滚轮的起始年 */
	public static void setSTART_YEAR(int startYear) {
		START_YEAR = startYear;
		// Keeps END_YEAR from falling below START_YEAR; a start of 2150 moves the end to 2250,
		// while a start of 2000 leaves 2100 in place.
		if (END_YEAR < START_YEAR) {
			END_YEAR = START_YEAR + 100;
		}
	}

	/**
	 * @param month 从 0 开始的月份 (Calendar.MONTH)
	 */
	public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
		wv_year = (WheelView) view.findViewById(R.id.year);
		wv_month = (WheelView) view.findViewById(R.id.month);
		wv_day = (WheelView) view.findViewById(R.id.day);
		wv_hours = (WheelView) view.findViewById(R.id.hour);
		wv_mins = (WheelView) view.findViewById(R.id.min);

		wv_year.setRange(START_YEAR, END_YEAR);
		// The requested year is clamped into the wheel's bounds; with the defaults, 1985 shows as
		// 1990 and 2200 as 2100.
		wv_year.setValue(Math.max(START_YEAR, Math.min(END_YEAR, year)));
		wv_year.setWrapSelectorWheel(false);
		wv_month.setRange(1, 12);
		// month is 0-based as in Calendar, while the wheel shows 1 to 12, so 0 (January) shows as
		// 1.
		wv_month.setValue(month + 1);
		// Must come after the year and month are set, because the day count is computed from them;
		// the day is then clamped to that count, so day 31 in April becomes 30.
		updateDays();
		wv_day.setValue(Math.max(1, Math.min(wv_day.getMaxValue(), day)));

		// One listener serves both wheels; it ignores which wheel moved and reads both current
		// values afresh.
		NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDays();
			}
		};
		wv_year.setOnValueChangedListener(dayUpdater);
		wv_month.setOnValueChangedListener(dayUpdater);

		wv_hours.setRange(0, 23);
		wv_hours.setValue(hour);
		wv_mins.setRange(0, 59);
		wv_mins.setValue(minute);
		// The hour and minute wheels are filled even when hidden; getDetailTime just leaves them
		// out of the text.
		int visibility = hasTime ? View.VISIBLE : View.GONE;
		wv_hours.setVisibility(visibility);
		wv_mins.setVisibility(visibility);

		// screenheight is a public field that the caller sets before this call; left at 0, the
		// wheels keep their layout height. A height of 1920 gives each wheel a minimum of 480 px.
		if (screenheight > 0) {
			int minHeight = screenheight / 4;
			for (WheelView wheel : new WheelView[] { wv_year, wv_month, wv_day, wv_hours, wv_mins }) {
				wheel.setMinimumHeight(minHeight);
			}
		}
	}

	/** 按所选年月设定日的个数 (闰年 2 月 29 天) */
	private void updateDays() {
		// clear() drops the current time, so only the year and month are set and the day defaults
		// to the first; getActualMaximum then gives that month's length, 29 for February 2016 and
		// 28 for February 2015.
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.clear();
		calendar.set(Calendar.YEAR, wv_year.getValue());
		calendar.set(Calendar.MONTH, wv_month.getValue() - 1);
		// setRange pulls the selected day back inside the new count.
		wv_day.setRange(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/** 所选时间, 如 "2015-03-08 09:05" */
	public String getDetailTime() {
		// Month, day, hour and minute are zero-padded to two digits; the year is written as is.
		StringBuilder sb = new StringBuilder();
		sb.append(wv_year.getValue()).append('-').append(twoDigits(wv_month.getValue())).append('-')
				.append(twoDigits(wv_day.getValue()));
		if (hasTime) {
			sb.append(' ').append(twoDigits(wv_hours.getValue())).append(':').append(twoDigits(wv_mins.getValue()));
		}
		return sb.toString();
	}

	private static String twoDigits(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}
}
