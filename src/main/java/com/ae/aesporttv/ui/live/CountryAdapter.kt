/*
 * Lists countries as full-width rows with an image and a title, and highlights and focuses the row
 * at selectedPosition. A tap only forwards position and item to the listener. It does not change
 * selectedPosition, so moving the highlight needs the caller to set selectedPosition and have the
 * old and new rows rebound.
 */
package com.ae.aesporttv.ui.live

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ae.aesporttv.base.BaseRecyclerViewAdapter.ViewHolder
import com.ae.aesporttv.base.ClickableAdapter
import com.ae.aesporttv.base.domain.response.Country
import com.ae.aesporttv.databinding.ItemCountryBinding
import com.bumptech.glide.Glide

class CountryAdapter : ClickableAdapter<Country>() {
    /**
     * Starts at 0, so the first country is the highlighted, focused row when it is first bound.
     */
    var selectedPosition = 0
    override fun getChildLayoutResource(layoutInflater: LayoutInflater): ViewBinding {
        return ItemCountryBinding.inflate(layoutInflater)
    }

    override fun createHolder(v: ViewBinding, viewType: Int): ViewHolder<Country> {
        val holder = Holder(v)
        // Replaces the inflated root's layout params: rows fill the parent's width, and their
        // height follows their content.
        holder.itemView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder<Country>, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding as ItemCountryBinding
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            // A tap on a holder that has been detached from its item reports NO_POSITION and is
            // ignored.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            listener?.click(position, getItem(position))
        }
    }

    inner class Holder(binding: ViewBinding) : ViewHolder<Country>(binding) {
        override fun populate(data: Country) {
            super.populate(data)
            val binding = binding as ItemCountryBinding
            binding.tvCountryName.text = data.title
            Glide.with(binding.ivCountryLogo.context).load(data.image)
                .into(binding.ivCountryLogo)
            // The row at selectedPosition gets cyan text and the focus; every other row gets white.
            if(adapterPosition == selectedPosition){
                binding.tvCountryName.setTextColor(Color.parseColor("#00EFFF"))
                // Focus is requested while binding, so each rebind of the selected row, for
                // example after notifyItemChanged, pulls focus back to it.
                itemView.requestFocus()
            }else{
                // Rebinding any other row clears its focus, so a reused view does not keep focus
                // from an earlier position.
                itemView.clearFocus()
                binding.tvCountryName.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }
}
