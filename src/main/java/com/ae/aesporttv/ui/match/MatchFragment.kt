/*
 * Shows one match's screen: a stream player with link choices, the two teams, and three paged
 * lists of live matches and each team's upcoming matches. Loading starts in onResume and
 * onRefresh, which request the match detail and the live list. Each detail success that carries
 * data fills the header, gates playback, and then reloads both team lists from the team ids it
 * stored. Playback is gated by login and VIP state: a countdown overlay before the match starts,
 * and delayed login or upgrade overlays that release the player, with daily counters in
 * UserDataManager deciding whether an overlay appears at once. Player callbacks write those
 * counters back, and releasePlayer saves the position that the next preparePlayer seeks to.
 */
package com.ae.aesporttv.ui.match

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BaseFragment
import com.ae.aesporttv.base.ClickableAdapter
import com.ae.aesporttv.base.common.Const
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.response.LinkData
import com.ae.aesporttv.base.domain.response.MatchHomeResponse
import com.ae.aesporttv.base.domain.utils.Status
import com.ae.aesporttv.base.extensions.MediaPlayer
import com.ae.aesporttv.base.extensions.Toolbox
import com.ae.aesporttv.base.extensions.appViewModel
import com.ae.aesporttv.base.extensions.asDateShort
import com.ae.aesporttv.base.extensions.asDateToTimestamp
import com.ae.aesporttv.base.extensions.asHtml
import com.ae.aesporttv.base.extensions.asTime
import com.ae.aesporttv.base.extensions.gone
import com.ae.aesporttv.base.extensions.preparePlayer
import com.ae.aesporttv.base.extensions.setSource
import com.ae.aesporttv.base.extensions.visble
import com.ae.aesporttv.databinding.FragmentMatchBinding
import com.ae.aesporttv.ui.WebViewActivity
import com.ae.aesporttv.ui.home.HomeViewModel
import com.ae.aesporttv.ui.home.MatchAdapter
import com.ae.aesporttv.ui.live.LinkDataAdapter
import com.ae.aesporttv.ui.login.LoginActivity
import com.ae.aesporttv.ui.pricing.PackageActivity
import com.ae.aesporttv.widget.ItemOffsetDecoration
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Acts as its own refresh listener and player listener, so swipe-to-refresh and the player's state
 * and isPlaying changes all arrive in this class.
 */
@Suppress("DEPRECATION")
class MatchFragment : BaseFragment<FragmentMatchBinding>(), SwipeRefreshLayout.OnRefreshListener, Player.Listener {

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentMatchBinding {
        return FragmentMatchBinding.inflate(layoutInflater)
    }

    /**
     * Comes from the "id" argument and is replaced when a different live match is tapped, so every
     * later detail request and countdown refetch uses the match currently shown.
     */
    internal var matchId = 0

    // View models are scoped to the hosting activity
    internal val matchViewModel: MatchViewModel by appViewModel()
    private val homeViewModel: HomeViewModel by appViewModel()

    /**
     * One adapter per list; each list's page counter below counts pages already requested for that
     * adapter.
     */
    private var adapterLink = LinkDataAdapter()
    private val adapterLive = MatchAdapter()
    private val adapterTeamHome = MatchAdapter()
    private val adapterTeamAway = MatchAdapter()

    private var pageLive: Int = 1

    private var pageTeamHome: Int = 1
    private var pageTeamAway: Int = 1

    /**
     * Filled from each detail response and read by the home and away load helpers, so the team
     * lists always follow the match last loaded; a missing team id becomes 0.
     */
    private var teamHomeId = 0
    private var teamAwayId = 0

    private var dialogQuality: MaterialDialog? = null

    private lateinit var ivPlay: ImageView
    private lateinit var ivFullScreen: ImageView

    /**
     * The latest detail payload; startTimer reads its start time and the tvLogin click reads its
     * isPlaying flag, and both do nothing until the first detail arrives.
     */
    private var matchDetail: MatchHomeResponse? = null

    private var countDownTimer: CountDownTimer? = null

    /**
     * Written by releasePlayer and read by preparePlayer's seek, so a rebuilt player continues
     * from where the released one stopped.
     */
    private var playbackPosition = 0L
    private var isPlaying = false
    private var playWhenReady = true

    /**
     * Reset to 0 whenever the detail has links; the daily limits themselves live in
     * UserDataManager, not here.
     */
    private var countShowPopupLogin = 0
    private var countShowPopupUpgrade = 0

    /**
     * Separate handlers let each removeCallbacks or removeCallbacksAndMessages(null) cancel only
     * its own kind of pending work. Each is bound to the looper of the thread that constructs the
     * fragment.
     */
    private val handler = Handler()
    private val handlerLogin = Handler()
    private val handlerUpgrade = Handler()
    private val handlerPlayer = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for an absent key, and a missing bundle also gives 0.
        matchId = arguments?.getInt("id") ?: 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered against the activity here and unregistered in onDestroy; the receiver
        // forwards full-screen requests to the view model.
        requireActivity().registerReceiver(fullscreenBroadcast, IntentFilter("ACTION_FULL_SCREEN"))

        // Detail observer. On success it stores the match, resets the daily counters when needed,
        // chooses which overlay or player to show, and fills the header and team sections.
        matchViewModel.resultModelMatchDetailResponse().observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    if (binding.swipe.isRefreshing) {
                        binding.swipe.isRefreshing = false
                    }
                    it.data?.let { data ->
                        matchDetail = data

                        // Non-VIP counters reset when the stored day differs from today. For
                        // example, a timeLogPlaying written yesterday clears both counts, so
                        // today's first play again gets the delayed overlay instead of an
                        // immediate one. VIP users always have the counters cleared.
                        if (!UserDataManager.isVip) {
                            val today = Toolbox.displayDateFormat.format(Date(System.currentTimeMillis()))
                            if (today != UserDataManager.timeLogPlaying) {
                                UserDataManager.countLoginPlaying = 0
                                UserDataManager.countUpgradePlaying = 0
                                UserDataManager.timeLogPlaying = ""
                            }
                        } else {
                            UserDataManager.countLoginPlaying = 0
                            UserDataManager.countUpgradePlaying = 0
                            UserDataManager.timeLogPlaying = ""
                        }

                        // With stream links present, the first link is selected and its url is
                        // used; a missing url becomes an empty string.
                        if (!data.linkVip?.linkData.isNullOrEmpty()) {
                            adapterLink.replaceAll(data.linkVip?.linkData ?: arrayListOf())

                            if (!data.linkVip?.linkData.isNullOrEmpty()) {
                                adapterLink.selectedPosition = 0
                            }

                            val url = data.linkVip?.linkData?.firstOrNull()?.url ?: ""
                            countShowPopupLogin = 0
                            countShowPopupUpgrade = 0

                            // Same day check as above, but here the stored day is kept, so only
                            // the counts are zeroed.
                            val today = Toolbox.displayDateFormat.format(Date(System.currentTimeMillis()))
                            if (today != UserDataManager.timeLogPlaying) {
                                UserDataManager.countLoginPlaying = 0
                                UserDataManager.countUpgradePlaying = 0
                            }

                            // Guest path. Before kickoff, the countdown is shown. During the
                            // match, a guest who already reached the ready state today
                            // (countLoginPlaying is 1) gets the login overlay at once with no
                            // player. Otherwise the stream plays and the login overlay follows
                            // after two minutes.
                            if (UserDataManager.accessToken.isEmpty()) {
                                if (!data.isPlaying) {
                                    showCountDownLogin()
                                } else {
                                    if (UserDataManager.countLoginPlaying == 1) {
                                        showLogin(true)
                                    } else {
                                        showLogin()
                                        preparePlayer(url, true)
                                    }
                                }
                            } else {
                                // VIP path. Before kickoff, the countdown is shown. During the
                                // match, any pending login or upgrade overlay is cancelled and the
                                // stream plays with no limit.
                                if (UserDataManager.isVip) {
                                    if (!data.isPlaying) {
                                        showCountDownLogin()
                                    } else {
                                        handlerLogin.removeCallbacks(runnableShowLogin)
                                        handlerUpgrade.removeCallbacks(runnableShowUpgrade)
                                        preparePlayer(url, true)
                                    }
                                } else {
                                    // Logged-in non-VIP path. The login overlay is hidden and its
                                    // pending gate cancelled. The upgrade overlay then comes
                                    // immediately when countUpgradePlaying is 1, or after three
                                    // minutes of playback otherwise.
                                    binding.frameLogin.gone()
                                    handlerLogin.removeCallbacks(runnableShowLogin)
                                    if (UserDataManager.countUpgradePlaying == 1) {
                                        showUpgrade(true)
                                    } else {
                                        showUpgrade()
                                        preparePlayer(url, true)
                                    }
                                }
                            }
                        } else {
                            // Link Vip is empty
                            if (UserDataManager.accessToken.isEmpty()) {
                                if (!data.isPlaying) {
                                    showCountDownLogin()
                                } else {
                                    if (UserDataManager.countLoginPlaying == 1) {
                                        showLogin(true)
                                    } else {
                                        showLogin()
                                    }
                                }
                            } else {
                                if (UserDataManager.isVip) {
                                    if (!data.isPlaying) {
                                        showCountDownLogin()
                                    } else {
                                        handlerLogin.removeCallbacks(runnableShowLogin)
                                        handlerUpgrade.removeCallbacks(runnableShowUpgrade)
                                    }
                                } else {
                                    binding.frameLogin.gone()
                                    handlerLogin.removeCallbacks(runnableShowLogin)
                                    if (UserDataManager.countUpgradePlaying == 1) {
                                        showUpgrade(true)
                                    } else {
                                        showUpgrade()
                                    }
                                }
                            }
                        }

                        // Missing team names become empty strings, so the title still reads " vs "
                        // with whatever names exist.
                        binding.tvTitle.text = (data.homeTeam?.data?.name ?: "") + " vs " + (data.awayTeam?.data?.name
                                ?: "")
                        binding.tvTime.text = data.startTime?.asTime()
                        binding.tvDate.text = data.startTime?.asDateShort()

                        // Team id, logo and name come from the nested team data. isSelected is set
                        // on the text views, which TextView needs for marquee scrolling when the
                        // layout enables it.
                        data.homeTeam?.data?.let { team ->
                            teamHomeId = team.id ?: 0
                            binding.tvHomeUpcomingMatch.text = "${team.name ?: ""} upcoming Match"
                            binding.tvHomeUpcomingMatch.isSelected = true

                            binding.tvHomeName.isSelected = true
                            binding.tvHomeFormation.isSelected = true
                            binding.tvHomeStadium.isSelected = true
                            Glide.with(binding.ivHomeLogo.context).load(team.image).into(binding.ivHomeLogo)
                            binding.tvHomeName.text = (team.name ?: "").asHtml()
                        }

                        data.awayTeam?.data?.let { team ->
                            teamAwayId = team.id ?: 0
                            binding.tvAwayUpcomingMatch.text = "${team.name ?: ""} upcoming Match"
                            binding.tvAwayUpcomingMatch.isSelected = true

                            binding.tvAwayName.isSelected = true
                            binding.tvAwayFormation.isSelected = true
                            binding.tvAwayStadium.isSelected = true
                            Glide.with(binding.ivAwayLogo.context).load(team.image).into(binding.ivAwayLogo)
                            binding.tvAwayName.text = (team.name ?: "").asHtml()
                        }

                        // Every detail success restarts both team lists at page 1 for the ids just
                        // stored.
                        firstLoadHome()
                        firstLoadAway()
                    }
                }
                Status.ERROR -> {
                    hideLoading()
                    resolveError(it.code, it.message)
                }
            }
        })

        // Home team list observer. Fewer than 10 items hides the load-more footer. For example, a
        // page of 7 ends paging, while exactly 10 keeps the footer, and a following empty page
        // then hides it. reloadData, written last by whichever load helper ran most recently,
        // picks between replace and append. A first page that is empty hides the whole section.
        matchViewModel.resultModelMatchTeamHomeResponse().observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    if (binding.swipe.isRefreshing) {
                        binding.swipe.isRefreshing = false
                    }
                    it.data?.let { data ->
                        if (data.size < 10) {
                            adapterTeamHome.hideLoadMore()
                        } else {
                            adapterTeamHome.showLoadMore()
                        }
                        if (reloadData) {
                            if (data.isNotEmpty())
                            {
                                binding.constraintTeamHome.visble()
                                binding.rvHomeUpcoming.visble()
                            }
                            else
                            {
                                binding.constraintTeamHome.gone()
                                binding.rvHomeUpcoming.gone()
                            }
                            adapterTeamHome.replaceAll(data)
                        } else {
                            adapterTeamHome.addAll(data)
                        }
                    }
                }
                Status.ERROR -> {
                    hideLoading()
                    resolveError(it.code, it.message)
                }
            }
        })

        // Away team list, handled exactly like the home list but with its own adapter and views.
        matchViewModel.resultModelMatchTeamAwayResponse().observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()

                    if (binding.swipe.isRefreshing) {
                        binding.swipe.isRefreshing = false
                    }
                    it.data?.let { data ->
                        if (data.size < 10) {
                            adapterTeamAway.hideLoadMore()
                        } else {
                            adapterTeamAway.showLoadMore()
                        }
                        if (reloadData) {
                            if (data.isNotEmpty())
                            {
                                binding.constraintTeamAway.visble()
                                binding.rvAwayUpcoming.visble()
                            }
                            else
                            {
                                binding.constraintTeamAway.gone()
                                binding.rvAwayUpcoming.gone()
                            }
                            adapterTeamAway.replaceAll(data)
                        } else {
                            adapterTeamAway.addAll(data)
                        }
                    }
                }
                Status.ERROR -> {
                    hideLoading()
                    resolveError(it.code, it.message)
                }
            }
        })


        // Live list observer from the shared home view model, with the same size-10 footer rule
        // and replace-or-append choice. Unlike the team observers, an error here also stops the
        // refresh spinner.
        homeViewModel.resultModelLiveResponse().observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    if (binding.swipe.isRefreshing) {
                        binding.swipe.isRefreshing = false
                    }

                    it.data?.let { data ->
                        if (data.size < 10) {
                            adapterLive.hideLoadMore()
                        } else {
                            adapterLive.showLoadMore()
                        }
                    }

                    if (reloadData) {
                        it.data?.let { data ->
                            if (data.isNotEmpty())
                            {
                                binding.constraintLive.visble()
                                binding.rvLive.visble()
                            }
                            else
                            {
                                binding.constraintLive.gone()
                                binding.rvLive.gone()
                            }
                            adapterLive.replaceAll(data)
                        }
                    } else {
                        it.data?.let { data ->
                            adapterLive.addAll(data)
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

        // Each back-press event the view model emits while in full screen shows this toast.
        matchViewModel.exitFullScreenFromBackPressedListener().observe(viewLifecycleOwner) {
            binding.apply {
                toast("Please click exit full screen mode")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The keep-screen-on flag is set on the hosting activity's window, so it covers the
            // whole activity while it is set.
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            swipe.setOnRefreshListener(this@MatchFragment)

            // Each footer link opens WebViewActivity on a path appended to Const.BASE_URL_WEB.
            footer.apply {
                tvTerms.setOnClickListener {
                    startActivity(Intent(it.context, WebViewActivity::class.java).apply {
                        putExtra("url", Const.BASE_URL_WEB + "term")
                    })
                }
                tvRefundPolicy.setOnClickListener {
                    startActivity(Intent(it.context, WebViewActivity::class.java).apply {
                        putExtra("url", Const.BASE_URL_WEB + "refund-policy")
                    })
                }
                tvAboutUs.setOnClickListener {
                    startActivity(Intent(it.context, WebViewActivity::class.java).apply {
                        putExtra("url", Const.BASE_URL_WEB + "about-us")
                    })
                }
                tvContactUs.setOnClickListener {
                    startActivity(Intent(it.context, WebViewActivity::class.java).apply {
                        putExtra("url", Const.BASE_URL_WEB + "contact-us")
                    })
                }
                tvDisclaimer.setOnClickListener {
                    startActivity(Intent(it.context, WebViewActivity::class.java).apply {
                        putExtra("url", Const.BASE_URL_WEB + "disclaimer")
                    })
                }
                tvFAQ.setOnClickListener {
                    startActivity(Intent(it.context, WebViewActivity::class.java).apply {
                        putExtra("url", Const.BASE_URL_WEB + "faq")
                    })
                }
                tvAdvertising.setOnClickListener {
                    startActivity(Intent(it.context, WebViewActivity::class.java).apply {
                        putExtra("url", Const.BASE_URL_WEB + "advertising")
                    })
                }
            }

            // Play and full-screen buttons are looked up inside the player view's own controller
            // layout.
            ivPlay = mPlayerView.findViewById<ImageView>(R.id.ivPlay)
            ivFullScreen = mPlayerView.findViewById<ImageView>(R.id.ivFullScreen)

            // The toggle depends on isPlaying, which onIsPlayingChanged keeps current.
            ivPlay.setOnClickListener {
                if (isPlaying) MediaPlayer.pausePlayer() else MediaPlayer.startPlayer()
            }

            val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.blink)
            tvLogin.startAnimation(animation)

            // One button with two roles. Before kickoff, the countdown labels it "Buy Now" and it
            // opens PackageActivity with request code 4. During the match, it is the login button
            // and opens LoginActivity with request code 3. Coming back runs onResume, which
            // reloads the detail and gates playback again.
            tvLogin.setOnClickListener { clickedView ->
                matchDetail?.let {
                    if (!it.isPlaying) {
                        startActivityForResult(Intent(clickedView.context, PackageActivity::class.java), 4)
                    } else {
                        startActivityForResult(Intent(clickedView.context, LoginActivity::class.java), 3)
                    }
                }
            }

            tvUpgrade.setOnClickListener {
                startActivityForResult(Intent(it.context, PackageActivity::class.java), 4)
            }

            // The empty listeners make both overlays clickable, so taps on them are consumed
            // instead of reaching the player underneath.
            frameLogin.setOnClickListener {

            }

            framePricing.setOnClickListener {

            }

            // Each time the controller appears, the five-second auto-hide restarts.
            mPlayerView.setControllerVisibilityListener(StyledPlayerView.ControllerVisibilityListener {
                if (it == View.VISIBLE) {
                    autoHidden()
                }
            })

            rvLive.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvLive.adapter = adapterLive
            adapterLive.listener = object : ClickableAdapter.BaseAdapterAction<MatchHomeResponse> {
                override fun click(position: Int, data: MatchHomeResponse, code: Int) {
                    // CLICK_MORE comes from the load-more footer. The page is incremented before the
                    // request, so the counter always names the last page asked for. Any other code
                    // shows the tapped match on this screen, its stream from the start.
                    if (code == MatchAdapter.CLICK_MORE) {
                        loadMoreLive(++pageLive)
                    } else {
                        // Only a different, non-null id drops the player and zeroes the saved
                        // position. Tapping the current match skips that, so the rebuilt player
                        // resumes at the saved position, and a null id keeps matchId unchanged.
                        if (data.id != null && data.id != matchId) { releasePlayer(); playbackPosition = 0 }
                        matchId = data.id ?: matchId
                        matchViewModel.getMatchDetail(matchId)
                    }
                }
            }

            rvHomeUpcoming.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvHomeUpcoming.adapter = adapterTeamHome
            // Upcoming-match lists only page; taps on their rows do nothing.
            adapterTeamHome.listener = object : ClickableAdapter.BaseAdapterAction<MatchHomeResponse> {
                override fun click(position: Int, data: MatchHomeResponse, code: Int) {
                    if (code == MatchAdapter.CLICK_MORE) {
                        loadMoreHome(++pageTeamHome)
                    }
                }
            }

            rvAwayUpcoming.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvAwayUpcoming.adapter = adapterTeamAway
            adapterTeamAway.listener = object : ClickableAdapter.BaseAdapterAction<MatchHomeResponse> {
                override fun click(position: Int, data: MatchHomeResponse, code: Int) {
                    if (code == MatchAdapter.CLICK_MORE) {
                        loadMoreAway(++pageTeamAway)
                    }
                }
            }

            // Links appear three per row. Choosing one rebuilds the player through preparePlayer,
            // which saves and seeks to the current position, so switching at 95 s continues at 95
            // s on the new link.
            rvLink.layoutManager = GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false)
            rvLink.addItemDecoration(ItemOffsetDecoration(requireContext(), R.dimen.item_spacing))
            rvLink.adapter = adapterLink
            adapterLink.listener = object : ClickableAdapter.BaseAdapterAction<LinkData> {
                override fun click(position: Int, data: LinkData, code: Int) {
                    data.url?.let { preparePlayer(it, true) }
                }
            }
        }
    }

    /**
     * Starts the live list over at page 1 and clears the adapter before the response arrives. It
     * calls getMatchHome with the same arguments as loadMoreLive except the page.
     */
    private fun firstLoadLive() {
        reloadData = true
        adapterLive.clear()
        pageLive = 1
        homeViewModel.getMatchHome(
            false,
            "",
            true,
            false,
            pageLive,
            0,
            false
        )
    }

    /**
     * Leaves reloadData false so the response is appended. The caller has already advanced
     * pageLive.
     */
    private fun loadMoreLive(nextPage: Int) {
        reloadData = false
        homeViewModel.getMatchHome(
            false,
            "",
            true,
            false,
            nextPage,
            0,
            false
        )
    }

    /**
     * Clears the home list and requests page 1 for teamHomeId. It differs from the away calls only
     * in the final true.
     */
    private fun firstLoadHome() {
        reloadData = true
        adapterTeamHome.clear()
        pageTeamHome = 1
        matchViewModel.getMatchForTeam(
            teamHomeId,
            pageTeamHome,
            true
        )
    }

    private fun loadMoreHome(nextPage: Int) {
        reloadData = false
        matchViewModel.getMatchForTeam(
            teamHomeId,
            nextPage,
            true
        )
    }

    private fun firstLoadAway() {
        reloadData = true
        adapterTeamAway.clear()
        pageTeamAway = 1
        matchViewModel.getMatchForTeam(
            teamAwayId,
            pageTeamAway,
            false
        )
    }

    private fun loadMoreAway(nextPage: Int) {
        reloadData = false
        matchViewModel.getMatchForTeam(
            teamAwayId,
            nextPage,
            false
        )
    }

    /**
     * Month is not zero-padded but day is: month index 2 and day 5 give a result ending in
     * "-3-05".
     */
    private fun getDate(): String {
        var result: String
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        result = "$year-${month + 1}"
        result += if (day < 10) "-0$day" else "-$day"
        return result
    }

    /**
     * A dialog that is already showing is left alone rather than stacked. Otherwise a new dialog
     * is built each time with a vertical list and a transparent window background.
     */
    private fun showDialogQuality() {
        if (dialogQuality != null && dialogQuality!!.isShowing) {
            return
        }

        dialogQuality = MaterialDialog.Builder(requireActivity())
                .customView(R.layout.dialog_quality, false)
                .autoDismiss(true)
                .canceledOnTouchOutside(true)
                .build()

        dialogQuality?.let {
            val rvQuality = it.findViewById(R.id.rvQuality) as RecyclerView
            rvQuality.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            val window = it.window
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }
            it.show()
        }
    }

    /**
     * Reloads the detail and the live list; the team lists follow from the detail success.
     */
    override fun onRefresh() {
        matchViewModel.getMatchDetail(matchId)
        firstLoadLive()
    }

    /**
     * Every return to the foreground refetches the detail, so the gates and the player are rebuilt
     * from current login, VIP and counter state.
     */
    override fun onResume() {
        super.onResume()
        binding.mPlayerView.onResume()
        matchViewModel.getMatchDetail(matchId)
        firstLoadLive()
    }

    /**
     * Schedules the login overlay 120,000 ms (2 × 60 × 1000) from now, or at once when forced.
     * Removing the previous callback first keeps at most one pending, and the countdown is
     * cancelled because the match is playing.
     */
    private fun showLogin(isForce: Boolean = false) {
        cancelTimer()
        binding.mPlayerView.useController = true
        binding.frameLogin.gone()
        handlerLogin.removeCallbacks(runnableShowLogin)
        handlerLogin.postDelayed(runnableShowLogin, if (isForce) 0 else 2 * 60 * 1000L)
    }

    /**
     * Checked when it runs, not when it is scheduled: a detached fragment or a guest who logged in
     * meanwhile gets nothing. Otherwise the overlay switches to its login form and the player is
     * released, saving its position.
     */
    private val runnableShowLogin = Runnable {
        if (activity != null && isAdded && UserDataManager.accessToken.isEmpty()) {
            Log.e("123123123", "countShowPopupLogin: $countShowPopupLogin")
            binding.tvCountDownLogin.gone()
            binding.tvTitleLogin.text = "Please login to continue"
            binding.tvLogin.visble()
            binding.tvLogin.text = "Login Account"
            binding.frameLogin.visble()

            releasePlayer()
        }
    }

    /**
     * Shown before kickoff with the controller disabled. VIP users see only the countdown, others
     * a purchase offer. Pending login and upgrade overlays are cancelled so they cannot cover the
     * countdown.
     */
    private fun showCountDownLogin() {
        Log.e("123123123", "showCountDownLogin")
        binding.mPlayerView.useController = false
        if (UserDataManager.isVip) {
            binding.tvTitleLogin.text = "The matche will start after"
            binding.tvLogin.gone()
        } else {
            binding.tvTitleLogin.text = "Purchasing a Plan before the match start to receive 10 EXTRA DAYS"
            binding.tvLogin.text = "Buy Now"
            binding.tvLogin.visble()
        }
        binding.frameLogin.visble()
        binding.tvCountDownLogin.visble()

        handlerLogin.removeCallbacks(runnableShowLogin)
        handlerUpgrade.removeCallbacks(runnableShowUpgrade)
        startTimer()
    }

    /**
     * timeOut is the start timestamp minus now. For example, a start 90 s away gives a 90,000 ms
     * timer ticking each second. A start time already passed, or a missing one (treated as 0),
     * makes timeOut negative, so no timer runs.
     */
    private fun startTimer() {
        matchDetail?.let { data ->
            val timeOut = (data.startTime?.asDateToTimestamp() ?: 0L) - System.currentTimeMillis()
            if (timeOut < 0) {
                cancelTimer()
                return
            }

            // An existing timer is cancelled and a new one built from this fresh timeOut, so
            // repeated calls never leave two timers ticking nor show a stale time.
            cancelTimer()
            if (countDownTimer == null) {
                countDownTimer = object : CountDownTimer(timeOut, 1000) {
                    @SuppressLint("DefaultLocale")
                    override fun onTick(millisUntilFinished: Long) {
                        // Hours, minutes within the hour and seconds within the minute, unpadded.
                        // For example, 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 −
                        // 3720 = 5 seconds, shown as "1:2:5". Both overlays show the same text.
                        val countDownTime = String.format(
                                "%d:%d:%d",
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
                        binding.tvCountDownLogin.text = countDownTime
                        binding.tvCountDownUpgrade.text = countDownTime
                    }

                    // At kickoff the detail is fetched again, and its isPlaying flag decides
                    // whether playback or another countdown follows.
                    override fun onFinish() {
                        cancelTimer()

                        matchViewModel.getMatchDetail(matchId)
                    }
                }
            }

            countDownTimer?.let {
                it.cancel()
                it.start()
            }
        }
    }

    /**
     * Safe to call repeatedly; it does nothing once the timer is null.
     */
    internal fun cancelTimer() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    /**
     * Same pattern as showLogin but with a 180,000 ms (3 × 60 × 1000) delay. It hides both
     * overlays and does not touch the countdown timer.
     */
    private fun showUpgrade(isForce: Boolean = false) {
        Log.e("123123123", "ShowPopupUpgrade")
        binding.mPlayerView.useController = true
        binding.framePricing.gone()
        binding.frameLogin.gone()
        handlerUpgrade.removeCallbacks(runnableShowUpgrade)
        handlerUpgrade.postDelayed(runnableShowUpgrade, if (isForce) 0 else 3 * 60 * 1000L)
    }

    /**
     * Shows the pricing overlay and releases the player, unless the fragment is detached or the
     * user became VIP before it ran.
     */
    private val runnableShowUpgrade = Runnable {
        if (activity != null && isAdded && !UserDataManager.isVip) {
            binding.framePricing.visble()

            releasePlayer()
        }
    }

    /**
     * Any current player is released first, so its position is saved into playbackPosition. The
     * new player is built 500 ms later, unless a release comes first, and seeks to that position,
     * which resumes rather than restarting when the link or state changes.
     */
    private fun preparePlayer(url: String, isPlay: Boolean = false) {
        releasePlayer()
        try {
            // The player is built on handlerPlayer, so releasePlayer's removeCallbacksAndMessages
            // cancels a build still waiting out its 500 ms.
            handlerPlayer.postDelayed({
                MediaPlayer.initialize(requireActivity())

                MediaPlayer.exoPlayer?.let { exoPlayer ->

                    val mPlayerView = binding.mPlayerView

                    exoPlayer.preparePlayer(mPlayerView, true)
                    exoPlayer.setSource(url)
                    exoPlayer.seekTo(playbackPosition)
                    // Registering this fragment routes isPlaying and state changes into the
                    // callbacks below.
                    exoPlayer.addListener(this)
                    MediaPlayer.startPlayer()
                }
            }, 500)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when no player exists. Otherwise it saves position and play-when-ready, stops
     * and releases the player, and clears MediaPlayer.exoPlayer so later calls skip it.
     */
    private fun releasePlayer() {
        handlerPlayer.removeCallbacksAndMessages(null)
        MediaPlayer.exoPlayer?.let { exoPlayer ->
            playbackPosition = exoPlayer.currentPosition
            playWhenReady = exoPlayer.playWhenReady
            MediaPlayer.stopPlayer()
            exoPlayer.release()
            MediaPlayer.exoPlayer = null
        }
    }

    /**
     * Restarts the five-second delay, so repeated controller shows keep it visible for five
     * seconds after the last one.
     */
    private fun autoHidden() {
        handler.removeCallbacks(runnableHideController)

        handler.postDelayed(runnableHideController, 5000)
    }

    private val runnableHideController: Runnable = Runnable {
        handler.removeCallbacks(runnableHideController)
        binding.mPlayerView.hideController()
    }

    /**
     * Releasing here saves the position. On return, onResume refetches the detail and
     * preparePlayer seeks back to it.
     */
    override fun onStop() {
        super.onStop()

        cancelTimer()
        releasePlayer()
    }

    /**
     * Pausing keeps the player built; the countdown stops and is rebuilt when onResume's detail
     * response arrives.
     */
    override fun onPause() {
        super.onPause()
        MediaPlayer.pausePlayer()
        cancelTimer()
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, so the call
     * is wrapped.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
        releasePlayer()
        try {
            requireActivity().unregisterReceiver(fullscreenBroadcast)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps isPlaying, which the play button reads, in step with the player and swaps the icon to
     * match.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        this.isPlaying = isPlaying
        ivPlay.setImageDrawable(resources.getDrawable(if (isPlaying) R.drawable.ic_baseline_pause_24 else R.drawable.ic_baseline_play_arrow_24))
    }

    /**
     * Each ready state records today's date and sets one counter. The first sets countLoginPlaying
     * to 1 and any later one sets countUpgradePlaying to 1. For example, a logged-in non-VIP user
     * with both at 0 marks the login count first; a second ready, such as after switching links,
     * marks the upgrade count, so the next detail load shows the upgrade overlay at once. IDLE
     * restarts playback, and ENDED releases the player.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)

        Log.e("123123123", "$playWhenReady / $playbackState")
        when (playbackState) {
            Player.STATE_IDLE -> {
                MediaPlayer.startPlayer()
            }
            Player.STATE_READY -> {
                if (UserDataManager.countLoginPlaying == 0) {
                    UserDataManager.countLoginPlaying = 1
                } else {
                    UserDataManager.countUpgradePlaying = 1
                }

                UserDataManager.timeLogPlaying = Toolbox.displayDateFormat.format(Date(System.currentTimeMillis()))

                if (!isPlaying) {
                    MediaPlayer.startPlayer()
                }
            }
            Player.STATE_BUFFERING -> {}
            Player.STATE_ENDED -> {
                releasePlayer()
            }
        }
    }

    /**
     * Forwards the intent's "type" boolean, defaulting to false, to the view model's full-screen
     * handler.
     */
    private val fullscreenBroadcast = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            binding.apply {
                matchViewModel.onClickFullScreen(intent.getBooleanExtra("type", false))
            }
        }
    }

    companion object {

        /**
         * The bundle is expected to hold the match id under "id", which onCreate reads.
         */
        fun newInstance(params: Bundle) = MatchFragment().apply {
            arguments = params
        }
    }
}
