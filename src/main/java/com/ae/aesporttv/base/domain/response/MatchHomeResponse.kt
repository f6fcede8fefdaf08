/*
 * Maps one match entry from JSON; teams and tournament arrive wrapped in objects that hold a data
 * field, so reaching a Team goes through homeTeam?.data.
 */
package com.ae.aesporttv.base.domain.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MatchHomeResponse {
    @Expose
    @SerializedName("away_team")
    var awayTeam: TeamResponse? = null

    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null

    @Expose
    @SerializedName("home_team")
    var homeTeam: TeamResponse? = null

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("is_feature")
    var isFeature: Int? = null

    /**
     * Unlike the Int flags here, isPlaying is a non-null Boolean that stays false when its key is
     * missing.
     */
    @Expose
    @SerializedName("is_playing")
    var isPlaying: Boolean = false

    @Expose
    @SerializedName("link_vip")
    var linkVip: LinkVip? = null

    @Expose
    @SerializedName("start_time")
    var startTime: String? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null

    @Expose
    @SerializedName("tournament")
    var tournament: TournamentResponse? = null

}
