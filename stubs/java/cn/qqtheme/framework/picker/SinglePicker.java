// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.picker.SinglePicker, with the setters it inherits from
// WheelPicker/ConfirmPopup/BasicPopup): a bottom dialog with a title bar (cancel, title, submit) above one wheel
// of the items; submit hands the shown item to the OnItemPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items;
    private int topBackgroundColor = 0xFFFFFFFF, topHeight = 40, topLineColor = 0xFFDDDDDD, topLineHeight = 1;
    private CharSequence titleText = "";
    private int titleTextColor = 0xFF000000, titleTextSize;
    private int cancelTextColor = 0xFF000000, cancelTextSize;
    private int submitTextColor = 0xFF000000, submitTextSize;
    private int backgroundColor = 0xFFFFFFFF;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setTopBackgroundColor(int topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    /** Height of the title bar in dp. */
    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    /** Height of the line under the title bar in px. */
    public void setTopLineHeight(int topLineHeight) {
        this.topLineHeight = topLineHeight;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    /** In sp; 0 keeps the default size. */
    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    /** Width of the dialog in px. */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * The divider settings are dropped in this stub, whereas AndroidPicker's SinglePicker applies
     * them to the WheelView it draws.
     */
    public void setLineConfig(WheelView.DividerConfig config) {
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    public void show() {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout top = new LinearLayout(activity);
        top.setBackgroundColor(topBackgroundColor);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = topText("取消", cancelTextColor, cancelTextSize);
        TextView title = topText(titleText, titleTextColor, titleTextSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = topText("确定", submitTextColor, submitTextSize);
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submit);
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);

        // A platform NumberPicker takes the place of AndroidPicker's WheelView, so the wheel keeps
        // the platform's own look.
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        String[] texts = new String[Math.max(items.size(), 1)];
        for (int i = 0; i < items.size(); i++) texts[i] = String.valueOf(items.get(i));
        if (items.isEmpty()) texts[0] = "";
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(selectedIndex, texts.length - 1)));

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);
        root.addView(top, ViewGroup.LayoutParams.MATCH_PARENT, (int) (topHeight * density));
        root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, topLineHeight);
        root.addView(wheel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            selectedIndex = wheel.getValue();
            if (onItemPickListener != null && !items.isEmpty()) {
                onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
            }
        });
        dialog.show();
    }

    private TextView topText(CharSequence text, int color, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        if (sizeSp > 0) view.setTextSize(sizeSp);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
