/*
 * Wraps a Team under the JSON key data; null if absent.
 */
package com.ae.aesporttv.base.domain.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TeamResponse {
    @Expose
    @SerializedName("data")
    var data: Team? = null

}
