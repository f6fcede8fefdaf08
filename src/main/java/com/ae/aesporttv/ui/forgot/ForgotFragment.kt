/*
 * Collects an email address, checks it locally and only then hands it to the view model's forgot
 * call. The fragment watches the view model's result LiveData. LOADING shows the loading
 * indicator. SUCCESS hides it, toasts the message and closes the host activity a second later.
 * ERROR hides the indicator and passes the code and message to resolveError.
 */
package com.ae.aesporttv.ui.forgot

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.ae.aesporttv.base.BaseFragment
import com.ae.aesporttv.base.domain.utils.Status
import com.ae.aesporttv.base.extensions.appViewModel
import com.ae.aesporttv.base.extensions.setUnderLine
import com.ae.aesporttv.databinding.FragmentForgotBinding
import java.util.regex.Pattern

class ForgotFragment : BaseFragment<FragmentForgotBinding>() {
    // The view model is scoped to the hosting activity
    private val forgotViewModel: ForgotViewModel by appViewModel()

    companion object {
        // The bundle becomes the fragment's arguments.
        fun newInstance(params: Bundle): ForgotFragment {
            val f = ForgotFragment()
            f.arguments = params
            return f
        }
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentForgotBinding {
        return FragmentForgotBinding.inflate(layoutInflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the fragment's view is
        // destroyed.
        forgotViewModel.resultForgotResponse().observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    // A null message shows an empty toast rather than skipping it.
                    toast(it.message ?: "")
                    // The activity closes one second after the toast appears. If the fragment has
                    // detached by then, activity is null and nothing happens.
                    Handler().postDelayed(Runnable { activity?.finish() }, 1000)
                }

                Status.ERROR -> {
                    hideLoading()
                    resolveError(it.code, it.message)
                }

                else -> {
                    // do nothing
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvForgot.setOnClickListener {
            val userName = binding.edtEmail.text.trim().toString()
            // Invalid input never reaches the view model; the field shows an error instead.
            if (isRequiredFieldsValid(userName)) {
                forgotViewModel.forgot(userName)
            }
        }

        binding.tvLogin.setOnClickListener {
            activity?.finish()
        }
        binding.tvLogin.text = binding.tvLogin.text.setUnderLine(binding.tvLogin.context, "send me back")
    }

    /**
     * The empty check runs before the format check, so only the first failure is shown. Either
     * failure also moves focus back to the field.
     */
    private fun isRequiredFieldsValid(userName: String): Boolean {
        when {
            userName.trim().isEmpty() -> {
                binding.edtEmail.error = "Please enter your email"
                binding.edtEmail.requestFocus()
                return false
            }

            !validate(userName) -> {
                binding.edtEmail.error = "The email must be a valid email address."
                binding.edtEmail.requestFocus()
                return false
            }

            else -> return true
        }
    }

    val VALID_EMAIL_ADDRESS_REGEX =
            Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE)

    private fun validate(emailStr: String): Boolean {
        val matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(emailStr)
        // Because the pattern is anchored with ^ and $, find only succeeds when the whole string
        // matches.
        return matcher.find()
    }
}
