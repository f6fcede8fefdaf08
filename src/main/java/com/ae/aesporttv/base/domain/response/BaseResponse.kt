package com.ae.aesporttv.base.domain.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every API answer except oauth/token: {"message": ..., "data": ...}. Gson fills the fields
 * without calling the constructor, so data can still be null when the key is missing.
 */
class BaseResponse<T>(
    @Expose
    @SerializedName("data")
    val data: T,

    @Expose
    @SerializedName("message")
    val message: String?
)
