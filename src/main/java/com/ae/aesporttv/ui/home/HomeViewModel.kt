/*
 * Loads the home screen's match lists, tournaments and banners from RequestNoAuthRepository, and
 * relays UI events such as tab, tournament, full-screen and logout clicks between screens. Each
 * load runs in viewModelScope, checks connectivity through NetworkHelper, calls the repository and
 * posts a Resource into the LiveData stream for that data. getMatchHome serves three match streams
 * (hot, live and match of day) from one request builder and routes every post by the isHot and
 * isLive flags. Event methods only post the value they are given, so observers of the exposed
 * LiveData carry the behaviour.
 */
package com.ae.aesporttv.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ae.aesporttv.base.BaseViewModel
import com.ae.aesporttv.base.domain.repository.RequestNoAuthRepository
import com.ae.aesporttv.base.domain.response.Banner
import com.ae.aesporttv.base.domain.response.MatchHomeResponse
import com.ae.aesporttv.base.domain.response.Tournament
import com.ae.aesporttv.base.domain.utils.NetworkHelper
import com.ae.aesporttv.base.domain.utils.Resource
import kotlinx.coroutines.launch

/**
 * Each private MutableLiveData is exposed only as read-only LiveData through a function, so only
 * this class can post to it.
 */
class HomeViewModel(
    private val requestNoAuthRepository: RequestNoAuthRepository,
    private val networkHelper: NetworkHelper,
) : BaseViewModel() {
    //hot
    private val resultModelHot = MutableLiveData<Resource<List<MatchHomeResponse>>>()
    fun resultModelHotResponse(): LiveData<Resource<List<MatchHomeResponse>>> = resultModelHot

    //live
    private val resultModelLive = MutableLiveData<Resource<List<MatchHomeResponse>>>()
    fun resultModelLiveResponse(): LiveData<Resource<List<MatchHomeResponse>>> = resultModelLive

    //match of day
    private val resultModelMatchOfDay = MutableLiveData<Resource<List<MatchHomeResponse>>>()
    fun resultModelMatchOfDayResponse(): LiveData<Resource<List<MatchHomeResponse>>> =
        resultModelMatchOfDay

    //tournament
    private val resultTournament = MutableLiveData<Resource<List<Tournament>>>()
    fun resultTournamentResponse(): LiveData<Resource<List<Tournament>>> = resultTournament

    //banner
    private val resultBanner = MutableLiveData<Resource<List<Banner>>>()
    fun resultBannerResponse(): LiveData<Resource<List<Banner>>> = resultBanner

    //tab choose
    private val positionChooseTab = MutableLiveData<Int>()
    /**
     * The choose-tab and change-tab streams are separate and are fed by onClickChooseTab and
     * onClickChangeTab respectively.
     */
    fun chooseTabListener(): LiveData<Int> = positionChooseTab

    //tab change
    private val positionChangeTab = MutableLiveData<Int>()
    fun changeTabListener(): LiveData<Int> = positionChangeTab

    //choose tournament
    private val chooseTournament = MutableLiveData<Int>()
    fun chooseTournamentListener(): LiveData<Int> = chooseTournament

    //full screen
    private val isFullScreen = MutableLiveData<Boolean>()
    fun isFullScreenListener(): LiveData<Boolean> = isFullScreen

    //back pressed
    private val exitFullScreen = MutableLiveData<Boolean>()
    fun exitFullScreenFromBackPressedListener(): LiveData<Boolean> = exitFullScreen

    //logout
    private val isLogoutSuccess = MutableLiveData<Boolean>()
    fun isLogoutSuccessListener(): LiveData<Boolean> = isLogoutSuccess


    /**
     * Routing precedence is isHot, then isLive, then match of day. For example, isHot = true with
     * isLive = true posts to the hot stream, sends both is_hot and is_live, and uses a limit of 6.
     */
    fun getMatchHome(
        isHot: Boolean,
        startTime: String,
        isLive: Boolean,
        isUpComing: Boolean,
        offset: Int,
        tournamentId: Int = -1,
        isLoading: Boolean = true
    ) {
        // The stream passed to postErrorTo is chosen with the same precedence as the posts below,
        // so the whole coroutine targets one stream.
        viewModelScope.launch(postErrorTo(if (isHot) resultModelHot else if (isLive) resultModelLive else resultModelMatchOfDay)) {
            // When isLoading is false, for example on a later page or a silent refresh, no loading
            // state is posted and observers keep their current data until the result arrives.
            if (isLoading) {
                when {
                    isHot -> {
                        resultModelHot.postValue(Resource.onLoading())
                    }
                    isLive -> {
                        resultModelLive.postValue(Resource.onLoading())
                    }
                    else -> {
                        resultModelMatchOfDay.postValue(Resource.onLoading())
                    }
                }
            }
            // The connectivity check runs after the loading post, so an offline call shows loading
            // first and then error 101.
            if (!networkHelper.isNetworkConnected()) {
                when {
                    isHot -> {
                        resultModelHot.postValue(Resource.onError(101, null))
                    }
                    isLive -> {
                        resultModelLive.postValue(Resource.onError(101, null))
                    }
                    else -> {
                        resultModelMatchOfDay.postValue(Resource.onError(101, null))
                    }
                }
                return@launch
            }
            // LinkedHashMap keeps the parameters in insertion order.
            val dataRequest = LinkedHashMap<String, Any>()
            if (isHot) dataRequest["is_hot"] = 1
            if (isHot) dataRequest["order_by"] = "ASC"
            if (isLive) dataRequest["is_live"] = 1
            // isUpComing does not affect routing and can be combined with any stream.
            if (isUpComing) dataRequest["is_upcoming"] = 1
            // An empty startTime leaves the start_time filter out entirely.
            if (startTime.isNotEmpty()) dataRequest["start_time"] = startTime
            // The page size depends on the stream: 6 for hot, 10 for live and 30 otherwise.
            dataRequest["limit"] =
                if (isHot)
                    6
                else {
                    if (isLive)
                        10
                    else
                        30
                }
            // offset is sent unchanged as the page number.
            dataRequest["page"] = offset
            // The default of -1 means no tournament filter is sent.
            if (tournamentId != -1) {
                dataRequest["tournament_id"] = tournamentId
            }
            val response = requestNoAuthRepository.getMatchHome(dataRequest)
            // There are three outcomes: success with a body posts code 200 with the body's data,
            // success with a null body posts -500, and any unsuccessful HTTP status posts 500.
            if (response.isSuccessful) {
                val data = response.body()
                if (data != null) {
                    val post = data.data
                    when {
                        isHot -> {
                            resultModelHot.postValue(Resource.onSuccess(200, "", post))
                        }
                        isLive -> {
                            resultModelLive.postValue(Resource.onSuccess(200, "", post))
                        }
                        else -> {
                            resultModelMatchOfDay.postValue(Resource.onSuccess(200, "", post))
                        }
                    }
                } else {
                    when {
                        isHot -> {
                            resultModelHot.postValue(Resource.onError(-500, null))
                        }
                        isLive -> {
                            resultModelLive.postValue(Resource.onError(-500, null))
                        }
                        else -> {
                            resultModelMatchOfDay.postValue(
                                Resource.onError(-500, null)
                            )
                        }
                    }
                }
            } else {
                // The real HTTP status code is not passed on, so every failing status becomes 500.
                when {
                    isHot -> {
                        resultModelHot.postValue(Resource.onError(500, null))
                    }
                    isLive -> {
                        resultModelLive.postValue(Resource.onError(500, null))
                    }
                    else -> {
                        resultModelMatchOfDay.postValue(
                            Resource.onError(500, null)
                        )
                    }
                }
            }
        }
    }

    /**
     * Follows the same outcome codes as getMatchHome but never posts a loading state.
     */
    fun getTournament() {
        viewModelScope.launch(postErrorTo(resultTournament)) {
            if (!networkHelper.isNetworkConnected()) {
                resultTournament.postValue(Resource.onError(101, null))
                return@launch
            }
            val response = requestNoAuthRepository.getTournaments()
            if (response.isSuccessful) {
                val data = response.body()
                if (data != null) {
                    val post = data.data
                    resultTournament.postValue(Resource.onSuccess(200, "", post))
                } else {
                    resultTournament.postValue(Resource.onError(-500, null))
                }
            } else {
                resultTournament.postValue(Resource.onError(500, null))
            }
        }
    }

    /**
     * Uses the same pattern as getTournament, applied to the banner stream.
     */
    fun getBanners() {
        viewModelScope.launch(postErrorTo(resultBanner)) {
            if (!networkHelper.isNetworkConnected()) {
                resultBanner.postValue(Resource.onError(101, null))
                return@launch
            }
            val response = requestNoAuthRepository.getBanners()
            if (response.isSuccessful) {
                val data = response.body()
                if (data != null) {
                    val post = data.data
                    resultBanner.postValue(Resource.onSuccess(200, "", post))
                } else {
                    resultBanner.postValue(Resource.onError(-500, null))
                }
            } else {
                resultBanner.postValue(Resource.onError(500, null))
            }
        }
    }

    /**
     * postValue makes these safe to call from any thread. If several values are posted before the
     * main thread runs, observers receive only the last one.
     */
    fun onClickChangeTab(position: Int) {
        positionChangeTab.postValue(position)
    }

    fun onClickChooseTab(position: Int) {
        positionChooseTab.postValue(position)
    }

    fun onClickFullScreen(isFull: Boolean) {
        isFullScreen.postValue(isFull)
    }

    /**
     * Always posts true. Because the value never changes, observers treat each delivery as a new
     * event.
     */
    fun onClickExitFullScreenFromBackPressed() {
        exitFullScreen.postValue(true)
    }

    fun onClickTournament(tournamentId: Int) {
        chooseTournament.postValue(tournamentId)
    }

    /**
     * Posts true without any logout work in this class. Observers react to the signal.
     */
    fun onClickLogout() {
        isLogoutSuccess.postValue(true)
    }


}
