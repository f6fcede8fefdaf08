/*
 * Binds match items to RecyclerView rows through ClickableAdapter, inflating ItemMatchBinding for
 * each holder and filling it in Holder.populate. onBindViewHolder calls super, then wires a row
 * click and a load-more click, which both report the row's current position to the shared
 * listener. The load-more click is tagged with CLICK_MORE. Two flags, set from outside through
 * hideLoadMore, showLoadMore and setHot, are read only inside populate, so a change appears only
 * on rows bound after it.
 */
package com.ae.aesporttv.ui.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BaseRecyclerViewAdapter
import com.ae.aesporttv.base.ClickableAdapter
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.response.MatchHomeResponse
import com.ae.aesporttv.base.extensions.asDateShortNoYear
import com.ae.aesporttv.base.extensions.asHtml
import com.ae.aesporttv.base.extensions.gone
import com.ae.aesporttv.base.extensions.visble
import com.ae.aesporttv.databinding.ItemMatchBinding
import com.bumptech.glide.Glide
import android.view.animation.AnimationUtils

class MatchAdapter(
    private var itemWidthRatio: Float = -1F,
    private var itemHeightRatio: Float = -1F
) : ClickableAdapter<MatchHomeResponse>() {

    companion object {
        /**
         * Passed as the extra argument of listener.click so a load-more tap can be told apart from
         * a plain row tap, which omits it.
         */
        const val CLICK_MORE = 1
    }

    /**
     * Read during populate: when true no row shows the load-more button, and when false only the
     * last row does.
     */
    private var isHideLoadMore = false
    private var isHot = false
    private var screenWidth = UserDataManager.displayWidth
    private var screenHeight = UserDataManager.displayHeight

    override fun getChildLayoutResource(layoutInflater: LayoutInflater): ViewBinding {
        return ItemMatchBinding.inflate(layoutInflater)
    }

    override fun createHolder(
        v: ViewBinding,
        viewType: Int
    ): BaseRecyclerViewAdapter.ViewHolder<MatchHomeResponse> {
        with(Holder(v)) {
            // A binding inflated without a parent drops the root layout params from its XML, so
            // each holder gets explicit FrameLayout params: full parent width and height that
            // wraps the content.
            val gridViewLayoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            itemView.layoutParams = gridViewLayoutParams
            return this
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewAdapter.ViewHolder<MatchHomeResponse>, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder.binding as ItemMatchBinding).apply {
            // The position is read at click time rather than captured at bind, so a row that has
            // moved since binding reports its current index. NO_POSITION means the row is being
            // removed or is not yet laid out, and the click is dropped.
            holder.itemView.setOnClickListener {
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                listener?.click(pos, getItem(pos))
            }
            ivMore.setOnClickListener {
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // The button and its shadow are hidden before the listener runs, and they stay
                // hidden until a later populate decides again for this row.
                ivShadow.gone()
                ivMore.gone()
                listener?.click(pos, getItem(pos), CLICK_MORE)
            }
        }
    }

    fun hideLoadMore() {
        isHideLoadMore = true
    }

    fun showLoadMore() {
        isHideLoadMore = false
    }

    /**
     * Changes team-name colours only on rows bound after the call; rows already on screen keep
     * their colour until they are rebound.
     */
    fun setHot(isHot: Boolean) {
        this.isHot = isHot
    }

    inner class Holder(binding: ViewBinding) : BaseRecyclerViewAdapter.ViewHolder<MatchHomeResponse>(binding) {
        override fun populate(data: MatchHomeResponse) {
            super.populate(data)
            (binding as ItemMatchBinding).apply {
                // Selected state is what lets a TextView with marquee ellipsizing scroll its text.
                tvHomeName.isSelected = true
                tvAwayName.isSelected = true
                tvTournament.isSelected = true

                // Upcoming rows show only the formatted start time. Live rows also show the live
                // label and the blinking icon, and they end the time with " |": a start formatted
                // as X becomes "X |". A null startTime yields an empty string in both cases.
                if (!data.isPlaying) {
                    ivLive.gone()
                    tvLive.gone()
                    tvTime.text = data.startTime?.asDateShortNoYear() ?: ""
                } else {
                    ivLive.visble()
                    tvLive.visble()
                    val animation = AnimationUtils.loadAnimation(tvTime.context, R.anim.blink)
                    ivLive.startAnimation(animation)
                    tvTime.text = "${data.startTime?.asDateShortNoYear() ?: ""} |"
                }
                tvTime.setTextColor(Color.parseColor("#FFFFFF"))

                // Both branches set a colour, so a recycled row never keeps the colour from its
                // previous flag state.
                if (isHot) {
                    tvHomeName.setTextColor(Color.parseColor("#FFC700"))
                    tvAwayName.setTextColor(Color.parseColor("#FFC700"))
                } else {
                    tvHomeName.setTextColor(Color.parseColor("#FFFFFF"))
                    tvAwayName.setTextColor(Color.parseColor("#FFFFFF"))
                }

                // With 10 items and load-more enabled, only the row at position 9 shows ivMore.
                // Positions 0 to 8 hide it, which also clears the button from recycled views.
                if (!isHideLoadMore && adapterPosition == itemCount - 1) ivMore.visble() else ivMore.gone()

                // A null tournament or team clears the text and logo a recycled row kept from its
                // previous match.
                data.tournament?.data?.let { tournament ->
                    tvTournament.text = (tournament.name ?: "").asHtml()
                } ?: run { tvTournament.text = "" }

                data.homeTeam?.data?.let { team ->
                    Glide.with(ivHomeLogo.context).load(team.image).into(ivHomeLogo)
                    tvHomeName.text = (team.name ?: "").asHtml()
                } ?: run { Glide.with(ivHomeLogo.context).clear(ivHomeLogo); tvHomeName.text = "" }
                data.awayTeam?.data?.let { team ->
                    Glide.with(ivAwayLogo.context).load(team.image).into(ivAwayLogo)
                    tvAwayName.text = (team.name ?: "").asHtml()
                } ?: run { Glide.with(ivAwayLogo.context).clear(ivAwayLogo); tvAwayName.text = "" }
            }
        }
    }
}
