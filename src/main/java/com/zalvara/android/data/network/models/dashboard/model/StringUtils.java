package com.zalvara.android.data.network.models.dashboard.model;

import java.util.Locale;

public final class StringUtils {

    /** "ACCOUNT DEACTIVATED" and "account deactivated" both become "Account deactivated". */
    public static String sentenceCase(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        String lower = text.toLowerCase(Locale.getDefault());
        return lower.substring(0, 1).toUpperCase(Locale.getDefault()) + lower.substring(1);
    }

    /** Text longer than [max] characters is cut to its first max and ends in "...". */
    public static String ellipsizeTextEnd(String text, int max) {
        return text == null || text.length() <= max ? text : text.substring(0, max) + "...";
    }

    private StringUtils() {
    }
}
