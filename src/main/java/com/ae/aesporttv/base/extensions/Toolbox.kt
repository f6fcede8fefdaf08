/*
 * Keeps one Gson instance and a set of date formatters as shared singletons, so every caller
 * parses and formats through the same objects instead of building new ones. All patterns use
 * Locale.ENGLISH, so month names from the MMM patterns print in English whatever the device
 * language.
 */
package com.ae.aesporttv.base.extensions

import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shared Gson and date formats. The API sends match times as "yyyy-MM-dd HH:mm:ss" in UTC; the
 * CommonExts helpers parse them in the device zone and add its offset. The formats are not
 * thread-safe and are meant for the main thread.
 */
object Toolbox {
    /**
     * One Gson is reused by all callers instead of being created for each parse.
     */
    val gson: Gson = Gson()

    /**
     * start_time of a match.
     */
    val apiDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    /**
     * The date part of a timestamp such as created_at; any time after the date is ignored.
     */
    val apiDateFormat2 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    /**
     * A date already written for display, the last format asDateTime tries.
     */
    val apiDateFormat3 = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

    /**
     * Also the day key of the daily play counters (UserDataManager.timeLogPlaying).
     */
    val displayDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
    val displayDateShortFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
    /**
     * Unlike displayDateShortFormat, it drops the year and appends hour and minute after a comma.
     */
    val displayDateShortNoYearFormat = SimpleDateFormat("dd MMM, HH:mm", Locale.ENGLISH)
    val displayDateTimeFormat = SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.ENGLISH)
    val displayTimeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
}
