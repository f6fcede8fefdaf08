/*
 * Gson model of the user profile. id is a Long, the same type as UserDataManager.currentUserId.
 * Every field is nullable, because Gson leaves a missing key at its starting null.
 */
package com.ae.aesporttv.base.domain.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Profiles {
    @Expose
    @SerializedName("id")
    var id: Long? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("email")
    var email: String? = null

    @Expose
    @SerializedName("avatar")
    var avatar: String? = null

    /**
     * A JSON boolean here, unlike Customer.isVip.
     */
    @Expose
    @SerializedName("is_vip")
    var isVip: Boolean? = null

    /**
     * 0 shows as InActive, any other value as Active.
     */
    @Expose
    @SerializedName("status")
    var status: Int? = null

    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null
}
