/*
 * Gson model of one stream link. title and url stay null when the JSON has no such key.
 */
package com.ae.aesporttv.base.domain.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LinkData {
    @Expose
    @SerializedName("title")
    var title: String? = null

    /**
     * The stream address; one ending in m3u8 or m3u plays as HLS.
     */
    @Expose
    @SerializedName("url")
    var url: String? = null
}
