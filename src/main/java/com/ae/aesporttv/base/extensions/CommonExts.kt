/*
 * Extension helpers shared across screens: date and duration text, money and phone formatting,
 * coloured and clickable spans, visibility and keyboard control, a text-change stream, and Gson
 * conversions through Toolbox.gson. The date formatters return their input unchanged when parsing
 * fails, and asDateToTimestamp returns 0, so callers can always show something.
 */
package com.ae.aesporttv.base.extensions

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.ae.aesporttv.R
import com.google.gson.reflect.TypeToken
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.PrintWriter
import java.io.StringWriter
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Returns the full trace text, causes included, in the same form printStackTrace prints.
 */
fun Throwable.showStackTrace(): String {
    val errors = StringWriter()
    this.printStackTrace(PrintWriter(errors))
    return errors.toString()
}

/**
 * The receiver is a colour resource id, not a colour value; the result is the resolved ARGB int.
 */
fun Int.asColor(context: Context): Int {
    // From API 23, the colour is resolved against the context's theme.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        context.resources.getColor(this, context.theme)
    } else {
        context.resources.getColor(this)
    }
}

/**
 * Converts hours to seconds, then fills the slots from the end: seconds and minutes mod 60, hours
 * mod 24, and the rest as days. For example, 1.5 gives 5400 s, which yields slot 3 = 0, slot 2 = 30
 * and slot 1 = 1, so the result is "1 giờ 30 phút ". Zero slots are skipped, and "0" is returned
 * when every slot is zero.
 */
fun String.asNumber(hour: Double): String {
    var second = hour * 60 * 60
    val time = IntArray(4)
    val units = intArrayOf(Int.MAX_VALUE, 24, 60, 60)
    var i = time.size
    while (i > 0) {
        // i is decremented before either use, so units[i] is the unit of the slot just written.
        time[--i] = (second % units[i]).toInt()
        // second stays a Double, so each division keeps fractions, and only toInt truncates a
        // slot.
        second /= units[i]
    }
    val string = StringBuilder()
    if (time[0] > 0) string.append(time[0]).append(" ngày ")
    if (time[1] > 0) string.append(time[1]).append(" giờ ")
    if (time[2] > 0) string.append(time[2]).append(" phút ")
    if (time[3] > 0) string.append(time[3]).append(" giây ")
    return if (string.isEmpty()) "0" else string.toString()
}

fun String.asPhone(): String {
    val phoneUtil = PhoneNumberUtil.getInstance()
    var phoneNumber: Phonenumber.PhoneNumber? = null
    try {
        // Numbers without a country code are read as Vietnamese. A parse failure or an invalid
        // number returns the original string.
        phoneNumber = phoneUtil.parse(this, "VN")
    } catch (e: Exception) {
    }
    return if (phoneNumber != null && phoneUtil.isValidNumber(phoneNumber))
        // E164 has a plus sign and the country code with no spaces, so a VN number written with a
        // leading 0 comes back starting with +84.
        phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
    else
        this
}

/**
 * Parses with apiDateFormat2 and formats with displayDateFormat. Unlike asDateShort, no hour
 * offset is added.
 */
fun String.asDate(): String {
    return try {
        Toolbox.displayDateFormat.format(Toolbox.apiDateFormat2.parse(this))
    } catch (e: Exception) {
        this
    }
}

/**
 * Adds the default zone's raw offset in whole hours, the same shift as asDateToTimestamp, then
 * formats with displayDateShortFormat. Any failure returns the input.
 */
fun String.asDateShort(): String {
    return try {
        Toolbox.displayDateShortFormat.format(
            Date(Toolbox.apiDateFormat.parse(this).time + (TimeUnit.MILLISECONDS.toHours(TimeZone.getDefault().rawOffset.toLong())) * 3600000))
    } catch (e: Exception) {
        this
    }
}

/**
 * The same shift and fallback as asDateShort, formatted with displayDateShortNoYearFormat.
 */
fun String.asDateShortNoYear(): String {
    return try {
        Toolbox.displayDateShortNoYearFormat.format(
            Date(Toolbox.apiDateFormat.parse(this).time + (TimeUnit.MILLISECONDS.toHours(TimeZone.getDefault().rawOffset.toLong())) * 3600000))
    } catch (e: Exception) {
        this
    }
}

/**
 * Tries the three API formats in order, and the first one that parses wins. If none parses, the
 * input comes back unchanged.
 */
fun String.asDateTime(): String {
    return try {
        // No hour offset is added here, unlike asTime and asDateShort.
        Toolbox.displayDateTimeFormat.format(Toolbox.apiDateFormat.parse(this))
    } catch (e: Exception) {
        try {
            Toolbox.displayDateTimeFormat.format(Toolbox.apiDateFormat2.parse(this))
        } catch (e: Exception) {
            try {
                Toolbox.displayDateTimeFormat.format(Toolbox.apiDateFormat3.parse(this))
            } catch (e: Exception) {
                this
            }
        }
    }
}

/**
 * The same whole-hour shift as asDateShort, then formatted with displayTimeFormat.
 */
fun String.asTime(): String {
    return try {
        Toolbox.displayTimeFormat.format(Date(Toolbox.apiDateFormat.parse(this).time + (TimeUnit.MILLISECONDS.toHours(TimeZone.getDefault().rawOffset.toLong())) * 3600000))
    } catch (e: Exception) {
        this
    }
}

fun String.asDateToTimestamp(): Long {
    return try {
        // Shifts the parsed instant by the default zone's raw offset, cut to whole hours and
        // without DST. A +7:00 zone adds 25200000 ms, and a +5:30 zone adds only 5 hours. Returns
        // 0 when the input does not parse.
        Toolbox.apiDateFormat.parse(this).time + (TimeUnit.MILLISECONDS.toHours(TimeZone.getDefault().rawOffset.toLong())) * 3600000
    } catch (e: Exception) {
        0L
    }
}

fun String.asConvertUnixtime(): String {
    return try {
        // The input is read as seconds since the epoch. Non-numeric text throws in toLong and is
        // returned as is.
        var date = Date(toLong() * 1000L)
        Toolbox.displayDateTimeFormat.format(date)
    } catch (e: Exception) {
        this
    }
}

fun Long.asMoney(): String {
    // Vietnamese grouping, so 1500000 gives "1.500.000đ". The Double overload rounds to a whole
    // number.
    val formatter = NumberFormat.getIntegerInstance(Locale("vi"))
    return formatter.format(this) + "đ"
}

/**
 * The integer instance rounds half to even, so 2.5 gives "2đ" and 3.5 gives "4đ".
 */
fun Double.asMoney(): String {
    val formatter = NumberFormat.getIntegerInstance(Locale("vi"))
    return formatter.format(this) + "đ"
}

fun TextView.setPhone(phone: CharSequence, phoneNumber: String) {
    // The span is added only when the text is at least as long as the number.
    if (phone.length >= phoneNumber.length) {
        text = phone.setPhone(phoneNumber)
        // ClickableSpan receives taps only with LinkMovementMethod set.
        movementMethod = LinkMovementMethod.getInstance()
    } else {
        text = phone
    }
}

/**
 * Styles the first occurrence of phoneNumber in red, underlines it and makes it tap to dial. All
 * three spans share the same start and end.
 */
fun CharSequence.setPhone(phoneNumber: String): CharSequence {
    val ss = SpannableString(this)
    val len = length
    if (len > 0 && phoneNumber.isNotEmpty()) {
        // If the number does not occur in the text, the spans start at index 0.
        val start = if (this.contains(phoneNumber.substring(0))) indexOf(phoneNumber.substring(0)) else 0
        // When the number does not occur, the spans cover the first phoneNumber.length characters.
        // For example, "Call: 123" with "5551234" gives 0 to 7. An end past the text makes setSpan
        // throw, which is why TextView.setPhone compares the lengths first.
        val end = start + phoneNumber.length
        ss.setSpan(ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                val number = Uri.parse("tel:$phoneNumber")
                val callIntent = Intent(Intent.ACTION_DIAL, number)
                view.context.startActivity(callIntent)
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return ss
}

/**
 * The receiver's own text is passed as s, so the whole text is coloured and underlined.
 */
fun TextView.setUnderLine(s: CharSequence) {
    text = s.asUnderLine(context, s.toString())
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * The spans run from index 0 for s.length characters, whatever s contains. For example, "Hello
 * world" with s "Hello" styles "Hello". s must be no longer than the receiver, or setSpan throws.
 */
fun CharSequence.asUnderLine(context: Context, s: String): CharSequence {
    val ss = SpannableString(this)
    val len = length
    if (len > 0 && s.isNotEmpty()) {
        val start = 0
        val end = start + s.length
        ss.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_title_navigation_active)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return ss
}

/**
 * Styles the first occurrence of text. For example, "Read terms here" with "terms" styles indices
 * 5 to 10. Unlike CharSequence.setPhone, nothing is styled when text does not occur.
 */
fun CharSequence.setUnderLine(context: Context, text: String): CharSequence {
    val ss = SpannableString(this)
    val len = length
    if (len > 0 && indexOf(text) >= 0) {
        val start = indexOf(text.substring(0))
        val end = indexOf(text.substring(0)) + text.length
        ss.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_title_navigation_active)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return ss
}

/**
 * Treats the receiver as seconds and drops the remainder below a minute. For example, 3900 gives
 * 65 minutes, so slot 2 = 5 and slot 1 = 1, and the result is "1 giờ 5 phút". Hours wrap at 24
 * into days.
 */
fun Long.asNumber(): String {
    // Integer division drops the leftover seconds first, so 59 gives 0 minutes and the result "0".
    var second = this / 60
    val time = IntArray(3)
    val units = intArrayOf(Int.MAX_VALUE, 24, 60)
    var i = time.size
    while (i > 0) {
        time[--i] = (second % units[i]).toInt()
        second /= units[i]
    }
    val string = StringBuilder()
    if (time[0] > 0) string.append(time[0]).append(" ngày ")
    if (time[1] > 0) string.append(time[1]).append(" giờ ")
    if (time[2] > 0) string.append(time[2]).append(" phút")
    return if (string.isEmpty()) "0" else string.toString()
}


/**
 * On API 24 and later, FROM_HTML_MODE_LEGACY gives the same result as the one-argument call used
 * on older versions.
 */
fun String.asHtml(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}

/**
 * Scales by the display density. At density 2.625, 10 gives 26.25 px, which is returned as 26.
 */
fun Int.dpToPx(ctx: Context): Int {
    // The result is truncated toward zero.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), ctx.resources.displayMetrics).toInt()
}

fun Int.pxToDp(ctx: Context): Float {
    val dm = ctx.resources.displayMetrics
    val density = dm.densityDpi
    // Divides by density relative to 160 dpi. At 480 dpi, 90 px gives 30 dp.
    return this / (density / DisplayMetrics.DENSITY_DEFAULT.toFloat())
}

/**
 * The keyboard is requested only when the view takes focus, and a missing InputMethodManager is
 * skipped.
 */
fun View.showSoftKeyboard() {
    if (this.requestFocus()) {
        val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * The token comes from the view's window, so the view must be attached for the keyboard to be
 * hidden.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * GONE also frees the view's layout space, while invisble keeps it.
 */
fun View.gone() {
    visibility = View.GONE
}


fun View.visble() {
    visibility = View.VISIBLE
}

fun View.invisble() {
    visibility = View.INVISIBLE
}

fun EditText.setMaxLength(length: Int) {
    // Replaces any filters already set.
    filters = arrayOf(InputFilter.LengthFilter(length))
}

/**
 * Emits the text after every change, including setText. The subject never completes, and the
 * listener stays attached.
 */
fun EditText.observable(): Observable<String> {
    val subject = PublishSubject.create<String>()
    // Each call adds another listener and returns a new subject, so calling it twice on one field
    // gives two separate streams.
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null Editable is emitted as the string "null".
            subject.onNext(editable.toString())
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

        }
    })
    return subject
}

/**
 * Uses the shared Toolbox.gson, so toJson and fromJson follow the same naming and exclusion rules.
 */
fun Any.toJson(): String {
    return Toolbox.gson.toJson(this)
}

/**
 * A JSON null gives null even though T is declared non-null, and malformed JSON throws
 * JsonSyntaxException.
 */
fun <T> String.fromJson(objects: Class<T>): T = Toolbox.gson.fromJson(this, objects)

/**
 * The cast is unchecked; the elements are T because the type token names T as the element class.
 */
fun <T> String.fromJsonList(objects: Class<T>): List<T> {
    // The parameterized List<T> type makes Gson build T elements rather than generic maps.
    return Toolbox.gson.fromJson<Any>(this, TypeToken.getParameterized(MutableList::class.java, objects).type) as List<T>
}

/**
 * The receiver's toString() must be JSON. In a raw map, Gson reads numbers as Double.
 */
fun Any.toHashMap(): HashMap<String, Any> = Toolbox.gson.fromJson<Any>(this.toString(), HashMap::class.java) as HashMap<String, Any>
fun <T> HashMap<*, *>.toJson(objects: Class<T>): T {
    // Round-trips the map through a JSON tree to bind it to the given class.
    return Toolbox.gson.fromJson(Toolbox.gson.toJsonTree(this), objects)
}

/**
 * Parses the same way as the other toHashMap. T and K are only claimed by an unchecked cast, so
 * entries keep Gson's own types, such as Double for numbers.
 */
fun <T, K> Any.toHashMap(objects: T, objects2: K): HashMap<T, K> = Toolbox.gson.fromJson<Any>(this.toString(), HashMap::class.java) as HashMap<T, K>
