/*
 * Holds one entry of the PricingResponse.packages list; amount, billingPeriod, saveOff and value
 * default to 0 and the two plan id strings default to empty, so they stay non-null even when their
 * keys are absent.
 */
package com.ae.aesporttv.base.domain.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PackageResponse {
    /**
     * Being an Int, amount accepts only whole numbers; Gson rejects a fractional JSON value such
     * as 9.99 here with a parse error.
     */
    @Expose
    @SerializedName("amount")
    var amount: Int = 0

    @Expose
    @SerializedName("billing_period")
    var billingPeriod: Int = 0

    @Expose
    @SerializedName("billing_type")
    var billingType: String? = null

    @Expose
    @SerializedName("created_at")
    var createdAt: Any? = null

    @Expose
    @SerializedName("description")
    var description: Any? = null

    @Expose
    @SerializedName("feature")
    var feature: Any? = null

    @Expose
    @SerializedName("id")
    var id: Int? = null

    /**
     * The payment flags arrive as Ints, so callers compare numbers; a missing key leaves them
     * null.
     */
    @Expose
    @SerializedName("is_enable_paddle")
    var isEnablePaddle: Int? = null

    @Expose
    @SerializedName("is_enable_paypal")
    var isEnablePaypal: Int? = null

    @Expose
    @SerializedName("is_random_account")
    var isRandomAccount: Int? = null

    @Expose
    @SerializedName("is_recommend")
    var isRecommend: Any? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("package_hash_id")
    var packageHashId: String? = null

    @Expose
    @SerializedName("paddle_id")
    var paddleId: Int? = null

    @Expose
    @SerializedName("payment_id")
    var paymentId: Int? = null

    @Expose
    @SerializedName("raw_data")
    var rawData: Any? = null

    @Expose
    @SerializedName("save_off")
    var saveOff: Int = 0

    @Expose
    @SerializedName("status")
    var status: Int? = null

    @Expose
    @SerializedName("trial_days")
    var trialDays: Any? = null

    @Expose
    @SerializedName("type")
    var type: Any? = null

    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null

    @Expose
    @SerializedName("value")
    var value: Int = 0

    @Expose
    @SerializedName("paypal_plan_id")
    var paypalPlanId = ""

    @Expose
    @SerializedName("plan_id")
    var planId = ""

    /**
     * orderId carries no Gson annotations, unlike every other field, and starts empty.
     */
    var orderId = ""
}
