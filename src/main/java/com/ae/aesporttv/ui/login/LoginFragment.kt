/*
 * Drives the sign-in screen, where email/password, Facebook and Google sign-in each end in a login
 * call on LoginViewModel. The returned tokens go into UserDataManager, and then
 * ProfilesViewModel.getProfiles is requested. A successful profile result fills the rest of
 * UserDataManager and finishes the host activity with RESULT_OK. Observers are registered in
 * onActivityCreated and click handlers in onViewCreated. External flows come back through
 * onActivityResult, which forwards every result to the Facebook callback manager and then
 * dispatches on request code 2 (sign-up) or 5 (Google).
 */
package com.ae.aesporttv.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BaseFragment
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.utils.Status
import com.ae.aesporttv.base.extensions.appViewModel
import com.ae.aesporttv.databinding.FragmentLoginBinding
import com.ae.aesporttv.ui.forgot.ForgotActivity
import com.ae.aesporttv.ui.profiles.ProfilesViewModel
import com.ae.aesporttv.ui.signup.SignUpActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import java.util.regex.Pattern
import org.json.JSONException

class LoginFragment : BaseFragment<FragmentLoginBinding>()
{
	// View models are scoped to the hosting activity
	private val loginViewModel: LoginViewModel by appViewModel()
	private val profilesViewModel: ProfilesViewModel by appViewModel()
	/**
	 * loginFb registers its callback here, and onActivityResult feeds every result to it, so the
	 * Facebook callback depends on that forwarding.
	 */
	private val callbackManager = CallbackManager.Factory.create()
	val VALID_EMAIL_ADDRESS_REGEX: Pattern = Pattern.compile( "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE )

	override fun inflateLayout( layoutInflater: LayoutInflater ): FragmentLoginBinding
	{
		return FragmentLoginBinding.inflate( layoutInflater )
	}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Any loading emission shows the spinner, and each result observer below hides it again.
        loginViewModel.resultLoading.observe(viewLifecycleOwner) {
            showLoading()
        }
        loginViewModel.resultError.observe(viewLifecycleOwner) {
            hideLoading()
            // A 400 and any unlisted code go through resolveError with a message, while a 401 only
            // shows a toast.
            when (it) {
                400 -> resolveError(it, "The user credentials were incorrect.")
                401 -> toast("Client authentication failed")
                else -> resolveError(it, "Login fail")
            }
        }
        loginViewModel.resultLogin.observe(viewLifecycleOwner) {
            hideLoading()
            // A null result overwrites both tokens with empty strings, and the profile request
            // still goes out.
            UserDataManager.accessToken = it?.accessToken ?: ""
            UserDataManager.refreshToken = it?.refreshToken ?: ""
            profilesViewModel.getProfiles()

        }
        loginViewModel.resultLoginSocialResponse().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    // The message carries the provider name passed to loginSocial, so any value
                    // other than "facebook" is recorded as Google.
                    if (it.message == "facebook") {
                        UserDataManager.isFaceBook = true
                    } else {
                        UserDataManager.isGoogle = true
                    }
                    UserDataManager.accessToken = it.data?.accessToken ?: ""
                    UserDataManager.refreshToken = it.data?.refreshToken ?: ""
                    profilesViewModel.getProfiles()
                }
                Status.ERROR -> {
                    hideLoading()
                    resolveError(it.code, it.message)
                }
            }
        }
        profilesViewModel.resultProfilesResponse().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    // When data is null nothing is stored and the activity stays open, though
                    // loading is already hidden.
                    it.data?.apply {
                        UserDataManager.currentUserId = id ?: -1
                        UserDataManager.currentUserName = name ?: ""
                        UserDataManager.currentUserEmail = email ?: ""
                        UserDataManager.currentUserAvatar = avatar ?: ""
                        UserDataManager.currentUserAvatar = avatar ?: ""
                        UserDataManager.isVip = isVip ?: false
                        UserDataManager.active = status ?: 0
                        // The screen closes only here, after a successful profile load, so a login
                        // whose profile request fails leaves the user on this screen.
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }
                }
                Status.ERROR -> {
                    hideLoading()
                    resolveError(it.code, it.message)
                }
            }
        }
    }

	override fun onViewCreated( view: View, savedInstanceState: Bundle? )
	{
		super.onViewCreated( view, savedInstanceState )

		// The ID token, email and profile are requested, but handleSignInResult reads only the
		// name, email and photo URL from the account.
		val gso = GoogleSignInOptions.Builder( GoogleSignInOptions.DEFAULT_SIGN_IN )
				.requestEmail()
				.requestProfile()
				.requestIdToken( "GOOGLE_CLIENT_ID_PLACEHOLDER.apps.googleusercontent.com" )
				.build()
		val mGoogleSignInClient = GoogleSignIn.getClient( requireActivity(), gso )
		binding.apply {
			btnLoginFacebook.setOnClickListener {
				loginFb()
			}
			btnLoginGoogle.setOnClickListener {
				val signInIntent = mGoogleSignInClient.signInIntent
				// Request code 5 selects the Google branch in onActivityResult.
				startActivityForResult( signInIntent, 5 )
			}
			tvLogin.setOnClickListener {
				val username = edtEmail.text.trim().toString()
				val password = edtPassword.text.trim().toString()
				if ( isRequiredFieldsValid( username, password ) )
					loginViewModel.login( username, password )
			}

			tvForgot.setOnClickListener {
                startActivity( Intent( it.context, ForgotActivity::class.java ) )
			}
			tvSignUp.setOnClickListener {
                // Request code 2 selects the sign-up branch, which logs in with the credentials
                // that SignUpActivity returns.
                startActivityForResult(Intent( it.context, SignUpActivity::class.java ), 2)
			}
		}
	}

	private fun isRequiredFieldsValid( userName: String, password: String ): Boolean
	{
        if (userName.trim().isEmpty()) {
			binding.apply {
				edtEmail.error = "Please enter your email"
				edtEmail.requestFocus()
			}
			return false
		}
		if ( !validate( userName ) )
		{
			binding.apply {
				edtEmail.error = "The email must be a valid email address."
				edtEmail.requestFocus()
			}
			return false
		}
		else if (password.trim().isEmpty()) {
			binding.apply {
				edtPassword.error = "Please enter your password"
				edtPassword.requestFocus()
			}
			return false
		} else if (password.trim().length < 6) {
			binding.apply {
				edtPassword.error = "The password must be at least 6 characters."
				edtPassword.requestFocus()
			}
			return false
		}
		return true
	}

	private fun validate( emailStr: String ): Boolean
	{
		// The ^ and $ anchors make find() require the whole string to match, not just a substring.
		val matcher = VALID_EMAIL_ADDRESS_REGEX.matcher( emailStr )
		return matcher.find()
	}

    override fun onActivityResult( requestCode: Int, resultCode: Int, intent: Intent? ) {
        super.onActivityResult( requestCode, resultCode, intent )
        // This runs before the request-code switch, so the Facebook SDK sees every result,
        // including those for codes 2 and 5.
        callbackManager.onActivityResult( requestCode, resultCode, intent )
        when ( requestCode ) {
            // Returned from sign-up with the new credentials
            2 -> {
                if ( resultCode == Activity.RESULT_OK ) {
                    // Missing extras become empty strings, which fail validation and show a field
                    // error instead of calling login.
                    val username = intent?.extras?.getString( "username", "" ) ?: ""
                    val password = intent?.extras?.getString( "password", "" ) ?: ""
                    if ( isRequiredFieldsValid( username, password ) )
                        loginViewModel.login( username, password )
                }
            }
            // Returned from Google sign-in
            5 -> {
                // A cancelled or failed Google sign-in comes back as a failed task, whose
                // ApiException handleSignInResult catches.
                val task = GoogleSignIn.getSignedInAccountFromIntent( intent )
                handleSignInResult( task )
            }
        }
	}

	private fun loginFb()
	{
		// A new callback is registered on every click before logInWithReadPermissions starts the
		// flow, whose result returns through onActivityResult.
		LoginManager.getInstance()
				.registerCallback( callbackManager, object : FacebookCallback<LoginResult>
				{
					override fun onSuccess( loginResult: LoginResult ) {
                        // Asks the Graph "me" request for id, name, email and a large picture in
                        // one call.
                        val parameters = Bundle()
                        parameters.putString(
                            "fields",
                            "id, name, email, picture.type(large)"
                        )
                        val accessToken = loginResult.accessToken
						val request = GraphRequest.newMeRequest( accessToken ) { _, response ->

							if ( response != null ) {
								// Graph errors are only logged, so the user gets no toast and the
								// login is not attempted.
								if ( response.error != null ) {
									Log.d( "ERROR FaceBook", response.error.toString() )
								} else {
									try {
										val json = response.jsonObject
										if ( json != null ) {

											val name = if ( json.has( "name" ) ) json.getString( "name" ) ?: "" else ""
											val email = if ( json.has( "email" ) ) json.getString( "email" ) ?: "" else ""
											// The image comes from picture.data.url when the
											// picture key is present. Otherwise it falls back to a
											// Graph picture URL built from the account id.
											val image = if ( json.has( "picture" ) ) json.getJSONObject( "picture" )
                                                    .getJSONObject( "data" )
                                                    .getString( "url" ) ?: "https://graph.facebook.com/${json.optString( "id" )}/picture"
											else "https://graph.facebook.com/${json.optString( "id" )}/picture"
											// The email can be empty when the response has no
											// email field, and it is still passed on.
											loginViewModel.loginSocial(email, name, image, "facebook")

										}
									} catch ( e: JSONException ) {
										e.printStackTrace()
									}
								}
							}
						}
						request.parameters = parameters
						// The response callback runs after onSuccess returns, so loginSocial is
						// called from that later callback.
						request.executeAsync()
					}

					override fun onCancel()
					{
						toast( "Please login to use the app" )
					}


					override fun onError( error: FacebookException )
					{
						Log.d( "123123123", error.toString() )
								toast( getString( R.string.error_server ) )
					}
				} )
		LoginManager.getInstance()
				.logInWithReadPermissions( this, mutableListOf( "public_profile", "email" ) )
	}

	private fun handleSignInResult( completedTask: Task<GoogleSignInAccount> ) {
		try {
			// getResult throws ApiException when sign-in failed. The catch below only logs the
			// status code.
			val account = completedTask.getResult( ApiException::class.java )
			// If the fragment is detached, the result is dropped without logging in.
			if ( context == null ) return
			val name = account?.displayName ?: ""
			// A missing photo sends an empty string rather than a fallback URL, unlike the
			// Facebook path.
			val image = if ( account?.photoUrl != null ) account?.photoUrl.toString() else ""
			val email = account?.email ?: ""
					loginViewModel.loginSocial( email ,name , image ,"google")
		} catch ( e: ApiException ) {

			Log.e( "123123123", "signInResult:failed code=" + e.statusCode )
		}

	}


	companion object
	{
		// Stores params as the fragment arguments, which makes them part of the fragment's saved
		// state.
		fun newInstance( params: Bundle ): LoginFragment
		{
			val fragment = LoginFragment()
			fragment.arguments = params
			return fragment
		}
	}

}
