/*
 * Shows a swipe-to-refresh list of transactions fed by a view model shared with the hosting
 * activity. onViewCreated wires the refresh listener, marks the header text views selected and
 * attaches the RecyclerView to a single adapter. onActivityCreated then subscribes to the
 * transaction results and starts the first fetch, and each swipe starts another. LOADING, SUCCESS
 * and ERROR states decide the loading indicator, the swipe spinner and what the adapter holds.
 */
package com.ae.aesporttv.ui.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ae.aesporttv.base.BaseFragment
import com.ae.aesporttv.base.ClickableAdapter
import com.ae.aesporttv.base.domain.response.TransactionResponse
import com.ae.aesporttv.base.domain.utils.Status
import com.ae.aesporttv.base.extensions.appViewModel
import com.ae.aesporttv.databinding.FragmentProfilesTransactionBinding

class ProfilesTransactionFragment : BaseFragment<FragmentProfilesTransactionBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    companion object {

        fun newInstance(params: Bundle): ProfilesTransactionFragment {
            val fragment = ProfilesTransactionFragment()
            fragment.arguments = params
            return fragment
        }
    }

    // View model shared with the hosting activity
    private val profilesViewModel: ProfilesViewModel by appViewModel()

    /**
     * One adapter lives as long as the fragment instance; each successful result replaces its
     * whole contents rather than appending.
     */
    private val adapter = ProfilesTransactionAdapter()

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentProfilesTransactionBinding {
        return FragmentProfilesTransactionBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A swipe gesture calls onRefresh below, which asks the view model to fetch again.
        binding.swipe.setOnRefreshListener(this)

        binding.apply {
            tvPayerEmail.isSelected = true
            tvTransactionId.isSelected = true
            tvStatus.isSelected = true
            tvProvider.isSelected = true
            tvStartAt.isSelected = true

            rvTransaction.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The qualified reference is needed because inside binding.apply a bare adapter would
            // resolve to rvTransaction's own adapter property.
            rvTransaction.adapter = this@ProfilesTransactionFragment.adapter
        }

        adapter.listener = object : ClickableAdapter.BaseAdapterAction<TransactionResponse> {
            override fun click(position: Int, data: TransactionResponse, code: Int) {

            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The observer is tied to viewLifecycleOwner so it is dropped with the view; because the
        // view model outlives the fragment, the latest stored result is redelivered when
        // observation starts.
        profilesViewModel.resultTransactionResponse().observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.SUCCESS -> {
                    hideLoading()

                    // The spinner is only reset if a swipe started it; the first load relies on
                    // showLoading instead.
                    if (binding.swipe.isRefreshing)
                        binding.swipe.isRefreshing = false

                    // Null data becomes an empty list, so the adapter is cleared instead of
                    // keeping stale rows.
                    adapter.replaceAll(it.data ?: arrayListOf())
                }
                Status.ERROR -> {
                    hideLoading()

                    if (binding.swipe.isRefreshing)
                        binding.swipe.isRefreshing = false

                    // The code comes from the view model: 101 without network, 500 for an
                    // unsuccessful response, -500 when a successful response has no body.
                    resolveError(errorCode = it.code, errorMessage = it.message)
                }
                else -> {}
            }
        })

        // The fetch follows observer registration, and passing true posts LOADING first so the
        // indicator appears.
        profilesViewModel.getTransaction(true)
    }

    override fun onRefresh() {
        profilesViewModel.getTransaction(true)
    }
}
