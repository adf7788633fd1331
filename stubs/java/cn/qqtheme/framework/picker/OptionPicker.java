// Stand-in for AndroidPicker's OptionPicker (the library is not served): a wheel of text options;
// submit reports the chosen position and text to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;
    private NumberPicker wheel;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items.addAll(items);
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public int getSelectedIndex() {
        return wheel != null ? wheel.getValue() : selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (wheel != null) {
            wheel.setValue(index);
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    /**
     * The wheel is the platform NumberPicker, not the library's WheelView, so the text size,
     * colours, line spacing and divider settings inherited from WheelPicker change nothing here,
     * unlike the library.
     */
    @Override
    protected View makeCenterView() {
        wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setDisplayedValues(null);
        if (!items.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(items.size() - 1);
            wheel.setDisplayedValues(items.toArray(new String[0]));
            wheel.setValue(Math.max(0, Math.min(selectedIndex, items.size() - 1)));
        }
        wheel.setWrapSelectorWheel(!cycleDisable);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        int index = getSelectedIndex();
        selectedIndex = index;
        if (onOptionPickListener != null && index >= 0 && index < items.size()) {
            onOptionPickListener.onOptionPicked(index, items.get(index));
        }
    }
}
