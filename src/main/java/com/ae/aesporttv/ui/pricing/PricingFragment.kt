/*
 * Shows a list of purchasable packages and keeps it in sync with login state and payments. The
 * pricing view model's response feeds the adapter. A swipe-to-refresh, a logout event or a
 * successful return from the login screen each call getPackages again, and the result comes back
 * through the same observer. A successful charge re-fetches profiles and shows a toast. Footer
 * links open fixed web pages in WebViewActivity.
 */
package com.ae.aesporttv.ui.pricing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ae.aesporttv.base.BaseFragment
import com.ae.aesporttv.base.ClickableAdapter
import com.ae.aesporttv.base.common.Const
import com.ae.aesporttv.base.domain.response.PackageResponse
import com.ae.aesporttv.base.domain.utils.Status
import com.ae.aesporttv.base.extensions.appViewModel
import com.ae.aesporttv.databinding.FragmentPricingBinding
import com.ae.aesporttv.ui.WebViewActivity
import com.ae.aesporttv.ui.home.HomeViewModel
import com.ae.aesporttv.ui.login.LoginActivity
import com.ae.aesporttv.ui.profiles.ProfilesViewModel

/**
 * Implements the refresh listener itself, so the swipe layout calls onRefresh on this fragment
 * once onViewCreated registers it.
 */
class PricingFragment : BaseFragment<FragmentPricingBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    // View models are scoped to the hosting activity so they are shared with it
    private val pricingViewModel: PricingViewModel by appViewModel()

    private val chargeViewModel: ChargeViewModel by appViewModel()

    private val homeViewModel: HomeViewModel by appViewModel()

    private val profilesViewModel: ProfilesViewModel by appViewModel()

    /**
     * Created with the fragment, not the view. It is attached to the RecyclerView in onViewCreated
     * and filled only by the pricing observer.
     */
    private val adapter: PackageAdapter = PackageAdapter()

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentPricingBinding =
        FragmentPricingBinding.inflate(layoutInflater)

    /**
     * All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     * getPackages runs only after the observers are attached, and it starts the first load each
     * time this callback runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pricingViewModel
            .resultPricingResponse()
            .observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Status.LOADING -> showLoading()
                    Status.SUCCESS -> {
                        hideLoading()
                        // The spinner is cleared only on SUCCESS or ERROR. LOADING leaves it
                        // running so a pull-to-refresh stays visible until the result arrives.
                        if (binding.swipe.isRefreshing) {
                            binding.swipe.isRefreshing = false
                        }
                        // Null data leaves the current list as it is. A response whose packages
                        // field is null clears the list, because it is replaced with an empty
                        // list.
                        resource.data?.let {
                            adapter.replaceAll(it.packages ?: arrayListOf())
                        }
                    }
                    Status.ERROR -> {
                        hideLoading()
                        if (binding.swipe.isRefreshing) {
                            binding.swipe.isRefreshing = false
                        }
                        resolveError(resource.code, resource.message)
                    }
                    else -> {}
                }
            }

        // Any emission reloads the packages and the emitted value is ignored, so the list matches
        // the logged-out state.
        homeViewModel.isLogoutSuccessListener()
            .observe(viewLifecycleOwner) {
                pricingViewModel.getPackages()
            }

        chargeViewModel
            .resultChargeResponse()
            .observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Status.LOADING -> showLoading()
                    Status.SUCCESS -> {
                        hideLoading()
                        // After a successful charge, profiles are re-fetched through the shared
                        // profiles view model before the toast appears.
                        profilesViewModel.getProfiles(false)
                        toast("Payment success")
                    }
                    Status.ERROR -> {
                        hideLoading()
                        resolveError(resource.code, resource.message)
                    }
                    else -> {}
                }
            }

        pricingViewModel.getPackages()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipe.setOnRefreshListener(this)

        // Vertical and not reversed, so packages appear top to bottom in adapter order.
        binding.rvListPackage.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvListPackage.adapter = adapter
        adapter.listener = object : ClickableAdapter.BaseAdapterAction<PackageResponse> {
            override fun click(position: Int, data: PackageResponse, code: Int) {
                // NOT_LOGIN from the adapter means the user must log in before buying.
                // LoginActivity is started with request code 3, and onActivityResult reloads the
                // packages for that code.
                if (code == PackageAdapter.NOT_LOGIN) {
                    startActivityForResult(Intent(binding.rvListPackage.context, LoginActivity::class.java), 3)
                    return
                }
                // Any code other than NOT_LOGIN opens the web packages page through ACTION_VIEW.
                // The clicked position and data are not used.
                val packageIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(Const.BASE_URL_WEB + "packages")
                )
                startActivity(packageIntent)
            }
        }

        // Every footer link follows the same pattern: start WebViewActivity with a "url" extra
        // made of BASE_URL_WEB plus a path. For example, "term" here and "refund-policy" below.
        binding.footer.tvTerms.setOnClickListener {
            val intent = Intent(it.context, WebViewActivity::class.java)
            intent.putExtra("url", Const.BASE_URL_WEB + "term")
            startActivity(intent)
        }
        binding.footer.tvRefundPolicy.setOnClickListener {
            val intent = Intent(it.context, WebViewActivity::class.java)
            intent.putExtra("url", Const.BASE_URL_WEB + "refund-policy")
            startActivity(intent)
        }
        binding.footer.tvAboutUs.setOnClickListener {
            val intent = Intent(it.context, WebViewActivity::class.java)
            intent.putExtra("url", Const.BASE_URL_WEB + "about-us")
            startActivity(intent)
        }
        binding.footer.tvContactUs.setOnClickListener {
            val intent = Intent(it.context, WebViewActivity::class.java)
            intent.putExtra("url", Const.BASE_URL_WEB + "contact-us")
            startActivity(intent)
        }
        binding.footer.tvDisclaimer.setOnClickListener {
            val intent = Intent(it.context, WebViewActivity::class.java)
            intent.putExtra("url", Const.BASE_URL_WEB + "disclaimer")
            startActivity(intent)
        }
        binding.footer.tvFAQ.setOnClickListener {
            val intent = Intent(it.context, WebViewActivity::class.java)
            intent.putExtra("url", Const.BASE_URL_WEB + "faq")
            startActivity(intent)
        }
        binding.footer.tvAdvertising.setOnClickListener {
            val intent = Intent(it.context, WebViewActivity::class.java)
            intent.putExtra("url", Const.BASE_URL_WEB + "advertising")
            startActivity(intent)
        }
    }

    /**
     * Only requests a reload. The pricing observer stops the spinner when SUCCESS or ERROR
     * arrives.
     */
    override fun onRefresh() {
        pricingViewModel.getPackages()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and RESULT_OK must match. A cancelled login, or a result for any
        // other request, leaves the list unchanged.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            pricingViewModel.getPackages()
        }
    }

    companion object {
        /**
         * Builds the fragment and attaches the given bundle as its arguments.
         */
        fun newInstance(params: Bundle) =
            PricingFragment().apply {
                arguments = params
            }
    }
}
