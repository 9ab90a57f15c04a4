// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView): up to three linked wheels;
// the second and third list what belongs to the item chosen in the wheel before.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private NumberPicker wheel1, wheel2, wheel3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    @Override
    protected View createContent() {
        LinearLayout wheels = new LinearLayout(mPickerOptions.context);
        wheel1 = addWheel(wheels);
        wheel2 = addWheel(wheels);
        wheel3 = addWheel(wheels);
        fill(wheel1, options1Items, mPickerOptions.option1);
        fill(wheel2, level2(), mPickerOptions.option2);
        fill(wheel3, level3(), mPickerOptions.option3);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            mPickerOptions.option1 = newVal;
            fill(wheel2, level2(), 0);
            fill(wheel3, level3(), 0);
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            mPickerOptions.option2 = newVal;
            fill(wheel3, level3(), 0);
        });
        wheel3.setOnValueChangedListener((picker, oldVal, newVal) -> mPickerOptions.option3 = newVal);
        return wheels;
    }

    private NumberPicker addWheel(LinearLayout wheels) {
        NumberPicker wheel = new NumberPicker(mPickerOptions.context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private List<T> level2() {
        return pick(options2Items, mPickerOptions.option1);
    }

    private List<T> level3() {
        return pick(pick(options3Items, mPickerOptions.option1), mPickerOptions.option2);
    }

    private static <E> List<E> pick(List<? extends List<E>> lists, int index) {
        return lists == null || index >= lists.size() ? Collections.<E>emptyList() : lists.get(index);
    }

    /** Shows the items on the wheel, selecting the given index; a wheel with nothing to show is hidden. */
    private void fill(NumberPicker wheel, List<T> items, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (items == null || items.isEmpty()) {
            wheel.setMaxValue(0);
            wheel.setVisibility(View.GONE);
            selected = 0;
        } else {
            String[] texts = new String[items.size()];
            // Items are shown with String.valueOf, whereas Android-PickerView shows
            // getPickerViewText() for items that implement IPickerViewData.
            for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheel.setWrapSelectorWheel(false);
            wheel.setVisibility(View.VISIBLE);
            selected = Math.min(selected, texts.length - 1);
            wheel.setValue(selected);
        }
        if (wheel == wheel1) mPickerOptions.option1 = selected;
        else if (wheel == wheel2) mPickerOptions.option2 = selected;
        else mPickerOptions.option3 = selected;
    }

    /** Calls the listener with the selected indexes (those given to setSelectOptions until a wheel is turned). */
    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mPickerOptions.option1, mPickerOptions.option2,
                    mPickerOptions.option3, clickView);
        }
    }
}
