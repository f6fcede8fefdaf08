/*
 * Shows links as text buttons and keeps one chosen link in selectedPosition. A tap moves the
 * choice and asks for both the previous and the new row to be rebound. populate then gives the
 * chosen row dark text on the selected background and every other row cyan text on the default
 * border.
 */
package com.ae.aesporttv.ui.live

import android.graphics.Color
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BaseRecyclerViewAdapter.ViewHolder
import com.ae.aesporttv.base.ClickableAdapter
import com.ae.aesporttv.base.domain.response.LinkData
import com.ae.aesporttv.databinding.ItemLinkBinding

class LinkDataAdapter : ClickableAdapter<LinkData>() {
    /**
     * -1 means no link is chosen, so every row starts in the default style until the first tap.
     */
    var selectedPosition = -1

    override fun getChildLayoutResource(layoutInflater: LayoutInflater): ViewBinding {
        return ItemLinkBinding.inflate(layoutInflater)
    }

    override fun createHolder(v: ViewBinding, viewType: Int): ViewHolder<LinkData> {
        return Holder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder<LinkData>, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding as ItemLinkBinding
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // The old row is notified before selectedPosition changes and the new one after, so
            // both rows redraw. The listener runs in between and already sees the new value. For
            // example, going from 2 to 5 rebinds rows 2 and 5, and only 5 gets the selected style.
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            listener?.click(position, getItem(position))
            notifyItemChanged(selectedPosition)
        }
    }

    inner class Holder(binding: ViewBinding) : ViewHolder<LinkData>(binding) {
        override fun populate(data: LinkData) {
            super.populate(data)
            val binding = binding as ItemLinkBinding
            binding.tvLinkData.text = data.title
            // This compares the holder's current adapter position with selectedPosition at bind
            // time.
            if(adapterPosition == selectedPosition){
                binding.tvLinkData.setTextColor(Color.parseColor("#1E2039"))
                binding.tvLinkData.setBackgroundDrawable(binding.tvLinkData.resources.getDrawable(R.drawable.bg_border_button_live_selected))
            }else{
                binding.tvLinkData.setTextColor(Color.parseColor("#00EFFF"))
                binding.tvLinkData.setBackgroundDrawable(binding.tvLinkData.resources.getDrawable(R.drawable.bg_border_button_live_default))
            }
            // Every row's view is marked selected, so the chosen link is told apart only by its
            // text color and background.
            itemView.isSelected = true
        }
    }
}
