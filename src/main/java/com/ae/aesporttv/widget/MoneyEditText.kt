/*
 * Numeric edit field for whole amounts: it caps input at 19 characters, regroups the digits
 * through the formatting watcher after each edit, and reads the grouped text back as a number.
 */
package com.ae.aesporttv.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.ae.aesporttv.R

class MoneyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    /**
     * One limit shared by the length filter and the watcher, so both cap the text, separators
     * included, at 19 characters.
     */
    private val MAX_LENGTH = 19

    init { init()}

    /**
     * Commas and dots are stripped before parsing, so "1.234.567" gives 1234567; empty text fails
     * to parse and gives 0.
     */
    val money: Long? get() {
        val strAmount = super.getText().toString()
            .replace("[,.]".toRegex(), "")
        var result: Long? = 0L
        try {
            result = strAmount.toLong()
        } catch (err: NumberFormatException) { }
        return result
    }

    private fun init() {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        addTextChangedListener(MoneyNumberFormattingTextWatcher(this, MAX_LENGTH))
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_LENGTH))
    }

}
