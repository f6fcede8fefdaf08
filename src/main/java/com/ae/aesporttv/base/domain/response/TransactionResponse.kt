/*
 * Holds one transaction record parsed by Gson, with each property bound to a snake_case JSON key
 * through @SerializedName. Every property is nullable and starts null, so a key missing from the
 * payload leaves null instead of failing the parse.
 */
package com.ae.aesporttv.base.domain.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

    class TransactionResponse {

        @SerializedName("created_at")
        @Expose
        var createdAt: String? = null

        @SerializedName("customer")
        @Expose
        var customer: Customer? = null

        @SerializedName("customer_id")
        @Expose
        var customerId: Int? = null

        /**
         * Properties typed Any hold whatever Gson builds for the JSON value: a String, a Double
         * for any number, a Boolean, a map for an object, a list for an array, or null. Callers
         * must check the type before use.
         */
        @SerializedName("ends_at")
        @Expose
        var endsAt: Any? = null

        @SerializedName("hash_id")
        @Expose
        var hashId: Any? = null

        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("is_renew")
        @Expose
        var isRenew: Int? = null

        @SerializedName("package_id")
        @Expose
        var packageId: Int? = null

        @SerializedName("paused_from")
        @Expose
        var pausedFrom: Any? = null

        @SerializedName("payer_email")
        @Expose
        var payerEmail: String? = null

        @SerializedName("payer_id")
        @Expose
        var payerId: Any? = null

        @SerializedName("payment_id")
        @Expose
        var paymentId: Int? = null

        @SerializedName("plan_amount")
        @Expose
        var planAmount: Any? = null

        @SerializedName("plan_id")
        @Expose
        var planId: String? = null

        @SerializedName("plan_name")
        @Expose
        var planName: Any? = null

        @SerializedName("provider")
        @Expose
        var provider: String? = null

        @SerializedName("raw_data")
        @Expose
        var rawData: Any? = null

        @SerializedName("start_at")
        @Expose
        var startAt: String? = null

        @SerializedName("status")
        @Expose
        var status: String? = null

        @SerializedName("subscription_id")
        @Expose
        var subscriptionId: String? = null

        @SerializedName("updated_at")
        @Expose
        var updatedAt: String? = null

}
