/*
 * Binds live match items to ItemMatchLiveBinding rows with the same holder creation and click
 * wiring as the home match list, but uses a text load-more control. populate shows the minutes
 * elapsed since the start with a blinking time label, a rounded stadium image and an HTML line
 * that joins the tournament name and start time. The click handlers report the row's position at
 * tap time to the shared listener, with CLICK_MORE marking a load-more tap. hideLoadMore and
 * showLoadMore take effect only on rows bound later.
 */
package com.ae.aesporttv.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BaseRecyclerViewAdapter
import com.ae.aesporttv.base.ClickableAdapter
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.response.MatchHomeResponse
import com.ae.aesporttv.base.extensions.asDateToTimestamp
import com.ae.aesporttv.base.extensions.asHtml
import com.ae.aesporttv.base.extensions.asTime
import com.ae.aesporttv.base.extensions.gone
import com.ae.aesporttv.base.extensions.visble
import com.ae.aesporttv.databinding.ItemMatchLiveBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.TimeUnit
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MatchLiveAdapter(
    private var itemWidthRatio: Float = -1F,
    private var itemHeightRatio: Float = -1F
) : ClickableAdapter<MatchHomeResponse>() {

    companion object {
        const val CLICK_MORE = 1
    }

    private var isHideLoadMore = false
    private var screenWidth = UserDataManager.displayWidth
    private var screenHeight = UserDataManager.displayHeight

    override fun getChildLayoutResource(layoutInflater: LayoutInflater): ViewBinding {
        return ItemMatchLiveBinding.inflate(layoutInflater)
    }

    override fun createHolder(
        v: ViewBinding,
        viewType: Int
    ): BaseRecyclerViewAdapter.ViewHolder<MatchHomeResponse> {
        with(Holder(v)) {
            // Inflating without a parent loses the XML root params, so each row is given full
            // parent width and wrap-content height explicitly.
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
        (holder.binding as ItemMatchLiveBinding).apply {
            // The adapter position is taken when the tap happens, so the listener gets the row's
            // current index; NO_POSITION taps are ignored.
            holder.itemView.setOnClickListener {
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                listener?.click(pos, getItem(pos))
            }
            tvMore.setOnClickListener {
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // The control is hidden before the listener is called, and it reappears only if a
                // later populate finds this row is the last one.
                tvMore.gone()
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

    inner class Holder(binding: ViewBinding) : BaseRecyclerViewAdapter.ViewHolder<MatchHomeResponse>(binding) {
        override fun populate(data: MatchHomeResponse) {
            super.populate(data)
            (binding as ItemMatchLiveBinding).apply {
                tvHomeName.isSelected = true
                tvAwayName.isSelected = true
                // Elapsed minutes from start to now, truncated toward zero. A match that started
                // 45 minutes ago gives "45'", and one starting 10 minutes ahead gives -10, shown
                // as "Coming soon". Past 100 minutes the label reads "Full-time", and a start
                // under a minute away truncates to 0 and shows "0'". A null start uses 0L, so the
                // difference is the whole current epoch time and the label is "Full-time".
                val timeStart =
                    TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - (data.startTime?.asDateToTimestamp() ?: 0L))
                tvTime.text = if (timeStart < 0) "Coming soon" else if (timeStart > 100) "Full-time" else "$timeStart'"
                val animation = AnimationUtils.loadAnimation(tvTime.context, R.anim.blink)
                tvTime.startAnimation(animation)

                // The button shows only when load-more is enabled and the row is the last item.
                // Both other branches hide it, so a recycled view drops any stale button.
                if (isHideLoadMore) {
                    tvMore.gone()
                } else if (adapterPosition == itemCount - 1) {
                    tvMore.visble()
                } else {
                    tvMore.gone()
                }

                // The stadium image uses radius 12 and margin 0. OTHER_BOTTOM_RIGHT rounds every
                // corner except the bottom right.
                data.tournament?.data?.let { tournament ->
                    Glide.with(ivStadium.context).load(R.drawable.ic_stadium)
                        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(12,0,RoundedCornersTransformation.CornerType.OTHER_BOTTOM_RIGHT))).into(ivStadium)
                    // asHtml renders two font spans: the tournament name, then a " | " separator
                    // and the start time in a second colour. A null name or time leaves its part
                    // empty.
                    tvTournament.text =
                        ("<font color=\"#FFFFFF\">${tournament.name ?: ""}</font> <font color=\"#354156\"> | ${data.startTime?.asTime() ?: ""}</font>").asHtml()
                }
                data.homeTeam?.data?.let { team ->
                    Glide.with(ivHomeLogo.context).load(team.image).into(ivHomeLogo)
                    tvHomeName.text = (team.name ?: "").asHtml()
                }
                data.awayTeam?.data?.let { team ->
                    Glide.with(ivAwayLogo.context).load(team.image).into(ivAwayLogo)
                    tvAwayName.text = (team.name ?: "").asHtml()
                }
            }
        }
    }
}
