// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView): a year-month-day picker within
// the range date, starting on today.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        if (pickerOptions.startDate != null && date.before(pickerOptions.startDate)) {
            date.setTimeInMillis(pickerOptions.startDate.getTimeInMillis());
        }
        if (pickerOptions.endDate != null && date.after(pickerOptions.endDate)) {
            date.setTimeInMillis(pickerOptions.endDate.getTimeInMillis());
        }
    }

    @Override
    protected View createContent() {
        DatePicker picker = new DatePicker(mPickerOptions.context);
        if (mPickerOptions.startDate != null) picker.setMinDate(mPickerOptions.startDate.getTimeInMillis());
        if (mPickerOptions.endDate != null) picker.setMaxDate(mPickerOptions.endDate.getTimeInMillis());
        // Opens on today clamped into the range; the library instead opens on the date given to
        // setDate when one is set.
        picker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> date.set(year, month, day));
        return picker;
    }

    /** Calls the listener with the chosen date. */
    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), clickView);
        }
    }
}
