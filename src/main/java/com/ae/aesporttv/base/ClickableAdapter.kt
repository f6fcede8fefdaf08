/*
 * Base adapter plus an optional listener that receives position, item and code.
 */
package com.ae.aesporttv.base

abstract class ClickableAdapter<T>: BaseRecyclerViewAdapter<T>() {

    var listener: BaseAdapterAction<T>? = null

    interface BaseAdapterAction<T> {
        fun click(position: Int, data: T, code: Int = -1)
    }
}
