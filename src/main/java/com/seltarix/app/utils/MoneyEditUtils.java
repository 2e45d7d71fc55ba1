/*
 * Appends one InputFilter after the field's existing filters. It checks the whole text an edit
 * would produce and either drops the edit or, when the text would start with a point, puts a zero
 * in front.
 */
package com.seltarix.app.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Money input, added to the field's filters: digits with at most one point and two decimals; a
 * point typed first becomes "0.".
 */
public class MoneyEditUtils {

    public static void afterDotTwo(EditText editText) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence input = source.subSequence(start, end);
                // Builds the text as it would be after the edit: typing "4" at the end of "12.3"
                // gives "12.34", which passes, while one more digit would give "12.345" and is
                // dropped.
                String result = dest.subSequence(0, dstart).toString() + input + dest.subSequence(dend, dest.length());
                // Empty text matches too, so clearing the field is allowed.
                if (!result.matches("\\d*(\\.\\d{0,2})?")) {
                    return "";
                }
                if (result.startsWith(".") && dstart == 0 && input.length() > 0) {
                    return "0" + input;
                }
                return null;
            }
        };
        editText.setFilters(filters);
    }
}
