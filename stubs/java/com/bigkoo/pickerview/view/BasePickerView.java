// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.BasePickerView): a dialog with a title bar
// (cancel, title, confirm) above the picker content; confirm hands the choice to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected View clickView;
    private Dialog dialog;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
    }

    /** The picker wheels shown under the title bar. */
    protected abstract View createContent();

    /** Hands the current choice to the listener. */
    public abstract void returnData();

    public void show() {
        PickerOptions o = mPickerOptions;
        int pad = (int) (12 * o.context.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(o.context);
        bar.setBackgroundColor(o.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", o.textColorCancel, o.textSizeSubmitCancel, pad);
        TextView title = barText(o.textContentTitle, o.textColorTitle, o.textSizeTitle, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", o.textColorConfirm, o.textSizeSubmitCancel, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        View content = createContent();
        content.setBackgroundColor(o.bgColorWheel);
        LinearLayout root = new LinearLayout(o.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(content);

        dialog = new Dialog(o.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        if (!o.isDialog) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            // The listener gets the confirm button as its View here, whereas Android-PickerView
            // passes the view given to show(View), which this stub does not have.
            clickView = v;
            returnData();
            dismiss();
        });
        dialog.show();
    }

    private TextView barText(String text, int color, int sizeSp, int pad) {
        TextView view = new TextView(mPickerOptions.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
