/*
 * Shows a year, month and day picker in a dialog and returns the chosen date as text. Callers set
 * the title and, optionally, a starting date through setValues before initView runs. initView then
 * reads those fields, uses today's value for any that are zero, and wires the change listeners.
 * Year and month changes copy both pickers into the fields and call setDaynp, which resizes the
 * day wheel to the month's length. The getters read the pickers directly, not the fields.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Locale;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.util.ParseUtil;

public class CustomDatePickerDialog extends BaseDialog  {

    private NumberPicker yearNp, monthNp, dayNp;
    private int title;
    private int year;
    private int month;
    private int day;

    public CustomDatePickerDialog(Context context) {
        super(context);
    }

    @Override
    public int getContentId() {
        return R.layout.dialog_date_picker;
    }

    /**
     * Numbers are not padded, so month 3 and day 7 come out as "3" and "7", while getReqDate pads
     * the same values to "03" and "07".
     */
    public String getDateStr() {
        return yearNp.getValue() + "-" + monthNp.getValue() + "-" + dayNp.getValue();
    }

    public String getReqDate() {
        String m = String.valueOf(monthNp.getValue());
        // A single-digit value has length 1, so one zero is prepended; two-digit values pass
        // unchanged.
        if (m.length() < 2) {
            m = "0" + m;
        }
        String d = String.valueOf(dayNp.getValue());
        if (d.length() < 2) {
            d = "0" + d;
        }
        return String.format(Locale.CHINA, "%1$s-%2$s-%3$s", yearNp.getValue(), m, d);
    }

    @Override
    public void initView() {
        super.initView();
        TextView titleTv = findViewById(R.id.title_tv);
        // title is a string resource id stored by setTitleText, so that setter has to run before
        // initView.
        titleTv.setText(title);
        yearNp = findViewById(R.id.year_np);
        monthNp = findViewById(R.id.month_np);
        dayNp = findViewById(R.id.day_np);

        yearNp.setFormatter(value -> value + "年");

        //反射调用 changeValueByOne 刷新显示
        try {
            // getDeclaredMethod only finds a method declared on the picker's own runtime class; if
            // lookup or invocation fails, the exception is dropped and the formatter stays set
            // without the refresh.
            Method setValue = yearNp.getClass().getDeclaredMethod("changeValueByOne", Boolean.TYPE);
            setValue.setAccessible(true);
            setValue.invoke(yearNp, true);
        } catch (Exception e) {
        }
        monthNp.setFormatter(value -> value + "月");

        try {
            Method setValue = monthNp.getClass().getDeclaredMethod("changeValueByOne", Boolean.TYPE);
            setValue.setAccessible(true);
            setValue.invoke(monthNp, true);
        } catch (Exception e) {
        }
        dayNp.setFormatter(value -> value + "日");
        try {
            Method setValue = dayNp.getClass().getDeclaredMethod("changeValueByOne", Boolean.TYPE);
            setValue.setAccessible(true);
            setValue.invoke(dayNp, true);
        } catch (Exception e) {
        }

        Calendar ca = Calendar.getInstance();


        // Years run from 1920 up to the current year, so no future year can be picked.
        yearNp.setMaxValue(ca.get(Calendar.YEAR));
        yearNp.setMinValue(1920);
        yearNp.setValue(year == 0 ? ca.get(Calendar.YEAR) : year);

        monthNp.setMaxValue(12);
        monthNp.setMinValue(1);
        monthNp.setWrapSelectorWheel(true);
        // Calendar.MONTH counts from 0, hence the +1 to fit the 1 to 12 range.
        monthNp.setValue(month == 0 ? ca.get(Calendar.MONTH) + 1 : month);

        // The day range is capped at the length of the shown month and narrowed again after a
        // year or month change.
        year = yearNp.getValue();
        // setDaynp reads these fields, not the pickers, so both are copied over first; the preset
        // day is applied only after the maximum is in place.
        month = monthNp.getValue();
        setDaynp();
        dayNp.setMinValue(1);
        dayNp.setWrapSelectorWheel(true);
        dayNp.setValue(day == 0 ? ca.get(Calendar.DAY_OF_MONTH) : day);

        yearNp.setOnValueChangedListener((picker, oldVal, newVal) -> onYearChanged(picker, oldVal, newVal));
        monthNp.setOnValueChangedListener((picker, oldVal, newVal) -> onMonthChanged(picker, oldVal, newVal));
        dayNp.setOnValueChangedListener((picker, oldVal, newVal) -> onDayChanged(picker, oldVal, newVal));
    }

    private void onYearChanged(NumberPicker picker, int oldVal, int newVal) {
        year = picker.getValue();
        month = monthNp.getValue();
        setDaynp();
    }

    private boolean isLeapYear(int year) {
        return year % 4 == 0 || year % 100 == 0 && year % 400 == 0;
    }

    private void onMonthChanged(NumberPicker picker, int oldVal, int newVal) {
        month = picker.getValue();
        year = yearNp.getValue();
        setDaynp();
    }

    private void onDayChanged(NumberPicker picker, int oldVal, int newVal) {
        day = picker.getValue();
    }

    private void setDaynp() {
        // Four months get 30 days, February 28 or 29 by isLeapYear, and the rest 31; for example,
        // month 2 with a year divisible by 4 gives a maximum of 29.
        if (month == 4 || month == 6 || month == 9 || month == 11) {
            dayNp.setMaxValue(30);
        } else if (month == 2) {
            dayNp.setMaxValue(isLeapYear(year) ? 29 : 28);
        } else {
            dayNp.setMaxValue(31);
        }
    }

    public void setTitleText(int title) {
        this.title = title;
    }

    /**
     * 设置当前日期
     *
     * @param split 当前日期信息
     */
    public void setValues(String[] split) {
        // Any other length leaves the earlier year, month and day untouched; a field left at 0
        // makes initView use today's value instead.
        if (split.length != 3) {
            return;
        }
        year = ParseUtil.parseInt(split[0]);
        month = ParseUtil.parseInt(split[1]);
        day = ParseUtil.parseInt(split[2]);
    }
}
