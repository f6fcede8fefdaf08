/*
 * Drives a live TV screen. It loads a featured channel list and a country list through
 * LiveViewModel, observes their LiveData results, and turns the selected channel's detail into a
 * playback URL for the shared ExoPlayer held by MediaPlayer. Channel taps, country picks, link
 * taps, tab changes, refreshes and onStart all end in getChannelDetail or preparePlayer, and
 * preparePlayer always releases the previous player before posting a delayed build. Guests and
 * non-VIP users get login and upgrade overlays on timers, and daily play counters in
 * UserDataManager decide whether an overlay appears at once. Player callbacks update the play
 * button and record those counters, while onStop and onDestroy release the player and cancel the
 * overlay timers.
 */
package com.ae.aesporttv.ui.live

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BaseFragment
import com.ae.aesporttv.base.ClickableAdapter
import com.ae.aesporttv.base.common.Const
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.response.Country
import com.ae.aesporttv.base.domain.response.LinkData
import com.ae.aesporttv.base.domain.response.LiveChannel
import com.ae.aesporttv.base.domain.utils.Status
import com.ae.aesporttv.base.extensions.appViewModel
import com.ae.aesporttv.base.extensions.gone
import com.ae.aesporttv.base.extensions.preparePlayer
import com.ae.aesporttv.base.extensions.setSource
import com.ae.aesporttv.base.extensions.visble
import com.ae.aesporttv.base.extensions.MediaPlayer
import com.ae.aesporttv.base.extensions.Toolbox
import com.ae.aesporttv.databinding.FragmentLiveBinding
import com.ae.aesporttv.ui.HomeActivity
import com.ae.aesporttv.ui.WebViewActivity
import com.ae.aesporttv.ui.home.HomeViewModel
import com.ae.aesporttv.ui.profiles.ProfilesViewModel
import com.ae.aesporttv.widget.ItemOffsetDecoration
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.util.Date

/**
 * Acts as the pull-to-refresh listener, where onRefresh reloads both lists. It is also the
 * Player.Listener that preparePlayer adds to each newly built player.
 */
class LiveFragment : BaseFragment<FragmentLiveBinding>(), SwipeRefreshLayout.OnRefreshListener, Player.Listener {

    // View models are scoped to the hosting activity
    private val liveViewModel: LiveViewModel by appViewModel()
    private val homeViewModel: HomeViewModel by appViewModel()
    private val profilesViewModel: ProfilesViewModel by appViewModel()

    /**
     * Holds the featured channels. Its selectedPosition and lastChannel point at the same row
     * after each list load or grid tap.
     */
    private val adapter = LiveChannelFeaturedAdapter()
    /**
     * Holds the three-column grid of channels for the chosen country. A tap there is mapped back
     * to the featured list by channel id.
     */
    private val adapterChannelByCountry = LiveChannelByCountryAdapter()
    /**
     * Holds the countries shown in the country dialog. It lives as long as the fragment, so every
     * new dialog reuses the list filled by the country response.
     */
    private val adapterCountry = CountryAdapter()
    private var pageSize: Int = 1

    /**
     * Mirrors the tab index from HomeViewModel. The live tab is the only one where playback
     * auto-starts and daily plays are counted.
     */
    private var currentTab = 0
    private var isFullScreen = false
    private var countShowPopupLogin = 0
    private var countShowPopupUpgrade = 0
    /**
     * Holds the index in the featured adapter of the channel last requested. Tab returns and
     * onStart reload it with adapter.getItem(lastChannel), so it must stay below
     * adapter.itemCount. The list observer keeps it in range.
     */
    private var lastChannel = 0

    /**
     * Each timer has its own Handler: controller auto-hide, login overlay, upgrade overlay and the
     * delayed player start.
     */
    private val handler = Handler()
    private val handlerLogin = Handler()
    private val handlerUpgrade = Handler()
    private val handlerPlayer = Handler()

    private var playerHeight = 0
    private var playerWidth = 0

    /**
     * Keeps a reference to the open dialog so that a second tap while it is showing does nothing.
     */
    private var dialogCountry: MaterialDialog? = null
    private var dialogQuality: MaterialDialog? = null

    /**
     * Holds the VIP links of the current channel. The first link is marked selected whenever a
     * channel detail arrives.
     */
    private var adapterLink = LinkDataAdapter()
    /**
     * Mirrors onIsPlayingChanged. The play button uses it to choose between pause and start.
     */
    private var isPlaying = false
    /**
     * Found inside the player view's controller layout in onViewCreated. onIsPlayingChanged sets
     * its icon.
     */
    private lateinit var ivPlay: ImageView
    private lateinit var ivFullScreen: ImageView

    // Media Player stuff
    private var playbackPosition: Long = 0
    /**
     * Holds the last URL passed to preparePlayer. It is compared with the next URL to decide
     * whether the saved position is kept.
     */
    private var urlPlayer = ""
    private var playWhenReady = true

    /**
     * Supplies the view binding that this fragment works through.
     */
    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentLiveBinding {
        return FragmentLiveBinding.inflate(layoutInflater)
    }

    /**
     * Registers the broadcast receiver and every observer before sending the first two requests,
     * so that their responses reach the handlers below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Forwards the boolean "type" extra of any "ACTION_FULL_SCREEN" broadcast to
        // HomeViewModel. onDestroy unregisters this receiver.
        requireActivity().registerReceiver(fullscreenBroadcast, IntentFilter("ACTION_FULL_SCREEN"))

        // Handles the featured list. On success it keeps the current selection when it is still in
        // range, then requests the detail of that channel, which in turn starts playback.
        liveViewModel.resultModelListChannelResponse().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    // Stops the pull-to-refresh spinner whether or not a swipe started this
                    // request.
                    if (binding.swipe.isRefreshing) binding.swipe.isRefreshing = false
                    it.data?.let { listLiveChannel ->
                        // A shorter new list starts again from its first channel.
                        if (adapter.selectedPosition >= listLiveChannel.size) adapter.selectedPosition = 0
                        // Copies the selection, which may have just been reset, so later tab
                        // returns and onStart reload the same row.
                        lastChannel = adapter.selectedPosition
                        adapter.replaceAll(listLiveChannel)
                        if (listLiveChannel.isNotEmpty())
                            // Example: with selection 2 and a new list of 5, the detail of the
                            // channel at index 2 is requested. A null id is sent as 0. An empty
                            // list requests nothing.
                            liveViewModel.getChannelDetail(listLiveChannel[lastChannel].id ?: 0)
                    }
                }
                Status.ERROR -> {
                    hideLoading()
                    if (binding.swipe.isRefreshing) binding.swipe.isRefreshing = false
                    resolveError(it.code, it.message)
                }
                else -> {
                }
            }
        }

        // Handles a channel detail. It resets stale daily counters, loads the link grid, then
        // picks one of three paths: guest, logged-in non-VIP or VIP.
        liveViewModel.resultModelChannelResponse().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    it.data?.let { liveChannel ->
                        if (UserDataManager.isVip) {
                            UserDataManager.countLoginPlaying = 0
                            UserDataManager.countUpgradePlaying = 0
                            UserDataManager.timeLogPlaying = ""
                        } else {
                            // For other users the counters are cleared when the stored day differs
                            // from today formatted the same way. Example: a stamp from yesterday
                            // sets both counts back to 0 for the first load today.
                            if (Toolbox.displayDateFormat.format(Date(System.currentTimeMillis())) != UserDataManager.timeLogPlaying) {
                                UserDataManager.countLoginPlaying = 0
                                UserDataManager.countUpgradePlaying = 0
                                UserDataManager.timeLogPlaying = ""
                            }
                        }
                        // Only a channel with at least one VIP link goes further. Without links,
                        // the link grid and the current player stay as they were.
                        if (liveChannel.linkVip?.linkData?.isNotEmpty() == true) {
                            adapterLink.replaceAll(liveChannel.linkVip?.linkData ?: arrayListOf())
                            // Takes the URL of the first link and marks that link selected. A null
                            // URL becomes "".
                            val urlPlaying = liveChannel.linkVip?.linkData?.let { listLink ->
                                if (listLink.size > 0) {
                                    adapterLink.selectedPosition = 0
                                    listLink[0].url ?: ""
                                } else ""
                            } ?: ""
                            countShowPopupLogin = 0
                            countShowPopupUpgrade = 0
                            // Handles a guest, marked by an empty access token. After one play
                            // today the login overlay shows at once and nothing plays. Otherwise
                            // the stream plays and the overlay is scheduled two minutes later.
                            if (UserDataManager.accessToken.isEmpty()) {
                                if (UserDataManager.countLoginPlaying == 1) {
                                    showLogin(true)
                                    return@let
                                }
                                showLogin()
                                preparePlayer(urlPlaying, true)
                                return@let
                            }
                            // A logged-in user loses any pending or visible login overlay.
                            binding.frameLogin.gone()
                            handlerLogin.removeCallbacks(runnableShowLogin)

                            // Follows the same pattern for a logged-in non-VIP, using
                            // countUpgradePlaying and a three-minute timer. Example: the second
                            // play that reaches READY today sets countUpgradePlaying = 1, so the
                            // next channel load shows the upgrade overlay immediately.
                            if (!UserDataManager.isVip) {
                                if (UserDataManager.countUpgradePlaying == 1) {
                                    showUpgrade(true)
                                    return@let
                                }
                                showUpgrade()
                                preparePlayer(urlPlaying, true)
                                return@let
                            }

                            // Only a VIP reaches this line, and plays with no overlay.
                            preparePlayer(urlPlaying, true)
                        }
                    }
                }
                Status.ERROR -> {
                    hideLoading()
                    resolveError(it.code, it.message)
                }
                else -> {
                }
            }
        }

        // Handles the country list. It fills the dialog's adapter, then loads the first country's
        // channels and shows that country's title and image in the header. This observer has no
        // LOADING branch.
        liveViewModel.resultModelListCountryResponse().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideLoading()
                    it.data?.let { listCountry ->
                        adapterCountry.replaceAll(listCountry)
                        if (listCountry.isNotEmpty()) {
                            liveViewModel.getListChannelByCountry(listCountry[0].id ?: 0)
                            binding.tvNation.text = listCountry[0].title
                            Glide.with(binding.ivNation.context).load(listCountry[0].image)
                                .into(binding.ivNation)
                        }
                    }
                }
                Status.ERROR -> {
                    hideLoading()
                    resolveError(it.code, it.message)
                }
                else -> {
                }
            }
        }
        // Replaces the country grid with the channels of the chosen country.
        liveViewModel.resultModelListChannelByCountryResponse().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    if (binding.swipe.isRefreshing) binding.swipe.isRefreshing = false
                    it.data?.let { listLiveChannel ->
                        adapterChannelByCountry.replaceAll(listLiveChannel)
                    }
                }
                Status.ERROR -> {
                    hideLoading()
                    if (binding.swipe.isRefreshing) binding.swipe.isRefreshing = false
                    resolveError(it.code, it.message)
                }
                else -> {
                }
            }
        }
        homeViewModel.changeTabListener().observe(viewLifecycleOwner) {
            currentTab = it
            // Returning to the live tab reloads the last selected featured channel. Any other tab
            // only releases the player.
            if (it == HomeActivity.TAB_LIVE_TV) {
                releasePlayer()
                // Checks itemCount first so that getItem is never called on an empty featured
                // list.
                if (adapter.itemCount > 0)
                    liveViewModel.getChannelDetail(adapter.getItem(lastChannel).id ?: 0)
            } else {
                releasePlayer()
            }
        }
        // A back press in full screen mode only shows this toast. Leaving full screen needs the
        // on-screen control.
        homeViewModel.exitFullScreenFromBackPressedListener().observe(viewLifecycleOwner) {
            toast("Please click exit full screen mode")
        }

        /*------ CHECK VIP USER ------*/
        profilesViewModel.resultProfilesResponse().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    if (binding.swipe.isRefreshing) binding.swipe.isRefreshing = false
                    it.data?.let { profiles ->
                        if (binding.frameLogin.isVisible) {
                            binding.frameLogin.gone()
                            handlerLogin.removeCallbacks(runnableShowLogin)
                        }
                        if (profiles.isVip == true) {
                            binding.framePricing.gone()
                            handlerUpgrade.removeCallbacks(runnableShowUpgrade)
                        } else showUpgrade()
                    }
                }
                Status.ERROR -> {
                    hideLoading()
                    if (binding.swipe.isRefreshing) binding.swipe.isRefreshing = false
                    resolveError(it.code, it.message)
                }
                else -> {
                }
            }
        }


        // Sends the initial requests only after all observers are attached.
        liveViewModel.getListChannel()
        liveViewModel.getListCountry()
    }

    /**
     * Wires the views, the three recycler lists, the overlay buttons and the footer links.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Adds FLAG_KEEP_SCREEN_ON to the hosting activity's window, so it affects the whole
            // activity.
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            swipe.setOnRefreshListener(this@LiveFragment)
            // These controls live in the player view's controller layout, so they are looked up by
            // id.
            ivPlay = binding.mPlayerView.findViewById(R.id.ivPlay)
            ivFullScreen = binding.mPlayerView.findViewById(R.id.ivFullScreen)
            ivPlay.setOnClickListener {
                if (isPlaying)
                    MediaPlayer.pausePlayer()
                else {
                    MediaPlayer.startPlayer()
                }
            }
            // The overlay buttons switch tabs. The tab observer then releases the player.
            tvLogin.setOnClickListener {
                homeViewModel.onClickChangeTab(HomeActivity.TAB_MENU)
            }
            tvUpgrade.setOnClickListener {
                homeViewModel.onClickChangeTab(HomeActivity.TAB_PRICING)
            }
            // The empty click listeners make the overlays consume taps, so the views beneath them
            // receive none.
            frameLogin.setOnClickListener { }
            framePricing.setOnClickListener { }
            /*------ LISTENER MEDIA PLAYER ------*/
            mPlayerView.setControllerVisibilityListener(StyledPlayerView.ControllerVisibilityListener {
                if (it == View.VISIBLE) autoHidden()
            })

            /*------ ADAPTER ------*/
            rvFeatured.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rvFeatured.adapter = adapter
            // A featured tap records the row index for later reloads and requests that channel's
            // detail.
            adapter.listener = object : ClickableAdapter.BaseAdapterAction<LiveChannel> {
                override fun click(position: Int, data: LiveChannel, code: Int) {
                    lastChannel = position
                    liveViewModel.getChannelDetail(data.id ?: 0)
                }
            }

            rvChannelNation.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            rvChannelNation.adapter = adapterChannelByCountry
            rvChannelNation.addItemDecoration(
                ItemOffsetDecoration(
                    requireContext(),
                    R.dimen.item_spacing
                )
            )
            // A grid tap looks for the same id in the featured list. When it is found, the
            // highlight and lastChannel move to that row. The detail is requested either way, and
            // the featured selection stays unchanged if no match exists.
            adapterChannelByCountry.listener = object : ClickableAdapter.BaseAdapterAction<LiveChannel> {
                override fun click(position: Int, data: LiveChannel, code: Int) {
                    if (adapter.itemCount > 0) {
                        adapter.getData().forEachIndexed { index, channel ->
                            if (data.id == channel.id) {
                                // The old row is redrawn before the index changes and the new row
                                // after, so both highlights update.
                                adapter.notifyItemChanged(adapter.selectedPosition)
                                adapter.selectedPosition = index
                                lastChannel = index
                                adapter.notifyItemChanged(adapter.selectedPosition)
                                return@forEachIndexed
                            }
                        }
                    }
                    liveViewModel.getChannelDetail(data.id ?: 0)
                }
            }

            rvLink.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            rvLink.addItemDecoration(
                ItemOffsetDecoration(
                    requireContext(),
                    R.dimen.item_spacing
                )
            )
            rvLink.adapter = adapterLink
            adapterLink.listener = object : ClickableAdapter.BaseAdapterAction<LinkData> {
                override fun click(position: Int, data: LinkData, code: Int) {
                    data.url?.let {
                        // A link tap auto-starts playback only while the live tab is current.
                        preparePlayer(it, currentTab == HomeActivity.TAB_LIVE_TV)
                    }
                }
            }

            // Opens the bottom country picker.
            llNation.setOnClickListener {
                showDialogCountry()
            }
            // Each footer link opens WebViewActivity with a "url" extra built from
            // Const.BASE_URL_WEB plus a fixed path.
            footer.run {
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
     * Builds a new quality dialog unless one is already showing, gives its list a vertical layout
     * and a transparent window, then shows it.
     */
    @SuppressLint("CheckResult")
    private fun showDialogQuality() {
        if (dialogQuality?.isShowing == true) return
        dialogQuality = MaterialDialog.Builder(requireActivity())
            .customView(R.layout.dialog_quality, false)
            .autoDismiss(true)
            .canceledOnTouchOutside(true)
            .build()
        val rvQuality = dialogQuality?.findViewById(R.id.rvQuality) as RecyclerView?
        rvQuality?.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        // transparent window background
        dialogQuality?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogQuality?.show()
    }

    /**
     * Builds a new country dialog on each call while reusing adapterCountry. The click listener is
     * reassigned every time, so it always dismisses the current dialog.
     */
    @SuppressLint("CheckResult")
    private fun showDialogCountry() {
        if (dialogCountry?.isShowing == true) return
        dialogCountry = MaterialDialog.Builder(requireActivity())
            .customView(R.layout.dialog_country, false)
            .autoDismiss(true)
            .canceledOnTouchOutside(true)
            .build()
        val rvCountry = dialogCountry?.findViewById(R.id.rvCountry) as RecyclerView?
        rvCountry?.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        rvCountry?.adapter = adapterCountry
        adapterCountry.listener = object : ClickableAdapter.BaseAdapterAction<Country> {
            // A pick updates the header, loads that country's channels and closes the dialog.
            // dialogCountry is set before any click can arrive.
            override fun click(position: Int, data: Country, code: Int) {
                binding.tvNation.text = data.title
                Glide.with(binding.ivNation.context).load(data.image).into(binding.ivNation)
                liveViewModel.getListChannelByCountry(data.id ?: 0)
                dialogCountry!!.dismiss()
            }
        }
        // Styles the dialog as a full-width bottom sheet with a slide animation and a transparent
        // background.
        dialogCountry?.window?.run {
            attributes.windowAnimations = R.style.BottomDialog
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialogCountry?.show()
    }

    /**
     * Re-requests both lists. When the featured list succeeds, it reloads the current channel's
     * detail and its player.
     */
    override fun onRefresh() {
        liveViewModel.getListChannel()
        liveViewModel.getListCountry()
    }

    /**
     * Checks the state again when the timer fires. It does nothing if the fragment is detached or
     * the user has logged in meanwhile. Otherwise it shows the login overlay and stops playback.
     */
    private val runnableShowLogin = Runnable {
        if (activity == null || !isAdded || UserDataManager.accessToken.isNotEmpty()) return@Runnable
        binding.frameLogin.visble()
        releasePlayer()
    }

    /**
     * Hides the overlay and restarts its timer, keeping at most one pending. Example: when not
     * forced, the delay is 2 × 60 × 1000 = 120000 ms; when forced, it is 0, so the overlay appears
     * on the next loop pass.
     */
    private fun showLogin(isForce: Boolean = false) {
        binding.run {
            frameLogin.gone()
            mPlayerView.useController = true
            handlerLogin.removeCallbacks(runnableShowLogin)
            handlerLogin.postDelayed(
                runnableShowLogin,
                if (isForce) 0 else 2 * 60 * 1000.toLong()
            )
        }
    }

    /**
     * Works like the login runnable, but skips when the user has become VIP.
     */
    private val runnableShowUpgrade = Runnable {
        if (activity == null || !isAdded || UserDataManager.isVip) return@Runnable
        binding.framePricing.visble()
        releasePlayer()
    }

    /**
     * Works like showLogin, but with a non-forced delay of 3 × 60 × 1000 = 180000 ms.
     */
    private fun showUpgrade(isForce: Boolean = false) {
        binding.run {
            framePricing.gone()
            mPlayerView.useController = true
            handlerUpgrade.removeCallbacks(runnableShowUpgrade)
            handlerUpgrade.postDelayed(
                runnableShowUpgrade,
                if (isForce) 0 else 3 * 60 * 1000.toLong()
            )
        }
    }

    /**
     * Schedules a new player for the URL. isPlay decides whether startPlayer is called once the
     * player is built.
     */
    private fun preparePlayer(url: String, isPlay: Boolean = false) {

        // Releasing first keeps a single shared ExoPlayer. It also stores the current position,
        // which the new player seeks to when it plays the same stream again; another stream
        // starts from its beginning.
        releasePlayer()
        // Example: choosing the same URL again resumes at the saved position, while a different
        // URL starts at 0.
        if (url != urlPlayer) playbackPosition = 0
        urlPlayer = url

        try {
            // The player is built 500 ms later on the main looper, unless a release comes first.
            // The try only surrounds posting the task.
            handlerPlayer.postDelayed({
                // If MediaPlayer.exoPlayer is still null after initialize, the task ends without
                // playing.
                MediaPlayer.initialize(requireActivity())
                MediaPlayer.exoPlayer?.let { player ->
                    player.preparePlayer(binding.mPlayerView, true)
                    player.setSource(url)
                    player.seekTo(playbackPosition)
                    // Each new player needs the listener again, because the previous player was
                    // released together with its listener.
                    player.addListener(this@LiveFragment)
                    if (isPlay) MediaPlayer.startPlayer()
                }
            }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels any pending delayed build first, so a scheduled build cannot create a player after
     * this release. It then saves the position, stops and releases the player, and clears the
     * shared reference. Once no player exists, a repeated call only does the cancel.
     */
    private fun releasePlayer() {
        handlerPlayer.removeCallbacksAndMessages(null)
        MediaPlayer.exoPlayer?.let { player ->
            playbackPosition = player.currentPosition
            playWhenReady = player.playWhenReady
            MediaPlayer.stopPlayer()
            player.release()
            MediaPlayer.exoPlayer = null
        }
    }

    private val runnableHideController: Runnable = Runnable {
        // autoHidden schedules it.
        handler.removeCallbacks(runnableHideController)
        binding.mPlayerView.hideController()
    }

    /**
     * Restarts the five-second countdown, so the controller hides five seconds after it was last
     * shown.
     */
    private fun autoHidden() {
        handler.removeCallbacks(runnableHideController)
        handler.postDelayed(runnableHideController, 5000)
    }

    override fun onStart() {
        super.onStart()
        // Back from the background on the live tab: onStop released the player, so the channel
        // is loaded again, as on a return to the tab.
        if (currentTab == HomeActivity.TAB_LIVE_TV && adapter.itemCount > 0)
            liveViewModel.getChannelDetail(adapter.getItem(lastChannel).id ?: 0)
    }

    /**
     * Cancels both overlay timers and releases the player. onStart reloads the channel when the
     * live tab is current.
     */
    override fun onStop() {
        super.onStop()
        handlerLogin.removeCallbacks(runnableShowLogin)
        handlerUpgrade.removeCallbacks(runnableShowUpgrade)
        releasePlayer()
    }

    /**
     * Only pauses here. The player is released later in onStop.
     */
    override fun onPause() {
        super.onPause()
        MediaPlayer.pausePlayer()
    }

    /**
     * Unregisters the receiver added in onActivityCreated. An exception, such as unregistering a
     * receiver that is not registered, is printed instead of thrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        try {
            requireActivity().unregisterReceiver(fullscreenBroadcast)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var fullscreenBroadcast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            homeViewModel.onClickFullScreen(intent.getBooleanExtra("type", false))
        }
    }

    /**
     * Mirrors the player's playing state into isPlaying and switches the button icon between pause
     * and play.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        this.isPlaying = isPlaying

        ivPlay.setImageDrawable(
            if (isPlaying) resources.getDrawable(R.drawable.ic_baseline_pause_24) else resources.getDrawable(
                R.drawable.ic_baseline_play_arrow_24
            )
        )
    }

    /**
     * Starts an idle player, starts a ready player on the live tab when it is not already playing,
     * and releases the player once a stream ends.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        Log.e("123123123","${playWhenReady} / ${playbackState}")

        when (playbackState) {
            Player.STATE_IDLE -> MediaPlayer.startPlayer()
            Player.STATE_READY -> {
                if (currentTab == HomeActivity.TAB_LIVE_TV && !isPlaying) {
                    MediaPlayer.startPlayer()
                }
                // Counts plays that reach READY on the live tab. The first marks countLoginPlaying = 1;
                // later ones mark countUpgradePlaying = 1. Both are stamped with today. Example: a
                // guest plays once today, so countLoginPlaying = 1, and the next channel load that
                // day shows login immediately.
                if (currentTab == HomeActivity.TAB_LIVE_TV) {
                    if (UserDataManager.countLoginPlaying == 0)
                        UserDataManager.countLoginPlaying = 1
                    else
                        UserDataManager.countUpgradePlaying = 1
                    UserDataManager.timeLogPlaying =
                        Toolbox.displayDateFormat.format(Date(System.currentTimeMillis()))
                }
            }
            Player.STATE_ENDED -> releasePlayer()
        }
    }

    /**
     * Creates the fragment with the given bundle as its arguments.
     */
    companion object {
        fun newInstance(params: Bundle): LiveFragment {
            val fragment = LiveFragment()
            fragment.arguments = params
            return fragment
        }
    }

}
