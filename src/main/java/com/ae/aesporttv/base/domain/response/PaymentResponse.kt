package com.ae.aesporttv.base.domain.response

/**
 * The payment part of api/packages. The app reads none of its fields.
 */
class PaymentResponse
