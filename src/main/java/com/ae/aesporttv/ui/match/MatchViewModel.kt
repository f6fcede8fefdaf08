/*
 * Loads match data for the match screen and shares a full-screen flag between the activity and its
 * fragments. Each load runs in viewModelScope, checks connectivity first, calls the no-auth
 * repository and posts a Resource to the LiveData that observers watch. Uncaught errors reach that
 * same LiveData through postErrorTo. Detail loads post a loading state first, but team loads do
 * not. The full-screen state and the back-press exit request are separate LiveData that views post
 * to and observe.
 */
package com.ae.aesporttv.ui.match

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ae.aesporttv.base.BaseViewModel
import com.ae.aesporttv.base.domain.repository.RequestNoAuthRepository
import com.ae.aesporttv.base.domain.response.MatchHomeResponse
import com.ae.aesporttv.base.domain.utils.NetworkHelper
import com.ae.aesporttv.base.domain.utils.Resource
import kotlinx.coroutines.launch

class MatchViewModel constructor (
    private val requestNoAuthRepository: RequestNoAuthRepository,
    private val networkHelper: NetworkHelper
) : BaseViewModel() {

    private val resultModelMatchDetail = MutableLiveData<Resource<MatchHomeResponse>>()
    fun resultModelMatchDetailResponse(): LiveData<Resource<MatchHomeResponse>> = resultModelMatchDetail

    /**
     * Home and away lists use separate LiveData, so both teams can load at once without one result
     * overwriting the other. isTeamHome picks which one a call writes.
     */
    private val resultModelMatchTeamHome = MutableLiveData<Resource<List<MatchHomeResponse>>>()
    private val resultModelMatchTeamAway = MutableLiveData<Resource<List<MatchHomeResponse>>>()

    fun resultModelMatchTeamAwayResponse(): LiveData<Resource<List<MatchHomeResponse>>> =
        resultModelMatchTeamAway

    fun resultModelMatchTeamHomeResponse(): LiveData<Resource<List<MatchHomeResponse>>> =
        resultModelMatchTeamHome

    private val exitFullScreen = MutableLiveData<Boolean>()
    private val isFullScreen = MutableLiveData<Boolean>()

    fun isFullScreenListener():LiveData<Boolean> = isFullScreen

    fun exitFullScreenFromBackPressedListener(): LiveData<Boolean> = exitFullScreen

    fun getMatchDetail(matchId: Int) {
        resultModelMatchDetail.postValue(Resource.onLoading())
        viewModelScope.launch(postErrorTo(resultModelMatchDetail)) {
            // Code 101 marks a missing network, and in that case the repository is never called.
            if (!networkHelper.isNetworkConnected()) {
                resultModelMatchDetail.postValue(Resource.onError(101, null))
                return@launch
            }

            val response = requestNoAuthRepository.getMatchDetail(matchId)
            // A successful response with no body posts -500, while an unsuccessful HTTP response
            // posts 500, so observers can tell the two cases apart.
            if (response.isSuccessful) {
                response.body()?.let {
                    resultModelMatchDetail.postValue(Resource.onSuccess(200, "", it.data))
                } ?: resultModelMatchDetail.postValue(Resource.onError(-500, null))

            } else {
                resultModelMatchDetail.postValue(Resource.onError(500, null))
            }
        }
    }

    fun getMatchForTeam(teamId: Int, offset: Int,isTeamHome:Boolean) {
        viewModelScope.launch(postErrorTo(if (isTeamHome) resultModelMatchTeamHome else resultModelMatchTeamAway)) {
            if (!networkHelper.isNetworkConnected()) {
                if (isTeamHome){
                    resultModelMatchTeamHome.postValue(Resource.onError(101, null))
                }else{
                    resultModelMatchTeamAway.postValue(Resource.onError(101, null))
                }
                return@launch
            }

            // The query asks for 10 matches in ascending order. offset is sent as the page value,
            // not as an item count.
            val optionsQueryParams: MutableMap<String, Any> = LinkedHashMap()
            optionsQueryParams["team_id"] = teamId
            optionsQueryParams["order_by"] = "ASC"
            optionsQueryParams["limit"] = 10
            optionsQueryParams["page"] = offset

            val response = requestNoAuthRepository.getMatchHome(optionsQueryParams)
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    if (isTeamHome)
                    resultModelMatchTeamHome.postValue(Resource.onSuccess(200, body.message, body.data))
                    else resultModelMatchTeamAway.postValue(Resource.onSuccess(200, body.message, body.data))
                } ?: run{
                    if (isTeamHome)
                    resultModelMatchTeamHome.postValue(Resource.onError(-500, null))
                    else resultModelMatchTeamAway.postValue(Resource.onError(-500, null))
                }
            } else {
                if (isTeamHome)
                resultModelMatchTeamHome.postValue(Resource.onError(500, null))
                else resultModelMatchTeamAway.postValue(Resource.onError(500, null))
            }
        }
    }

    /**
     * Because this uses postValue, the flag is applied later on the main thread, and
     * MatchActivity's back handling sees the change only after delivery.
     */
    fun onClickFullScreen(isFull:Boolean)  {
        isFullScreen.postValue(isFull)
    }
    /**
     * Always posts true, so observers of exitFullScreenFromBackPressedListener react to the event
     * rather than the value. postValue can merge rapid posts into one delivery.
     */
    fun onClickExitFullScreenFromBackPressed() {
        exitFullScreen.postValue(true)
    }
}
