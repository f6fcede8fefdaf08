/*
 * Binds tournaments into the dialog's item layout, with a logo and a name, and optionally sizes
 * each row by screen fractions. Taps go to the inherited listener as position and item. Unlike the
 * home list, a logo that fails to load is replaced by the ic_all_tournament drawable.
 */
package com.ae.aesporttv.ui.home

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BaseRecyclerViewAdapter.ViewHolder
import com.ae.aesporttv.base.ClickableAdapter
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.response.Tournament
import com.ae.aesporttv.databinding.ItemTournamentDialogBinding
import com.bumptech.glide.Glide

class TournamentDialogAdapter(private val itemWidthRatio: Float = -1f, private val itemHeightRatio: Float = -1f) : ClickableAdapter<Tournament>() {
    /**
     * Both sizes are captured at construction, so one adapter keeps the same row size for its
     * whole life.
     */
    private val screenWidth = UserDataManager.displayWidth
    private val screenHeight = UserDataManager.displayHeight

    override fun getChildLayoutResource(layoutInflater: LayoutInflater): ViewBinding {
        return ItemTournamentDialogBinding.inflate(layoutInflater)
    }

    override fun createHolder(v: ViewBinding, viewType: Int): ViewHolder<Tournament> {
        val holder = Holder(v)
        holder.itemView.layoutParams.apply {
            if (itemWidthRatio > 0) {
                width = (screenWidth * itemWidthRatio).toInt()
            }
            // Only a positive ratio changes the height. For example, 0.1 on a 1080-pixel-high
            // screen gives 108, while the -1 default keeps the inflated height.
            if (itemHeightRatio > 0) {
                height = (screenHeight * itemHeightRatio).toInt()
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder<Tournament>, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding as ItemTournamentDialogBinding
        holder.itemView.setOnClickListener {
            // Reading adapterPosition inside the handler gives the row's current index even if the
            // list shifted after binding. If no listener is set, the tap does nothing.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            listener?.click(position, getItem(position))
        }
    }

    inner class Holder(binding: ViewBinding) : ViewHolder<Tournament>(binding) {
        override fun populate(data: Tournament) {
            super.populate(data)
            val binding = binding as ItemTournamentDialogBinding
            // If data.image cannot be loaded, Glide shows R.drawable.ic_all_tournament in the logo
            // view.
            Glide.with(binding.ivTournamentLogo.context).load(data.image)
                .error(R.drawable.ic_all_tournament).into(binding.ivTournamentLogo)
            binding.tvTournamentName.text = data.name
        }
    }
}
