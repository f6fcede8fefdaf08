/*
 * Extensions that dismiss the soft keyboard from an activity or a fragment, and that set status
 * bar window flags. Each keyboard helper gets the InputMethodManager and asks it to hide input for
 * a window token.
 */
package com.ae.aesporttv.base.extensions

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.hideKeyboard() {
    val inputMethodManager: InputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val container = findViewById<View>(android.R.id.content)
    inputMethodManager.hideSoftInputFromWindow(container?.windowToken, 0)
}

fun Fragment.hideKeyboard(): Boolean {
    context?.let {
        val inputMethodManager: InputMethodManager =
            it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val container = activity?.findViewById<View>(android.R.id.content)
        // While attached to a context, this returns the manager's own result; a detached fragment
        // returns true without trying.
        return inputMethodManager.hideSoftInputFromWindow(container?.windowToken, 0)
    }
    return true
}

fun Fragment.hideKeyboardForce(): Boolean {
    if (context != null) {
        val inputMethodManager = activity?.getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the fragment's own root view token, not the activity content view, and returns true
        // whatever the hide call reports.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken,0)
    }
    return true
}

fun AppCompatActivity.setStatusBarColor() {
    if (isFinishing) {
        return
    } else {
        // The flags are added only on Lollipop and newer, and never to a finishing activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("Deprecation")
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
}
