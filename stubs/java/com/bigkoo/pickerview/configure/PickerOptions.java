// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.configure.PickerOptions): what the builders collect
// for the picker views.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public String textContentTitle = "";
    public int textColorTitle = 0xFF000000;
    public int textSizeTitle = 18;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textSizeSubmitCancel = 17;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    public boolean isDialog;
    public int option1, option2, option3;
    public Calendar startDate, endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
