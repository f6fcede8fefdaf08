/*
 * Base fragment that inflates a ViewBinding supplied by the subclass, owns at most one progress
 * dialog, and reports errors as toasts. onDestroyView dismisses the dialog, so it never outlives
 * the fragment's view. Dialogs and toasts are skipped when no context is attached.
 */
package com.ae.aesporttv.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ae.aesporttv.R
import com.afollestad.materialdialogs.MaterialDialog

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView and kept afterwards, so late callbacks still find their views.
     */
    lateinit var binding: VB

    /**
     * True while the next result should replace a list, false when it should be appended.
     */
    var reloadData = false

    /**
     * Null until showLoading runs and again after hideLoading. showLoading checks isShowing
     * because a dialog that has closed may still be referenced here.
     */
    private var loadingDialog: MaterialDialog? = null

    abstract fun inflateLayout(layoutInflater: LayoutInflater): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflateLayout(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // hideLoading runs first, so a dialog still open when the view is destroyed is closed and
        // its reference dropped.
        hideLoading()
        super.onDestroyView()
    }

    /**
     * One progress dialog per fragment; a second call while it shows does nothing.
     */
    fun showLoading() {
        val context = context ?: return
        if (loadingDialog?.isShowing == true) return
        loadingDialog = MaterialDialog.Builder(context)
            .progress(true, 0)
            .canceledOnTouchOutside(false)
            .show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun toast(message: String) {
        val context = context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the error as a toast. Statuses 101, 401 and 500 get the same fixed text as
     * BaseViewModel.resolveError; any other status shows the message, or the generic server error
     * when there is none.
     */
    fun resolveError(errorCode: Int?, errorMessage: String?) {
        val message = when (errorCode) {
            101 -> "Không có kết nối mạng"
            401 -> "Hết phiên làm việc, vui lòng đăng nhập lại"
            500 -> "Không thể kết nối tới server."
            else -> errorMessage ?: context?.getString(R.string.error_server) ?: return
        }
        toast(message)
    }
}
