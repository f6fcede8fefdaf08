/*
 * Lists pricing packages and reports taps to the adapter's listener. When no access token is
 * stored, the tap carries the NOT_LOGIN code. Holder.populate fills each row's text from a
 * PackageResponse, and onBindViewHolder attaches the click handler.
 */
package com.ae.aesporttv.ui.pricing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ae.aesporttv.base.ClickableAdapter
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.response.PackageResponse
import com.ae.aesporttv.base.extensions.asHtml
import com.ae.aesporttv.databinding.ItemPricingBinding

class PackageAdapter(private var itemWidthRatio: Float = -1f,
                     private var itemHeightRatio: Float = -1f) : ClickableAdapter<PackageResponse>() {

    companion object {
        // Click action code sent when the user has no access token
        const val NOT_LOGIN = 401
    }

    private var screenWidth = UserDataManager.displayWidth
    private var screenHeight = UserDataManager.displayHeight

    override fun getChildLayoutResource(layoutInflater: LayoutInflater): ViewBinding =
        ItemPricingBinding.inflate(layoutInflater)

    override fun onBindViewHolder(
        holder: ViewHolder<PackageResponse>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding as ItemPricingBinding
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the row is bound, so it stays
            // right after items move. NO_POSITION, a row being removed or not yet laid out, makes
            // the tap do nothing.
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            // A null token and an empty token both count as logged out. If no listener is set, the
            // tap is dropped.
            if (UserDataManager.accessToken.isNullOrEmpty())listener?.click(index, getItem(index), NOT_LOGIN)
            else listener?.click(index, getItem(index))
        }
    }

    override fun createHolder(v: ViewBinding, viewType: Int): ViewHolder<PackageResponse> {
        val holder = Holder(v)
        // Each row fills the parent's width and wraps its own height.
        holder.itemView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return holder
    }

    inner class Holder(binding: ViewBinding) : ViewHolder<PackageResponse>(binding) {
        override fun populate(data: PackageResponse) {
            super.populate(data)
            val binding = binding as ItemPricingBinding
            binding.apply {
                tvPackageName.text = data.name.orEmpty()
                // For example, saveOff 20 adds a green "Save 20%" line under the billing text,
                // while zero or a negative value adds nothing.
                val save = if(data.saveOff>0)"<br><font color=\"#00EA17\">Save ${data.saveOff}%</font>" else ""
                // A null billingType shows "Per month". The font-tag string is turned into styled
                // text by asHtml.
                textView3.text = "<font color=\"#FFFFFF\">Per ${data.billingType ?: "month"}</font>$save".asHtml()
                try {
                    // If toString throws, the price falls back to "0".
                    tvPrice.text = data.amount.toString()
                }catch (e:Exception){
                    tvPrice.text = "0"
                }
            }
        }
    }
}
