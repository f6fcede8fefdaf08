/*
 * Shows tournaments as rows with a logo and a name, can size each row as a fraction of the screen,
 * and reports taps through the listener inherited from ClickableAdapter. createHolder wraps an
 * ItemTournamentBinding in a Holder and resizes its root view. onBindViewHolder attaches the tap
 * handler, and Holder.populate fills in the image and the text.
 */
package com.ae.aesporttv.ui.home

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ae.aesporttv.base.BaseRecyclerViewAdapter.ViewHolder
import com.ae.aesporttv.base.ClickableAdapter
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.response.Tournament
import com.ae.aesporttv.databinding.ItemTournamentBinding
import com.bumptech.glide.Glide

class TournamentAdapter(private val itemWidthRatio: Float = -1f, private val itemHeightRatio: Float = -1f) : ClickableAdapter<Tournament>() {
    /**
     * Screen size is read once, when the adapter is built, so later changes in UserDataManager do
     * not resize rows.
     */
    private val screenWidth = UserDataManager.displayWidth
    private val screenHeight = UserDataManager.displayHeight

    override fun getChildLayoutResource(layoutInflater: LayoutInflater): ViewBinding {
        return ItemTournamentBinding.inflate(layoutInflater)
    }

    override fun createHolder(v: ViewBinding, viewType: Int): ViewHolder<Tournament> {
        val holder = Holder(v)
        holder.itemView.layoutParams.apply {
            // A ratio of zero or below, such as the -1 default, leaves that dimension as inflated.
            // For example, a width ratio of 0.25 on a 1920-pixel screen gives 480, and toInt drops
            // any fraction.
            if (itemWidthRatio > 0) {
                width = (screenWidth * itemWidthRatio).toInt()
            }
            if (itemHeightRatio > 0) {
                height = (screenHeight * itemHeightRatio).toInt()
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder<Tournament>, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding as ItemTournamentBinding
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not at bind time, so it stays right after items
            // move.
            val position = holder.adapterPosition
            // NO_POSITION means the holder is no longer tied to an item, so the tap is dropped.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            listener?.click(position, getItem(position))
        }
    }

    inner class Holder(binding: ViewBinding) : ViewHolder<Tournament>(binding) {
        override fun populate(data: Tournament) {
            super.populate(data)
            val binding = binding as ItemTournamentBinding
            Glide.with(binding.ivTournamentLogo.context).load(data.image)
                .into(binding.ivTournamentLogo)
            binding.tvTournamentName.text = data.name
        }
    }
}
