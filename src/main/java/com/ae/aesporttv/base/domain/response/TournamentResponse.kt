/*
 * Wraps a Tournament under the JSON key data, leaving it null if absent.
 */
package com.ae.aesporttv.base.domain.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TournamentResponse {
    @Expose
    @SerializedName("data")
    var data: Tournament? = null

}
