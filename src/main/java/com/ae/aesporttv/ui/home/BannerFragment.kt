/*
 * Fills one slide of the home banner pager with a match: both teams' logos and names, the
 * tournament, the start date and time, and a blinking live mark while the match is playing. The
 * match arrives in the arguments and is parsed in onViewCreated. The slide therefore depends only
 * on its own bundle and can be rebuilt from it after recreation.
 */
package com.ae.aesporttv.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BaseFragment
import com.ae.aesporttv.base.domain.response.MatchHomeResponse
import com.ae.aesporttv.base.extensions.asDateShort
import com.ae.aesporttv.base.extensions.asHtml
import com.ae.aesporttv.base.extensions.asTime
import com.ae.aesporttv.base.extensions.fromJson
import com.ae.aesporttv.base.extensions.gone
import com.ae.aesporttv.base.extensions.visble
import com.ae.aesporttv.databinding.FragmentBannerBinding
import com.bumptech.glide.Glide

/**
 * One banner page: the match passed as JSON under the "json" argument.
 */
class BannerFragment : BaseFragment<FragmentBannerBinding>() {

    companion object {
        fun newInstance(params: Bundle): BannerFragment {
            val fragment = BannerFragment()
            fragment.arguments = params
            return fragment
        }
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentBannerBinding =
        FragmentBannerBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or unparsable argument returns here and leaves the layout as inflated.
        val data = arguments?.getString("json")?.fromJson(MatchHomeResponse::class.java) ?: return
        binding.apply {
            // Marquee scrolling runs only on selected text views, so setting this lets long names
            // scroll where the layout uses marquee ellipsizing.
            tvHomeName.isSelected = true
            tvAwayName.isSelected = true
            tvTournament.isSelected = true

            tvTournament.text = (data.tournament?.data?.name ?: "").asHtml()
            tvDate.text = data.startTime?.asDateShort() ?: ""
            tvTime.text = data.startTime?.asTime() ?: ""

            // Live slides show both marks and start the blink animation. Other slides hide both
            // marks, so a reused layout never keeps a stale live mark.
            if (data.isPlaying) {
                ivLive.visble()
                tvLive.visble()
                ivLive.startAnimation(AnimationUtils.loadAnimation(ivLive.context, R.anim.blink))
            } else {
                ivLive.gone()
                tvLive.gone()
            }

            // A team without data skips this block, and that side's logo and name keep their
            // layout defaults.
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
