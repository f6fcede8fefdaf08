/*
 * Gson model of a country entry. id, title and image stay null when the JSON has no such key.
 */
package com.ae.aesporttv.base.domain.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Country {
    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("image")
    var image: String? = null
}
