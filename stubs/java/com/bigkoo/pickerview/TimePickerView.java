// Stand-in for the Android-PickerView library 3.x (com.bigkoo.pickerview, not served by Maven
// Central): date/time wheels (year, month, day, hour, minute as the type asks) within a range; the
// confirm button hands the chosen date, kept within the range, to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private boolean centerLabel = true;
        private int dividerColor = 0xFFD5D5D5;
        private int contentSize = 18;
        private Calendar date;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder setContentSize(int sp) {
            this.contentSize = sp;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;

    private final OnTimeSelectListener mListener;
    private final List<WheelView> mWheels = new ArrayList<>();
    private final Calendar mStart;
    private final Calendar mEnd;

    private TimePickerView(Builder b) {
        super(b.context);
        mListener = b.listener;
        mStart = b.start != null ? (Calendar) b.start.clone() : new java.util.GregorianCalendar(1900, 0, 1);
        mEnd = b.end != null ? (Calendar) b.end.clone() : new java.util.GregorianCalendar(2100, 11, 31, 23, 59);
        contentContainer.addView(buildDefaultLayout(5, mWheels));
        boolean[] shown;
        switch (b.type) {
            case YEAR_MONTH_DAY: shown = new boolean[]{true, true, true, false, false}; break;
            case HOURS_MINS: shown = new boolean[]{false, false, false, true, true}; break;
            case MONTH_DAY_HOUR_MIN: shown = new boolean[]{false, true, true, true, true}; break;
            case YEAR_MONTH: shown = new boolean[]{true, true, false, false, false}; break;
            default: shown = new boolean[]{true, true, true, true, true}; break;
        }
        mWheels.get(YEAR).setItems(range(mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR)));
        // The month wheel always lists all twelve months, even in the first and last year of the
        // range, and the days are not trimmed at the range ends either, unlike the library, which
        // leaves out months and days outside setRangDate. Here a date outside the range can be
        // picked and is only pulled back to the nearer bound on confirm.
        mWheels.get(MONTH).setItems(range(1, 12));
        mWheels.get(HOUR).setItems(range(0, 23));
        mWheels.get(MINUTE).setItems(range(0, 59));
        for (int i = 0; i < mWheels.size(); i++) {
            WheelView wheel = mWheels.get(i);
            wheel.setVisibility(shown[i] ? View.VISIBLE : View.GONE);
            wheel.setLabel(b.labels[i], b.centerLabel);
            wheel.setDividerColor(b.dividerColor);
            wheel.setTextSize(b.contentSize);
        }
        OnItemSelectedListener dayUpdater = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        mWheels.get(YEAR).setOnItemSelectedListener(dayUpdater);
        mWheels.get(MONTH).setOnItemSelectedListener(dayUpdater);
        setTime(b.date != null ? b.date : Calendar.getInstance());
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mStart.get(Calendar.YEAR) + mWheels.get(YEAR).getCurrentItem(), mWheels.get(MONTH).getCurrentItem(), 1);
        int day = mWheels.get(DAY).getCurrentItem();
        mWheels.get(DAY).setItems(range(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        mWheels.get(DAY).setCurrentItem(day);
    }

    private void setTime(Calendar time) {
        Calendar c = clampToRange(time);
        mWheels.get(YEAR).setCurrentItem(c.get(Calendar.YEAR) - mStart.get(Calendar.YEAR));
        mWheels.get(MONTH).setCurrentItem(c.get(Calendar.MONTH));
        updateDays();
        mWheels.get(DAY).setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        mWheels.get(HOUR).setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        mWheels.get(MINUTE).setCurrentItem(c.get(Calendar.MINUTE));
    }

    private Calendar clampToRange(Calendar time) {
        if (time.before(mStart)) {
            return (Calendar) mStart.clone();
        }
        if (time.after(mEnd)) {
            return (Calendar) mEnd.clone();
        }
        return (Calendar) time.clone();
    }

    @Override
    protected void onConfirm(View button) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mStart.get(Calendar.YEAR) + mWheels.get(YEAR).getCurrentItem(),
                mWheels.get(MONTH).getCurrentItem(),
                mWheels.get(DAY).getCurrentItem() + 1,
                mWheels.get(HOUR).getCurrentItem(),
                mWheels.get(MINUTE).getCurrentItem());
        if (mListener != null) {
            mListener.onTimeSelect(clampToRange(c).getTime(), button);
        }
    }
}
