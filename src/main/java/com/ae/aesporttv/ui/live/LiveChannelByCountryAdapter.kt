/*
 * Shows live channels as logo tiles, optionally sized as fractions of the screen, and records the
 * last tapped position in selectedPosition. A tap updates that field, asks for the previous and
 * the new tile to be rebound, and forwards the position and channel to the listener.
 * Holder.populate loads each channel's image into the logo view.
 */
package com.ae.aesporttv.ui.live

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ae.aesporttv.base.BaseRecyclerViewAdapter.ViewHolder
import com.ae.aesporttv.base.ClickableAdapter
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.response.LiveChannel
import com.ae.aesporttv.databinding.ItemChannelCountryBinding
import com.bumptech.glide.Glide

class LiveChannelByCountryAdapter(private val itemWidthRatio: Float = -1f, private val itemHeightRatio: Float = -1f) : ClickableAdapter<LiveChannel>() {
    /**
     * Display size is read once from UserDataManager when the adapter is created.
     */
    private val screenWidth = UserDataManager.displayWidth
    private val screenHeight = UserDataManager.displayHeight
    /**
     * Starts at 0. Each valid tap overwrites it with the tapped row's position.
     */
    var selectedPosition = 0
    override fun getChildLayoutResource(layoutInflater: LayoutInflater): ViewBinding {
        return ItemChannelCountryBinding.inflate(layoutInflater)
    }

    override fun createHolder(v: ViewBinding, viewType: Int): ViewHolder<LiveChannel> {
        val holder = Holder(v)
        holder.itemView.layoutParams.apply {
            // Only positive ratios resize the tile. For example, a width ratio of 0.2 on a
            // 1920-pixel screen gives 384 pixels, while the -1 default keeps the inflated size.
            if (itemWidthRatio > 0) {
                width = (screenWidth * itemWidthRatio).toInt()
            }
            if (itemHeightRatio > 0) {
                height = (screenHeight * itemHeightRatio).toInt()
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder<LiveChannel>, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding as ItemChannelCountryBinding
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            // A holder that is no longer tied to an item has NO_POSITION, so the tap is dropped
            // before selectedPosition is touched.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // The previous tile is notified before the field changes and the tapped tile after it.
            // The listener, called between them, sees the updated selectedPosition.
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            listener?.click(position, getItem(position))
            notifyItemChanged(selectedPosition)
        }
    }

    inner class Holder(binding: ViewBinding) : ViewHolder<LiveChannel>(binding) {
        override fun populate(data: LiveChannel) {
            super.populate(data)
            val binding = binding as ItemChannelCountryBinding
            // Only the logo is bound. The tile shows no channel text.
            Glide.with(binding.ivLogoLive.context).load(data.image)
                .into(binding.ivLogoLive)
        }
    }
}
