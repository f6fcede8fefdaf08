/*
 * Tests for MoneyNumberFormattingTextWatcher on a real EditText. The watcher is attached with a
 * maxLength and then fed with setText, append and delete. `shows` checks the resulting text and
 * that the cursor stands at its end.
 */
package com.ae.aesporttv.widget

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MoneyNumberFormattingTextWatcherTest {

    private fun field(maxLength: Int) = EditText(RuntimeEnvironment.getApplication()).apply {
        addTextChangedListener(MoneyNumberFormattingTextWatcher(this, maxLength))
    }

    private fun EditText.shows(text: String) {
        assertEquals(text, this.text.toString())
        // A selection start equal to the length means the cursor was put after the last character.
        assertEquals(text.length, selectionStart)
    }

    // Rule: digits are regrouped with "." on every edit, the cursor kept at the end, empty or overflow shows 0.
    @Test
    fun regroupsDigitsAsTyped() {
        val e = field(20)
        e.setText("1234567")
        e.shows("1.234.567")
        e.text.append("8")
        e.shows("12.345.678")
        e.text.delete(e.length() - 1, e.length())
        e.shows("1.234.567")
        // Non-digit characters are dropped before grouping, so "$1,000" becomes the four digits
        // 1000, shown as "1.000".
        e.setText("$1,000")
        e.shows("1.000")
        e.setText("")
        e.shows("0")
        e.text.append("5")
        e.shows("5")
        // Twenty nines are shown as 0 rather than grouped.
        e.setText("99999999999999999999")
        e.shows("0")
    }

    // Rule: a grouped result longer than maxLength leaves the text as typed.
    @Test
    fun leavesTextAsTypedBeyondMaxLength() {
        val e = field(9)
        e.setText("1234567")
        e.shows("1.234.567")
        // Grouping "12345678" would give "12.345.678", ten characters, which is more than 9. The
        // watcher therefore leaves the appended text as typed.
        e.text.append("8")
        assertEquals("1.234.5678", e.text.toString())
    }
}
