/*
 * Sizes and binds featured live-channel rows, and keeps one row highlighted as the selected
 * channel. Each row can be sized from a fraction of the screen size stored in UserDataManager. A
 * click records the row's position in selectedPosition, passes the channel to the listener and
 * refreshes both the old and the new row. Holder.populate then paints the title cyan for the
 * selected row and white for the others, and loads the logo with Glide.
 */
package com.ae.aesporttv.ui.live

import android.graphics.Color
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ae.aesporttv.base.BaseRecyclerViewAdapter.ViewHolder
import com.ae.aesporttv.base.ClickableAdapter
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.response.LiveChannel
import com.ae.aesporttv.databinding.ItemChannelFeaturedBinding
import com.bumptech.glide.Glide

class LiveChannelFeaturedAdapter(
    private val itemWidthRatio: Float = -1f,
    private val itemHeightRatio: Float = -1f
) : ClickableAdapter<LiveChannel>() {

    /**
     * Screen size is read once when the adapter is built, so every row is sized from that
     * snapshot.
     */
    private val screenWidth = UserDataManager.displayWidth
    private val screenHeight = UserDataManager.displayHeight

    /**
     * Starts at 0, so the first row is drawn as selected before any click.
     */
    var selectedPosition = 0

    override fun getChildLayoutResource(layoutInflater: LayoutInflater): ViewBinding {
        return ItemChannelFeaturedBinding.inflate(layoutInflater)
    }

    override fun createHolder(v: ViewBinding, viewType: Int): ViewHolder<LiveChannel> {
        val holder = Holder(v)
        val layoutParams = holder.itemView.layoutParams
        // A ratio of zero or less, such as the default -1, keeps the inflated size; a ratio of
        // 0.25 on a 1920 px wide screen gives 480 px.
        if (itemWidthRatio > 0f) {
            layoutParams.width =
                (screenWidth * itemWidthRatio).toInt()
        }
        if (itemHeightRatio > 0f) {
            layoutParams.height =
                (screenHeight * itemHeightRatio).toInt()
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder<LiveChannel>, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding as ItemChannelFeaturedBinding

        binding.apply {
            // The position is read from the holder when the click happens, not when the row is
            // bound, so it still holds after rows move.
            holder.itemView.setOnClickListener {
                val adapterPosition = holder.adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The old row is notified before selectedPosition changes, so both rows rebind and
                // populate recolours each one.
                notifyItemChanged(selectedPosition)
                selectedPosition = adapterPosition
                listener?.click(adapterPosition, getItem(adapterPosition))
                notifyItemChanged(adapterPosition)
            }
        }

    }

    inner class Holder(binding: ViewBinding) :
        ViewHolder<LiveChannel>(binding) {
        override fun populate(data: LiveChannel) {
            super.populate(data)
            val binding = binding as ItemChannelFeaturedBinding
            binding.apply {
                // Compares the adapter-wide selectedPosition with this holder's current position.
                tvChannelName.setTextColor(Color.parseColor(if (selectedPosition == adapterPosition) "#00EFFF" else "#FFFFFF"))
                tvChannelName.text = data.title
                Glide.with(ivChannelLogo.context).load(data.image)
                    .into(ivChannelLogo)
            }
        }

    }
}
