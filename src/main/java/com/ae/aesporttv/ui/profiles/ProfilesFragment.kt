/*
 * Shows the signed-in user's profile and copies it into the process-wide UserDataManager. The
 * screen is driven by the result LiveData of the shared ProfilesViewModel. Loading shows a
 * spinner. Both error and success hide the spinner and end any swipe refresh. Success also writes
 * the profile fields to UserDataManager and to the text views. Loads start when the activity is
 * created and on pull-to-refresh, and both go through getProfiles.
 */
package com.ae.aesporttv.ui.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ae.aesporttv.base.BaseFragment
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.utils.Status
import com.ae.aesporttv.base.extensions.appViewModel
import com.ae.aesporttv.base.extensions.asDate
import com.ae.aesporttv.databinding.FragmentProfilesBinding


class ProfilesFragment : BaseFragment<FragmentProfilesBinding>(), SwipeRefreshLayout.OnRefreshListener {


    // Shared with the hosting activity, so the view model outlives this fragment
    private val profilesViewModel: ProfilesViewModel by appViewModel()


    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentProfilesBinding {
        return FragmentProfilesBinding.inflate(layoutInflater)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipe.setOnRefreshListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // results never reach a binding whose view is gone.
        profilesViewModel.resultProfilesResponse().observe(viewLifecycleOwner, Observer {
            when(it.status){
                Status.LOADING -> {
                    showLoading()
                }
                Status.ERROR -> {
                    hideLoading()
                    // Both end states must stop the swipe spinner, or a pull-to-refresh that has
                    // finished would keep spinning.
                    if (binding.swipe.isRefreshing){
                        binding.swipe.isRefreshing = false
                    }

                    resolveError(it.code, it.message)
                }
                Status.SUCCESS -> {
                    hideLoading()
                    if (binding.swipe.isRefreshing){
                        binding.swipe.isRefreshing = false
                    }

                    it.data?.let {profiles->
                        UserDataManager.currentUserId  = profiles.id ?: -1L
                        UserDataManager.currentUserName  = profiles.name ?: ""
                        UserDataManager.currentUserEmail  = profiles.email ?: ""
                        UserDataManager.currentUserAvatar  = profiles.avatar ?: ""
                        UserDataManager.isVip  = profiles.isVip ?: false
                        UserDataManager.active  = profiles.status ?: 0



                        binding.tvEmail.text = profiles.email ?: ""
                        binding.tvName.text = profiles.name ?: ""
                        binding.tvDate.text = (profiles.createdAt ?: "").asDate()
                        // A null status counts as 0, and only 0 reads InActive, so a status of 2
                        // shows Active.
                        binding.tvStatus.text = if ((profiles.status ?: 0) == 0) "InActive" else "Active"
                        // The text views are marked selected because TextView marquee scrolling
                        // only runs on selected views.
                        binding.tvEmail.isSelected = true
                        binding.tvName.isSelected = true
                        binding.tvDate.isSelected = true
                        binding.tvStatus.isSelected = true
                    }
                }
                else -> {}
            }
        })

        // Every activity creation reloads the profile, showing the loading state even when data is
        // already held.
        profilesViewModel.getProfiles(isLoading = true)

    }



    /**
     * Pull-to-refresh makes the same call as the first load, including isLoading = true.
     */
    override fun onRefresh() {
        profilesViewModel.getProfiles(isLoading = true)
    }


    companion object{
        /**
         * Creates new instance of this fragment
         */
        fun newInstance(params: Bundle): ProfilesFragment {
            val fragment = ProfilesFragment()
            fragment.arguments = params
            return fragment
        }
    }
}
