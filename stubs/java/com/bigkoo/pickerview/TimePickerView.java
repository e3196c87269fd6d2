/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written for this project
 * from the app's callers: a date picker shown in a dialog.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Shows a year, a month and a day wheel (list views tagged "year", "month", "day") under a
 * 取消/确定 bar; a tap on a row selects it. Only dates within the range (Builder.setRangDate,
 * 1900-01-01 to 2100-12-31 by default) are offered. 确定 reports the chosen day, at 00:00, to the
 * listener and closes the picker.
 */
public class TimePickerView {

    /** Which wheels the picker shows. */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar startDate;
        private Calendar endDate;
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Only YEAR_MONTH_DAY exists here, and those are the wheels the picker shows. */
        public Builder setType(Type type) {
            return this;
        }

        /** The first and the last day that can be picked; null keeps that end's default. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * Captions over the year, month, day, hour, minute and second wheels; a null one keeps
         * its default (年, 月, 日, ...). Only the wheels the type shows use theirs.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            String[] given = {year, month, day, hours, mins, seconds};
            for (int i = 0; i < given.length; i++) {
                if (given[i] != null) {
                    labels[i] = given[i];
                }
            }
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final OnTimeSelectListener listener;
    private final Dialog dialog;
    private final WheelColumn yearWheel;
    private final WheelColumn monthWheel;
    private final WheelColumn dayWheel;

    /** The range as day numbers year * 10000 + month * 100 + day, month 1-based. */
    private final int firstDay;
    private final int lastDay;

    private int year;
    /** 1 to 12. */
    private int month;
    private int day;

    private TimePickerView(Builder builder) {
        Context context = builder.context;
        listener = builder.listener;
        firstDay = builder.startDate != null ? dayNumber(builder.startDate) : 19000101;
        lastDay = builder.endDate != null ? dayNumber(builder.endDate) : 21001231;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(PickerDialog.buttonBar(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
            }
        }));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        yearWheel = new WheelColumn(context, "year");
        monthWheel = new WheelColumn(context, "month");
        dayWheel = new WheelColumn(context, "day");
        WheelColumn[] wheels = {yearWheel, monthWheel, dayWheel};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setLabel(builder.labels[i]);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(row);

        yearWheel.setOnSelectListener(new WheelColumn.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                year = firstDay / 10000 + index;
                refreshWheels();
            }
        });
        monthWheel.setOnSelectListener(new WheelColumn.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                month = firstMonth() + index;
                refreshWheels();
            }
        });
        dayWheel.setOnSelectListener(new WheelColumn.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                day = firstDayOfMonth() + index;
            }
        });

        dialog = PickerDialog.create(context, root, false);
        setDate(Calendar.getInstance());
    }

    /** Selects this day, or the nearest end of the range when it lies outside. */
    public void setDate(Calendar date) {
        int number = Math.max(firstDay, Math.min(lastDay, dayNumber(date)));
        year = number / 10000;
        month = number / 100 % 100;
        day = number % 100;
        refreshWheels();
    }

    public void show() {
        dialog.show();
    }

    private void returnData(View v) {
        refreshWheels();
        if (listener != null) {
            listener.onTimeSelect(new GregorianCalendar(year, month - 1, day).getTime(), v);
        }
        dialog.dismiss();
    }

    /** Keeps month and day within the range and the month, and shows the wheels for them. */
    private void refreshWheels() {
        int firstYear = firstDay / 10000;
        int lastYear = lastDay / 10000;
        year = Math.max(firstYear, Math.min(lastYear, year));
        month = Math.max(firstMonth(), Math.min(lastMonth(), month));
        day = Math.max(firstDayOfMonth(), Math.min(lastDayOfMonth(), day));

        yearWheel.setTexts(numbers(firstYear, lastYear), year - firstYear);
        monthWheel.setTexts(numbers(firstMonth(), lastMonth()), month - firstMonth());
        dayWheel.setTexts(numbers(firstDayOfMonth(), lastDayOfMonth()), day - firstDayOfMonth());
    }

    private int firstMonth() {
        return year == firstDay / 10000 ? firstDay / 100 % 100 : 1;
    }

    private int lastMonth() {
        return year == lastDay / 10000 ? lastDay / 100 % 100 : 12;
    }

    private int firstDayOfMonth() {
        return year * 100 + month == firstDay / 100 ? firstDay % 100 : 1;
    }

    private int lastDayOfMonth() {
        int length = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        return year * 100 + month == lastDay / 100 ? Math.min(length, lastDay % 100) : length;
    }

    private static int dayNumber(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static List<String> numbers(int from, int to) {
        List<String> texts = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            texts.add(String.valueOf(i));
        }
        return texts;
    }
}
