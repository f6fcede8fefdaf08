/*
 * Holds one customer record mapped by Gson from snake_case JSON keys; every field is nullable and
 * defaults to null, so a key absent from the response leaves its field null.
 */
package com.ae.aesporttv.base.domain.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Customer {
    /**
     * Fields typed Any? keep whatever Gson builds for an untyped value: a JSON number 4 arrives as
     * Double 4.0, and an object arrives as a map.
     */
    @Expose
    @SerializedName("avatar")
    var avatar: Any? = null

    @Expose
    @SerializedName("bonus_days")
    var bonusDays: Int? = null

    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null

    @Expose
    @SerializedName("deleted_at")
    var deletedAt: Any? = null

    @Expose
    @SerializedName("email")
    var email: String? = null

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("is_new_subscription")
    var isNewSubscription: Int? = null

    @Expose
    @SerializedName("is_vip")
    var isVip: Int? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("pm_last_four")
    var pmLastFour: Any? = null

    @Expose
    @SerializedName("pm_type")
    var pmType: Any? = null

    @Expose
    @SerializedName("provider_type")
    var providerType: String? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null

    @Expose
    @SerializedName("stripe_id")
    var stripeId: Any? = null

    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null
}
