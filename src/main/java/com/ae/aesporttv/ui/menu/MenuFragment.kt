/*
 * Menu screen that opens the profiles screen, logs the user out and keeps the cached user fields
 * in UserDataManager in step with profile fetches. Logout signs out of Facebook or Google as
 * UserDataManager's flags say, clears the stored user info, then drives the shared HomeViewModel
 * to switch tab and signal logout. Once the activity exists, the fragment observes profile results
 * and tab changes, and fetches profiles once if an access token is present.
 */
package com.ae.aesporttv.ui.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ae.aesporttv.base.BaseFragment
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.utils.Status
import com.ae.aesporttv.base.extensions.appViewModel
import com.ae.aesporttv.databinding.FragmentMenuBinding
import com.ae.aesporttv.ui.HomeActivity
import com.ae.aesporttv.ui.home.HomeViewModel
import com.ae.aesporttv.ui.profiles.ProfilesActivity
import com.ae.aesporttv.ui.profiles.ProfilesViewModel
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class MenuFragment : BaseFragment<FragmentMenuBinding>() {

    companion object {
        /**
         * The Bundle becomes the fragment's arguments, so the framework restores it when it
         * recreates the fragment.
         */
        fun newInstance(params: Bundle): MenuFragment {
            val fragment = MenuFragment()
            fragment.arguments = params
            return fragment
        }
    }

    // View models are scoped to the hosting activity so they are shared with it
    private val homeViewModel: HomeViewModel by appViewModel()

    private val profilesViewModel: ProfilesViewModel by appViewModel()

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentMenuBinding {
        return FragmentMenuBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tvVersion.text = "Version: 1.0.4"
            tvProfiles.setOnClickListener {
                it.context.let { context ->
                    Intent(context, ProfilesActivity::class.java).apply {
                        startActivity(this)
                    }
                }
            }
            tvLogout.setOnClickListener {
                // Facebook is checked first; if neither flag is set, no provider sign-out runs,
                // but local user info is still deleted below.
                if (UserDataManager.isFaceBook) {
                    LoginManager.getInstance().logOut()
                } else if (UserDataManager.isGoogle) {
                    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build()
                    val mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
                    mGoogleSignInClient.signOut().addOnCanceledListener {}
                }

                // This runs on every logout path, after any provider sign-out call has been
                // started.
                UserDataManager.deleteUserInfo()

                // Switches to the home tab before the logout is signalled.
                homeViewModel.onClickChangeTab(HomeActivity.TAB_HOME)
                homeViewModel.onClickLogout()
                toast("Logout Success")
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val resProfiles = profilesViewModel.resultProfilesResponse()
        // The observer is tied to the view lifecycle. Only SUCCESS is handled; any other status
        // leaves the loading state and stored user data untouched.
        resProfiles.observe(viewLifecycleOwner) { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    hideLoading()
                    binding.apply {
                        // A null payload skips the update. Missing fields fall back to defaults:
                        // id to -1, strings to empty, status to 0. isVip becomes true only when
                        // the response holds exactly true, so null gives false.
                        res.data?.let {
                            UserDataManager.currentUserId = it.id ?: -1
                            UserDataManager.currentUserName = it.name ?: ""
                            UserDataManager.currentUserEmail = it.email ?: ""
                            UserDataManager.currentUserAvatar = it.avatar ?: ""
                            UserDataManager.currentUserAvatar = it.avatar ?: ""
                            UserDataManager.isVip = it.isVip == true
                            UserDataManager.active = it.status ?: 0
                        }
                    }
                }
                else -> {
                }
            }
        }
        homeViewModel.changeTabListener().observe(viewLifecycleOwner) {
            // Profiles are refetched each time the menu tab is selected, but only while an access
            // token exists.
            if (it == HomeActivity.TAB_MENU) {
                if (UserDataManager.accessToken.isNotEmpty()) {
                    profilesViewModel.getProfiles(isLoading = false)
                }
            }
        }
        try {
            // This fetch runs when the fragment starts, so user data loads before the menu tab is
            // ever selected.
            if (UserDataManager.accessToken.isNotEmpty()) {
                profilesViewModel.getProfiles(isLoading = false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
