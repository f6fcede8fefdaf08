/*
 * Binds TransactionResponse items into list rows that show the payer email, subscription id,
 * status, provider and start time. Each row is sized to the full width, and a tap on a row is
 * passed to the adapter's listener with that row's current position and item.
 */
package com.ae.aesporttv.ui.profiles

import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.ae.aesporttv.base.BaseRecyclerViewAdapter
import com.ae.aesporttv.base.ClickableAdapter
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.domain.response.TransactionResponse
import com.ae.aesporttv.databinding.ItemTransactionBinding

class ProfilesTransactionAdapter(private var itemWidthRatio: Float = -1f, private var itemHeightRatio: Float = -1f) : ClickableAdapter<TransactionResponse>(){

   private var screenWidth = UserDataManager.displayWidth
   private var screenHeight = UserDataManager.displayHeight

   override fun getChildLayoutResource(layoutInflater: LayoutInflater): ViewBinding {
      return ItemTransactionBinding.inflate(layoutInflater)
   }



   override fun createHolder(v: ViewBinding, viewType: Int): BaseRecyclerViewAdapter.ViewHolder<TransactionResponse> {
      val holder = Holder(v)

      // Each row spans the list width and takes its content height.
      holder.itemView.layoutParams = FrameLayout.LayoutParams(
         FrameLayout.LayoutParams.MATCH_PARENT,
         FrameLayout.LayoutParams.WRAP_CONTENT
      )

      return holder
   }


   override fun onBindViewHolder(holder: BaseRecyclerViewAdapter.ViewHolder<TransactionResponse>, position: Int) {
      super.onBindViewHolder(holder, position)

      holder.apply {
         (binding as ItemTransactionBinding).apply {

            itemView.setOnClickListener {
               // The position is read at click time rather than captured at bind time, so a row
               // shifted by later inserts or removals still reports the item it now shows.
               val adapterPosition = holder.adapterPosition
               // NO_POSITION occurs while a row is being removed or its data is waiting for
               // layout; the click is dropped instead of reading an invalid index.
               if (adapterPosition == RecyclerView.NO_POSITION) {
                  return@setOnClickListener
               }


               listener?.click(adapterPosition, getItem(adapterPosition))
            }


         }
      }
   }


   inner class Holder(binding: ViewBinding) : BaseRecyclerViewAdapter.ViewHolder<TransactionResponse>(binding) {

      override fun populate(data: TransactionResponse) {
         super.populate(data)
         (binding as ItemTransactionBinding).apply {

            // These are marked selected so that marquee text can scroll.
            tvPayerEmail.isSelected = true
            tvTransactionId.isSelected = true
            tvStatus.isSelected = true
            tvProvider.isSelected = true
            tvStartAt.isSelected = true


            // Null fields are shown as empty text, and every field is set on each bind, so a
            // recycled row never keeps the previous item's values.
            tvPayerEmail.text = data.payerEmail ?: ""
            tvTransactionId.text = data.subscriptionId ?: ""
            tvStatus.text = data.status ?: ""
            tvProvider.text = data.provider ?: ""
            tvStartAt.text = data.startAt ?: ""


         }
      }
   }
}
