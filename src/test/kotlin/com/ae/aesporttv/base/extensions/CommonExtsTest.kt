/*
 * Checks the String date extensions and setUnderLine. The date formats are shared objects in
 * Toolbox, each with its own time zone. zone() therefore changes the default zone and also sets
 * every one of those formats to it. The @After hook puts back the zone that was the default when
 * the test object was created.
 */
package com.ae.aesporttv.base.extensions

import android.text.Spanned
import android.text.style.UnderlineSpan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Instant
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CommonExtsTest {

    private val saved = TimeZone.getDefault()

    private fun zone(id: String) {
        val tz = TimeZone.getTimeZone(id)
        TimeZone.setDefault(tz)
        // Changing only the default would leave the already-built formats on their old zone, so
        // each format is set explicitly.
        Toolbox.run {
            listOf(apiDateFormat, apiDateFormat2, apiDateFormat3, displayDateFormat,
                displayDateShortFormat, displayDateShortNoYearFormat, displayDateTimeFormat,
                displayTimeFormat)
        }.forEach { it.timeZone = tz }
    }

    @After
    fun restoreZone() = zone(saved.id)

    // Home/Match/Banner: a UTC start_time shows in the device zone, and the countdown uses its real instant.
    @Test
    fun matchTimesShiftFromUtcByTheZoneOffset() {
        zone("Asia/Ho_Chi_Minh")
        val start = "2024-03-05 20:30:00"
        // Ho Chi Minh is UTC+7, so 20:30 UTC on 5 March is 03:30 on 6 March locally. The time, the
        // short date and the no-year form all move to that day, while the timestamp stays the UTC
        // instant.
        assertEquals("03:30", start.asTime())
        assertEquals("06 Mar 2024", start.asDateShort())
        assertEquals("06 Mar, 03:30", start.asDateShortNoYear())
        assertEquals(Instant.parse("2024-03-05T20:30:00Z").toEpochMilli(), start.asDateToTimestamp())
        // 23:59:59 UTC plus 7 hours would fall on 3 November, yet 02/11/2023 is expected, so
        // asDate keeps the calendar day as given.
        assertEquals("02/11/2023", "2023-11-02 23:59:59".asDate())
        zone("America/Bogota")
        // Bogota is UTC-5, so 02:00 UTC on 5 March shows as 21:00 and 04 Mar 2024.
        assertEquals("21:00", "2024-03-05 02:00:00".asTime())
        assertEquals("04 Mar 2024", "2024-03-05 02:00:00".asDateShort())
        assertEquals(Instant.parse("2024-03-05T02:00:00Z").toEpochMilli(),
            "2024-03-05 02:00:00".asDateToTimestamp())
    }

    // Rule: text that does not parse comes back unchanged (timestamp 0).
    @Test
    fun unparsableTimesComeBackUnchanged() {
        zone("Asia/Ho_Chi_Minh")
        // Each of the four formatters must give "soon" back unchanged.
        listOf<(String) -> String>({ it.asTime() }, { it.asDateShort() },
            { it.asDateShortNoYear() }, { it.asDate() }).forEach { assertEquals("soon", it("soon")) }
        assertEquals(0L, "soon".asDateToTimestamp())
    }

    // Forgot: the given words are underlined where they stand; a text without them stays plain.
    @Test
    fun underLineMarksTheWordsOnlyWhereTheyStand() {
        val context = RuntimeEnvironment.getApplication()
        // The underline span must start at 3, where "send me back" begins after "Or ". A text
        // without the phrase still comes back as Spanned, but with no span of any kind.
        val marked = "Or send me back".setUnderLine(context, "send me back") as Spanned
        assertEquals(3, marked.getSpanStart(marked.getSpans(0, marked.length, UnderlineSpan::class.java).single()))
        val plain = "Or go home".setUnderLine(context, "send me back") as Spanned
        assertEquals(0, plain.getSpans(0, plain.length, Any::class.java).size)
    }
}
