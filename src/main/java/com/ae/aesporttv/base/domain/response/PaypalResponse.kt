/*
 * Wraps a PayPal checkout OrderResponse under the JSON key orderResponse, null until set or
 * parsed.
 */
package com.ae.aesporttv.base.domain.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.paypal.checkout.order.OrderResponse

class PaypalResponse {
    @Expose
    @SerializedName("orderResponse")
    var orderResponse: OrderResponse? = null
}
