/*
 * Gson model of a channel. Every field starts null and stays null when its key is absent, so code
 * must check linkVip before it reads the links.
 */
package com.ae.aesporttv.base.domain.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LiveChannel {
    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("image")
    var image: String? = null

    /**
     * Only the channel detail carries the links, under link_vip.data.
     */
    @Expose
    @SerializedName("link_vip")
    var linkVip: LinkVip? = null
}
