package com.zalvara.android.ui.chat.chat

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object Utils {
    /** [date] as "yyyy-MM-dd HH:mm:ss" in milliseconds; 0 when it is not such a date. */
    @JvmStatic
    fun getTimeInMillisec(date: String?): Long = try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date.orEmpty())?.time ?: 0L
    } catch (e: ParseException) {
        0L
    }
}
