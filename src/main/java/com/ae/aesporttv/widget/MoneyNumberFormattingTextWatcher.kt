/*
 * Regroups an edit field's text as a Vietnamese-locale integer after each change. It strips dollar
 * signs, commas and dots, parses the remaining digits, and writes the grouped result back with the
 * cursor at the end. It detaches itself while writing, so its own setText does not call it again.
 */
package com.ae.aesporttv.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.NumberFormat
import java.util.Locale

class MoneyNumberFormattingTextWatcher(
    private val editText: EditText,
    private val maxLength: Int
) : TextWatcher {
    private var current: String? = null

    @Synchronized
    override fun afterTextChanged(s: Editable) {
        if (s.toString() != current) {
            // Removed before setText and added back at the end, so writing the formatted text does
            // not trigger this method again.
            editText.removeTextChangedListener(this)
            var strAmount = s.toString()
                .replace("[\$,.]".toRegex(), "")

            var parsed = 0L
            // The vi-VN integer format groups thousands with dots, so 1234567 becomes "1.234.567".
            val formatter = NumberFormat.getIntegerInstance(Locale("vi", "VN"))

            try {
                // Text with no digits stays at 0, so clearing the field writes "0" back.
                parsed = strAmount.toLong()
            } catch (err: NumberFormatException) { }

            val formatted: String = formatter.format(parsed)
            // A result longer than the limit is not written, and the raw edit stays; with a limit
            // of 19, 16 digits would format to 21 characters.
            if(formatted.length <= maxLength) {
                editText.setText(formatted.toCharArray(), 0, formatted.length)
                editText.setSelection(formatted.length)
            }

            editText.addTextChangedListener(this)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
