/*
 * Wraps the JSON data array; linkData stays null when that key is missing.
 */
package com.ae.aesporttv.base.domain.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LinkVip {
    @Expose
    @SerializedName("data")
    var linkData: List<LinkData>? = null
}
