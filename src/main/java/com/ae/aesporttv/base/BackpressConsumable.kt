package com.ae.aesporttv.base

/**
 * Implemented by fragments that may handle the back press themselves.
 */
interface BackpressConsumable {
    /**
     * Returns true when the fragment handled the back press.
     */
    fun onBackPressConsumed(): Boolean
}
