package com.seltarix.app.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Money input: digits with at most one point and two decimals; a point typed first becomes "0.".
 */
public class MoneyEditUtils {

    public static void afterDotTwo(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence input = source.subSequence(start, end);
                String result = dest.subSequence(0, dstart).toString() + input + dest.subSequence(dend, dest.length());
                if (!result.matches("\\d*(\\.\\d{0,2})?")) {
                    return "";
                }
                if (result.startsWith(".") && dstart == 0 && input.length() > 0) {
                    return "0" + input;
                }
                return null;
            }
        }});
    }
}
