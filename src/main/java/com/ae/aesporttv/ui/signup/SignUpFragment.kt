/*
 * Collects name, email, password and confirmation, checks them locally, then asks the shared
 * SignUpViewModel to register and reacts to its result. A click on the sign-up button validates
 * the trimmed fields in a fixed order and stops at the first failure, putting an error and focus
 * on that field. Only when every check passes are the email and password stored and the request
 * sent. The observer set up in onActivityCreated shows loading, reports errors, or on success
 * returns the stored email and password to the calling activity and closes it.
 */
package com.ae.aesporttv.ui.signup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ae.aesporttv.base.BaseFragment
import com.ae.aesporttv.base.domain.utils.Status
import com.ae.aesporttv.base.extensions.appViewModel
import com.ae.aesporttv.databinding.FragmentSignUpBinding
import java.util.regex.Pattern

class SignUpFragment : BaseFragment<FragmentSignUpBinding>() {

    // View model is scoped to the hosting activity's ViewModelStore
    private val signUpViewModel: SignUpViewModel by appViewModel()

    /**
     * These hold the email and password of the last request sent, so the success branch can return
     * them; they stay empty until a submit passes validation.
     */
    private var userName: String = ""
    private var pass: String = ""

    override fun inflateLayout(layoutInflater: LayoutInflater) =
        FragmentSignUpBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with the view lifecycle stops updates when the view is destroyed, and LiveData
        // hands the latest value to the observer when it starts.
        signUpViewModel.resultSignUpResponse().observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.SUCCESS -> {
                    hideLoading()
                    toast(it?.message ?: "")
                    val intent = Intent()
                    // The caller receives the email under the key "username", plus the password,
                    // with RESULT_OK.
                    intent.putExtra("username", userName)
                    intent.putExtra("password", pass)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }
                Status.ERROR -> {
                    hideLoading()
                    resolveError(it.code, it.message)
                }
                else -> {

                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSignUp.setOnClickListener {
            var name = binding.edtName.text.toString().trim()
            var email = binding.edtEmail.text.toString().trim()
            var password = binding.edtPassword.text.toString().trim()
            var rePassword = binding.edtRePassword.text.toString().trim()
            if (isRequiredFieldsValid(name, email, password, rePassword)) {
                userName = email
                pass = password
                signUpViewModel.signUp(name, email, password)
            }
        }

        binding.tvLogin.setOnClickListener {
            activity?.finish()
        }
    }


    private fun isRequiredFieldsValid(
        name: String,
        email: String,
        password: String,
        rePassword: String
    ): Boolean {
        // Checks run in order and only the first failing field gets an error; for example, an
        // empty name with a bad email flags only the name.
        if (name.trim().isEmpty()) {
            binding.edtName.error = "Please enter your name"
            binding.edtName.requestFocus()
            return false
        } else if (email.trim().isEmpty()) {
            binding.edtEmail.error = "Please enter your email"
            binding.edtEmail.requestFocus()
            return false
        } else if (!validate(email)) {
            binding.edtEmail.error = "The email must be a valid email address."
            binding.edtEmail.requestFocus()
            return false
        } else if (password.trim().isEmpty()) {
            binding.edtPassword.error = "Please enter your password"
            binding.edtPassword.requestFocus()
            return false
        } else if (password.trim().length < 6) {
            binding.edtPassword.error = "The password must be at least 6 characters."
            binding.edtPassword.requestFocus()
            return false
        } else if (rePassword.trim().isEmpty()) {
            binding.edtRePassword.error = "Please enter your confirm password"
            binding.edtRePassword.requestFocus()
            return false
        } else if (rePassword.trim() != password.trim()) {
            binding.edtRePassword.error = "Mismatched"
            binding.edtRePassword.requestFocus()
            return false
        }
        return true
    }

    private fun validate(emailStr: String): Boolean {
        val matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(emailStr)
        return matcher.find()
    }

    val VALID_EMAIL_ADDRESS_REGEX: Pattern = Pattern.compile(
        "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
        Pattern.CASE_INSENSITIVE
    )

    companion object {
        fun newInstance(params: Bundle) = SignUpFragment().apply {
            arguments = params
        }
    }
}
