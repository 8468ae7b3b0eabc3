package com.xg.xroot.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits and one '.', no leading zeros, at most 9 integer digits and 2 decimals. An
 * edit that would break this is dropped; deleting is always allowed.
 */
public class CashierInputFilter implements InputFilter {
    private static final String MONEY = "(0|[1-9]\\d{0,8})(\\.\\d{0,2})?";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            return null;
        }
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        return result.matches(MONEY) ? null : "";
    }
}
