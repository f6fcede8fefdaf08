/*
 * Runs the home screen: a banner pager of live matches, a row of tournaments, paged lists of hot
 * matches and of today's upcoming matches, and footer links that open web pages. Each list is
 * filled in two steps: a firstLoad or loadMore method calls the shared view model's getMatchHome,
 * and an observer registered in onActivityCreated receives the result and updates the list. The
 * inherited reloadData flag is shared by all three lists. A first load sets it to true and a
 * load-more sets it to false, and each observer then chooses between replacing and appending. The
 * banner advances itself through a Runnable posted on the pager's handler, which onStop cancels
 * and onResume, refresh and tab switches restart.
 */
package com.ae.aesporttv.ui.home

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BaseFragment
import com.ae.aesporttv.base.ClickableAdapter
import com.ae.aesporttv.base.common.Const
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.response.MatchHomeResponse
import com.ae.aesporttv.base.domain.response.Tournament
import com.ae.aesporttv.base.domain.utils.Status
import com.ae.aesporttv.base.extensions.appViewModel
import com.ae.aesporttv.base.extensions.gone
import com.ae.aesporttv.base.extensions.toJson
import com.ae.aesporttv.base.extensions.visble
import com.ae.aesporttv.databinding.FragmentHomeBinding
import com.ae.aesporttv.ui.HomeActivity
import com.ae.aesporttv.ui.WebViewActivity
import com.ae.aesporttv.ui.match.MatchActivity
import com.ae.aesporttv.widget.VectorSupportTextView
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import java.util.Calendar
import java.util.TimeZone

class HomeFragment : BaseFragment<FragmentHomeBinding>(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Builds the fragment with the given bundle as its arguments, so they are kept when the
         * system recreates it.
         */
        fun newInstance(params: Bundle): HomeFragment {
            val fragment = HomeFragment()
            fragment.arguments = params
            return fragment
        }

        /**
         * Delay in milliseconds between automatic banner page changes.
         */
        private const val CHANGE_BANNER_PERIOD: Long = 3000
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentHomeBinding =
        FragmentHomeBinding.inflate(layoutInflater)

    /**
     * Replaced by a new adapter on every live result, and read by the banner loop to learn the
     * page count; stays null until the first live result arrives.
     */
    private var mPagerBannerAdapter: FragmentStatePagerAdapter? = null

    // Shared with the hosting activity's view model store
    private val homeViewModel: HomeViewModel by appViewModel()

    /**
     * The adapters are fields, so they outlive the fragment's view and keep their items when the
     * view is rebuilt.
     */
    private val adapterTournament = TournamentAdapter()
    /**
     * Holds listTournament, the tournament list with the "All" entry in front, which is shown in
     * the bottom-sheet picker.
     */
    private val adapterTournamentDialog = TournamentDialogAdapter()
    /**
     * Kept so showDialog can refuse to open a second picker while one is showing.
     */
    private var dialogTournament: MaterialDialog? = null
    private val adapterHot = MatchAdapter()
    private val adapterMatchOfToday = MatchAdapter()
    private val adapterLive = MatchLiveAdapter()

    /**
     * Page counters start at 1 and are pre-incremented on a "more" click, so the first such click
     * asks for offset 2.
     */
    private var pageHot = 1
    private var pageMatchOfDay = 1
    private var pageLive = 1

    /**
     * Feeds only the picker dialog; the horizontal tournament row gets the server list without the
     * "All" entry.
     */
    private val listTournament = mutableListOf<Tournament>()

    /**
     * The value -1 equals the "All tournament" entry's id and is also the fallback for a null id;
     * it is sent as tournamentId with every live or match-of-day request.
     */
    private var tournamentMatchOfDayId: Int = -1
    private var tournamentLive = -1

    /**
     * Observers are bound to viewLifecycleOwner, so they are dropped when the view is destroyed
     * and added again when it is rebuilt.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Local "All" entry with id -1, put first so the picker always offers a way back to the
        // unfiltered list.
        val tournament = Tournament()
        tournament.id = -1
        tournament.name = "All tournament"
        tournament.image = "https://media.example/assets/icons/icon-cup.svg"
        listTournament.add(0, tournament)

        homeViewModel.resultModelHotResponse().observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    // Stops the pull-to-refresh spinner on any finished result, because onRefresh
                    // never clears it itself.
                    if (binding.swipe.isRefreshing) {
                        binding.swipe.isRefreshing = false
                    }
                    // The footer spinner is hidden before the data is applied, so it does not stay
                    // visible when a page comes back empty or null.
                    adapterHot.hideLoadMore()
                    adapterHot.setHot(true)
                    // Replace or append depends on the shared flag as it stands when the result
                    // arrives. For example, firstLoadHot sets it to true and the result replaces
                    // the list, while a later "more" click sets it to false and the next page is
                    // appended.
                    if (reloadData) {
                        it.data?.let { result ->
                            if (result.isNotEmpty()) {
                                binding.constraintHot.visble()
                                binding.rvHot.visble()
                            } else {
                                binding.constraintHot.gone()
                                binding.rvHot.gone()
                            }
                            adapterHot.replaceAll(result)
                        }
                    } else {
                        it.data?.let { result ->
                            adapterHot.addAll(result)
                        }
                    }
                }
                // Errors also end the spinner before resolveError, so a failed refresh does not
                // leave it turning.
                Status.ERROR -> {
                    hideLoading()
                    if (binding.swipe.isRefreshing) {
                        binding.swipe.isRefreshing = false
                    }
                    resolveError(it.code, it.message)
                }
            }
        })

        homeViewModel.resultModelMatchOfDayResponse().observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    if (binding.swipe.isRefreshing) {
                        binding.swipe.isRefreshing = false
                    }
                    adapterMatchOfToday.setHot(false)
                    if (reloadData) {
                        it.data?.let { result ->
                            if (result.isNotEmpty()) {
                                binding.constraintMatchOfDay.visble()
                                binding.rvMatchOfToday.visble()
                            } else {
                                binding.constraintMatchOfDay.gone()
                                binding.rvMatchOfToday.gone()
                            }
                            adapterMatchOfToday.replaceAll(result)
                        }
                    } else {
                        it.data?.let { result ->
                            adapterMatchOfToday.addAll(result)
                        }
                    }
                }
                Status.ERROR -> {
                    hideLoading()
                    if (binding.swipe.isRefreshing) {
                        binding.swipe.isRefreshing = false
                    }
                    resolveError(it.code, it.message)
                }
            }
        })

        // Live results go to the banner pager rather than to rvLive. An empty list hides the pager
        // and leaves the previous adapter in place.
        homeViewModel.resultModelLiveResponse().observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    if (binding.swipe.isRefreshing) {
                        binding.swipe.isRefreshing = false
                    }
                    adapterHot.setHot(false)
                    it.data?.let { result ->
                        if (result.isNotEmpty()) {
                            binding.viewPagerSlide.visble()
                            fillDataViewPager(result)
                        } else {
                            binding.viewPagerSlide.gone()
                        }
                    }
                }

                Status.ERROR -> {
                    hideLoading()
                    if (binding.swipe.isRefreshing) {
                        binding.swipe.isRefreshing = false
                    }
                    resolveError(it.code, it.message)
                }
            }
        })

        // Any status other than SUCCESS, including LOADING, is passed to resolveError.
        homeViewModel.resultTournamentResponse().observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { result ->
                        adapterTournament.replaceAll(result)
                        // The list can come again (a recreated view gets the kept one, then a new
                        // answer): it replaces the earlier one behind this view's "All" entry.
                        listTournament.retainAll { it === tournament }
                        result.forEach {
                            listTournament.add(it)
                        }
                        adapterTournamentDialog.replaceAll(listTournament)
                    }
                }
                else -> resolveError(it.code, it.message)
            }
        })

        // Switching to this screen's tab restarts the banner loop and reloads all three lists.
        homeViewModel.changeTabListener().observe(viewLifecycleOwner, Observer {
            // Runs the same sequence as onResume and onRefresh: restart the banner loop, then
            // reload the three lists from page 1.
            if (it == HomeActivity.TAB_HOME) {
                doChangeBanner()
                firstLoadLive()
                firstLoadHot()
                firstLoadMatchOfDay()
            }
        })

        // Requested once per activity creation; the answer reaches the tournament observer above.
        homeViewModel.getTournament()
    }

    private fun firstLoadHot() {
        // Set before the call so the observer replaces the list instead of appending to it;
        // clearing the adapter and resetting the page make the next "more" click ask for page 2.
        reloadData = true
        adapterHot.clear()
        pageHot = 1
        homeViewModel.getMatchHome(
            isHot = true,
            startTime = "",
            isLive = false,
            isUpComing = false,
            offset = pageHot,
        )
    }

    /**
     * Uses the page number already incremented by the click handler; the flag is set to false so
     * the observer appends.
     */
    private fun loadMoreHot(page: Int) {
        reloadData = false
        homeViewModel.getMatchHome(
            isHot = true,
            startTime = "",
            isLive = false,
            isUpComing = false,
            offset = page,
        )
    }

    /**
     * Clears adapterLive and sends the selected live tournament (-1 means all); the result is
     * shown in the banner pager.
     */
    private fun firstLoadLive() {
        reloadData = true
        adapterLive.clear()
        pageLive = 1
        homeViewModel.getMatchHome(
            isHot = false,
            startTime = "",
            isLive = true,
            isUpComing = false,
            offset = pageLive,
            tournamentId = tournamentLive,
        )
    }

    private fun loadMoreLive(page: Int) {
        reloadData = false
        homeViewModel.getMatchHome(
            isHot = false,
            startTime = "",
            isLive = true,
            isUpComing = false,
            offset = page,
            tournamentId = tournamentLive,
        )
    }

    /**
     * Asks for upcoming matches starting from today's date, built by getDate, filtered by the
     * tournament chosen in the picker.
     */
    private fun firstLoadMatchOfDay() {
        reloadData = true
        adapterMatchOfToday.clear()
        pageMatchOfDay = 1
        homeViewModel.getMatchHome(
            isHot = false,
            startTime = getDate(),
            isLive = false,
            isUpComing = true,
            offset = pageMatchOfDay,
            tournamentId = tournamentMatchOfDayId,
        )
    }

    private fun loadMoreMatchOfDay(page: Int) {
        reloadData = false
        homeViewModel.getMatchHome(
            isHot = false,
            startTime = getDate(),
            isLive = false,
            isUpComing = true,
            offset = page,
            tournamentId = tournamentMatchOfDayId,
        )
    }

    /**
     * Builds the date from the device clock in the default time zone. Calendar months are 0-based,
     * so 1 is added and the month is written without padding, while the day gets a leading zero:
     * month index 2 and day 5 become year-3-05.
     */
    private fun getDate(): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = System.currentTimeMillis()
        val year = cal.get(Calendar.YEAR)
        var month = cal.get(Calendar.MONTH)
        month += 1
        var dateOfMonth = cal.get(Calendar.DAY_OF_MONTH)
        return "$year-$month-${if (dateOfMonth < 10) "0$dateOfMonth" else dateOfMonth}"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            swipe.setOnRefreshListener(this@HomeFragment)

            // Shows the device's default time-zone id.
            tvTimeZone.text = TimeZone.getDefault().id

            rvHot.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rvHot.adapter = adapterHot
            // A row reporting MatchAdapter.CLICK_MORE asks for the next page; any other code opens
            // MatchActivity with the match id under "id".
            adapterHot.listener = object : ClickableAdapter.BaseAdapterAction<MatchHomeResponse> {
                override fun click(position: Int, data: MatchHomeResponse, code: Int) {
                    if (code == MatchAdapter.CLICK_MORE) {
                        loadMoreHot(++pageHot)
                    } else {
                        val intent = Intent(requireActivity(), MatchActivity::class.java)
                        intent.putExtra("id", data.id)
                        startActivity(intent)
                    }
                }
            }

            rvMatchOfToday.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rvMatchOfToday.adapter = adapterMatchOfToday
            adapterMatchOfToday.listener = object :
                ClickableAdapter.BaseAdapterAction<MatchHomeResponse> {
                override fun click(position: Int, data: MatchHomeResponse, code: Int) {
                    if (code == MatchAdapter.CLICK_MORE) {
                        loadMoreMatchOfDay(++pageMatchOfDay)
                    } else {
                        val intent = Intent(requireActivity(), MatchActivity::class.java)
                        intent.putExtra("id", data.id)
                        startActivity(intent)
                    }
                }
            }

            rvTournament.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rvTournament.adapter = adapterTournament
            adapterTournament.listener = object : ClickableAdapter.BaseAdapterAction<Tournament> {
                override fun click(position: Int, data: Tournament, code: Int) {
                    // Only forwards the choice to the view model, with a null id sent as -1.
                    homeViewModel.onClickTournament(data.id ?: -1)
                }
            }

            rvLive.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rvLive.adapter = adapterLive
            adapterLive.listener = object : ClickableAdapter.BaseAdapterAction<MatchHomeResponse> {
                override fun click(position: Int, data: MatchHomeResponse, code: Int) {
                    if (code == MatchLiveAdapter.CLICK_MORE) {
                        loadMoreLive(++pageLive)
                    } else {
                        val intent = Intent(requireActivity(), MatchActivity::class.java)
                        intent.putExtra("id", data.id)
                        startActivity(intent)
                    }
                }
            }

            // The picker opens only after a tournament result has filled the dialog adapter;
            // before that the user sees a toast.
            constraintTournamentMatchOfDay.setOnClickListener {
                if (adapterTournamentDialog.itemCount > 0)
                    showDialog(
                        ivTournamentMatchOfDay,
                        tvTournamentMatchOfDay
                    )
                else toast("Please wait a second")
            }
            // The third argument routes the picked tournament to the live filter instead of the
            // match-of-day filter.
            constraintTournamentLive.setOnClickListener {
                if (adapterTournamentDialog.itemCount > 0)
                    showDialog(
                        ivTournamentLive,
                        tvTournamentLive,
                        true
                    )
                else toast("Please wait a second")
            }

            // Banner height follows the screen width at a fixed aspect ratio
            val heightBaner = UserDataManager.displayWidth / 2.34375
            // The height is truncated to whole pixels; a display width of 1080 gives 1080 /
            // 2.34375 = 460.8, so 460.
            viewPagerSlide.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    heightBaner.toInt()
                )

            // Each footer link opens WebViewActivity with "url" set to Const.BASE_URL_WEB followed
            // by the page's path.
            footer.apply {
                tvTerms.setOnClickListener {
                    val intent = Intent(it.context, WebViewActivity::class.java)
                    intent.putExtra("url", Const.BASE_URL_WEB + "term")
                    startActivity(intent)
                }
                tvRefundPolicy.setOnClickListener {
                    val intent = Intent(it.context, WebViewActivity::class.java)
                    intent.putExtra("url", Const.BASE_URL_WEB + "refund-policy")
                    startActivity(intent)
                }
                tvAboutUs.setOnClickListener {
                    val intent = Intent(it.context, WebViewActivity::class.java)
                    intent.putExtra("url", Const.BASE_URL_WEB + "about-us")
                    startActivity(intent)
                }
                tvContactUs.setOnClickListener {
                    val intent = Intent(it.context, WebViewActivity::class.java)
                    intent.putExtra("url", Const.BASE_URL_WEB + "contact-us")
                    startActivity(intent)
                }
                tvDisclaimer.setOnClickListener {
                    val intent = Intent(it.context, WebViewActivity::class.java)
                    intent.putExtra("url", Const.BASE_URL_WEB + "disclaimer")
                    startActivity(intent)
                }
                tvFAQ.setOnClickListener {
                    val intent = Intent(it.context, WebViewActivity::class.java)
                    intent.putExtra("url", Const.BASE_URL_WEB + "faq")
                    startActivity(intent)
                }
                tvAdvertising.setOnClickListener {
                    val intent = Intent(it.context, WebViewActivity::class.java)
                    intent.putExtra("url", Const.BASE_URL_WEB + "advertising")
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * The same dialog adapter is used for both pickers. Its listener is replaced each time, so a
     * pick updates whichever label, icon and filter this call was given.
     */
    private fun showDialog(
        ivTournament: ImageView,
        tvTournament: VectorSupportTextView,
        isLive: Boolean = false
    ) {
        // Tapping again while the picker is open does nothing, so two dialogs cannot stack.
        if (dialogTournament != null && dialogTournament!!.isShowing) {
            return
        }

        // A fresh dialog is built on each open; autoDismiss and canceledOnTouchOutside let it
        // close from outside touches as well as from a pick.
        dialogTournament = MaterialDialog.Builder(requireContext()).apply {
            customView(R.layout.dialog_tournament, false)
            autoDismiss(true)
            canceledOnTouchOutside(true)
        }.build()

        dialogTournament?.run {
            (findViewById(R.id.rvTournament) as RecyclerView).apply {
                adapter = adapterTournamentDialog
                layoutManager = LinearLayoutManager(this@HomeFragment.context, RecyclerView.VERTICAL, false)
                adapterTournamentDialog.listener = object :
                    ClickableAdapter.BaseAdapterAction<Tournament> {
                    // A pick updates the chosen label and icon, stores the id (null becomes -1,
                    // the same as "All"), reloads that list from page 1 and closes the dialog.
                    override fun click(position: Int, data: Tournament, code: Int) {
                        tvTournament.text = data.name
                        Glide.with(requireContext()).load(data.image).into(ivTournament)
                        if (isLive) {
                            tournamentLive = data.id ?: -1
                            firstLoadLive()
                        } else {
                            tournamentMatchOfDayId = data.id ?: -1
                            firstLoadMatchOfDay()
                        }
                        this@run.dismiss()
                    }
                }
            }
            // Styles the window as a full-width bottom sheet with a transparent background and the
            // BottomDialog animation.
            window?.let {
                it.attributes.windowAnimations = R.style.BottomDialog
                it.setGravity(Gravity.BOTTOM)
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            show()
        }
    }

    /**
     * A pull-to-refresh reloads every list and restarts the banner timer; the spinner is stopped
     * by the observers when results arrive.
     */
    override fun onRefresh() {
        doChangeBanner()
        firstLoadLive()
        firstLoadHot()
        firstLoadMatchOfDay()
    }

    /**
     * Reloads on every resume, so returning from a match or web page shows fresh data and restarts
     * the banner loop that onStop cancelled.
     */
    override fun onResume() {
        super.onResume()
        doChangeBanner()
        firstLoadLive()
        firstLoadHot()
        firstLoadMatchOfDay()
    }

    override fun onStop() {
        super.onStop()
        // Cancels the pending banner step so the loop does not keep running while the fragment is
        // not visible.
        binding.viewPagerSlide.handler?.removeCallbacks(changePage)
    }

    /**
     * Advances one page and wraps at the end. With 3 pages, page 2 goes to (2+1) % 3 = 0, and that
     * jump back is made without animation. With no adapter the count falls back to 1, so the page
     * stays at 0.
     */
    private val changePage = Runnable {
        val currentItem = binding.viewPagerSlide.currentItem
        val nextPage = (currentItem + 1) % (mPagerBannerAdapter?.count ?: 1)
        binding.viewPagerSlide.setCurrentItem(nextPage, nextPage != 0)
        // Each step schedules the next one, which makes this a loop that runs until the callback
        // is removed.
        doChangeBanner()
    }

    /**
     * Nothing is scheduled for one banner or fewer, or when the pager has no handler (it is not
     * attached). Removing first keeps at most one pending step, however often this is called.
     */
    private fun doChangeBanner() {
        mPagerBannerAdapter?.run {
            if (count > 1) {
                binding.viewPagerSlide.handler?.run {
                    removeCallbacks(changePage)
                    postDelayed(changePage, CHANGE_BANNER_PERIOD)
                }
            }
        }
    }

    /**
     * Read lazily by the pager adapter, so reassigning it changes what getItem and getCount
     * return.
     */
    private var listPage = listOf<MatchHomeResponse>()
    private fun fillDataViewPager(listData: List<MatchHomeResponse>) {
        listPage = listData
        // The old adapter is told the list changed before it is replaced, so the pager does not
        // see a count that no longer matches listPage.
        mPagerBannerAdapter?.notifyDataSetChanged()
        mPagerBannerAdapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return BannerFragment.newInstance(Bundle().apply {
                    putString("json", listPage[position].toJson())
                })
            }

            override fun getCount(): Int = listPage.size

            // POSITION_NONE makes the pager drop and rebuild every page on a data change instead
            // of keeping stale banners.
            override fun getItemPosition(objectItem: Any): Int {
                return PagerAdapter.POSITION_NONE
            }
        }
        binding.viewPagerSlide.apply {
            // Keeps every banner page alive off-screen, so auto-scrolling does not recreate
            // fragments.
            offscreenPageLimit = listPage.size
            adapter = mPagerBannerAdapter
            // Posted so the timer starts after the new adapter is attached and the pager has a
            // handler.
            post { doChangeBanner() }
        }
    }
}
