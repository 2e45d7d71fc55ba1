// Stand-in for the bigkoo pickerview library (not served by any registry here): a one-wheel picker
// of the items given to setPicker (shown by toString), reporting the chosen index.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final List<Object> items = new ArrayList<>();
    private int contentTextSize = 18;
    private String label = "";
    private boolean cyclic;
    private int selected;
    private NumberPicker wheel;

    OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<?> options) {
        items.clear();
        items.addAll(options);
    }

    @Override
    View createWheels() {
        String[] shown = new String[Math.max(items.size(), 1)];
        shown[0] = "";
        for (int i = 0; i < items.size(); i++) {
            shown[i] = items.get(i) + label;
        }
        wheel = wheel(context, 0, shown.length - 1, Math.max(0, Math.min(selected, items.size() - 1)), cyclic);
        wheel.setDisplayedValues(shown);
        textSize(wheel, contentTextSize);
        return wheel;
    }

    @Override
    void submit(View button) {
        if (!items.isEmpty()) {
            selected = wheel.getValue();
            listener.onOptionsSelect(selected, 0, 0, button);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder extends BasePickerView.Builder<Builder, OptionsPickerView> {

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(new OptionsPickerView(context, listener));
        }

        public Builder setSubCalSize(int sizeSp) {
            view.subCalSize = sizeSp;
            return this;
        }

        public Builder setContentTextSize(int sizeSp) {
            view.contentTextSize = sizeSp;
            return this;
        }

        /** Only one level of options is offered, so there is nothing to link. */
        public Builder setLinkage(boolean linkage) {
            return this;
        }

        /**
         * Only label1 is kept. The library puts label2 and label3 on its second and third wheels,
         * which this one-wheel stub does not have.
         */
        public Builder setLabels(String label1, String label2, String label3) {
            view.label = label1 == null ? "" : label1;
            return this;
        }

        /**
         * Only cyclic1 is used, for the single wheel. The library applies each of the three flags
         * to its own wheel.
         */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            view.cyclic = cyclic1;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            view.selected = option1;
            return this;
        }
    }
}
