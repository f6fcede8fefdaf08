package com.ae.aesporttv.base.domain.utils

/**
 * This is used to determine the status of API request
 */
enum class Status {
    /**
     * Only SUCCESS results carry data.
     */
    SUCCESS,
    ERROR,
    /**
     * Set before any response arrives.
     */
    LOADING
}
