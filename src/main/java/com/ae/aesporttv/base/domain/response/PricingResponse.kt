/*
 * Groups the package list with a PaymentResponse; both stay null when their JSON keys are absent.
 */
package com.ae.aesporttv.base.domain.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PricingResponse {
    @Expose
    @SerializedName("packages")
    var packages: List<PackageResponse>? = null

    @Expose
    @SerializedName("payment")
    var payment: PaymentResponse? = null
}
