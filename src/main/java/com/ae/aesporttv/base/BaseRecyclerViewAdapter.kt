/*
 * Keeps the shown items in one mutable list and pairs each change to it with a notify call, so the
 * RecyclerView redraws the affected rows. Subclasses supply a binding factory and a holder
 * factory, which onCreateViewHolder combines, and onBindViewHolder passes the item at each
 * position to the holder's populate. Selection state lives in checkedItems and checkedItemCount.
 */
package com.ae.aesporttv.base

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRecyclerViewAdapter<T> :
    RecyclerView.Adapter<BaseRecyclerViewAdapter.ViewHolder<T>>() {

    protected var mData: MutableList<T> = mutableListOf()

    open fun getData(): List<T> {
        return mData
    }

    open fun updateData(position: Int, newData: T) {
        if (position < 0 || position >= mData.size) {
            throw IndexOutOfBoundsException("request index [$position], data length: ${mData.size}")
        }
        mData[position] = newData
        notifyItemChanged(position)
    }

    // Replaces every item the comparator reports as equal to newData
    open fun updateData(newData: T, comparator: Comparator<T>){
        // Scans the whole list first, so every duplicate match is replaced and notified; no match
        // changes nothing.
        val indexArray = mData.indices.filter {
            comparator.compare(newData, mData[it]) == 0
        }
        indexArray.forEach { index ->
            mData[index] = newData
            notifyItemChanged(index)
        }
    }

    open fun replaceAll(data: List<T>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    open fun addData(data: T) {
        mData.add(data)
        // After add the new item is last: 3 items become 4 and position 3 is notified.
        notifyItemInserted(mData.size - 1)
    }

    open fun addData(index: Int, data: T) {
        mData.add(index, data)
        notifyItemInserted(index)
    }

    open fun addAll(data: List<T>) {
        // Taken before addAll: with 5 items and 3 added, positions 5 to 7 are reported.
        val startIndex = mData.size
        mData.addAll(data)
        notifyItemRangeInserted(startIndex, data.size)
    }

    open fun addAll(index: Int, data: List<T>) {
        mData.addAll(index, data)
        notifyItemRangeInserted(index, data.size)
    }

    open fun remove(data: T): T? {
        // indexOf uses equals, so only the first match is removed; null comes back when there is
        // none.
        val index = mData.indexOf(data)
        var removedItem: T? = null
        if (index != -1) {
            removedItem = mData.removeAt(index)
            notifyItemRemoved(index)
        }

        return removedItem
    }

    open fun removeAll(from: Int) {
        if (from < mData.size) {
            // subList is a view, so clearing it cuts the tail from mData, and its size is read
            // before clear empties it. With 10 items and from 4, six items go from position 4.
            val removed = mData.subList(from, mData.size)
            val size = removed.size
            removed.clear()
            notifyItemRangeRemoved(from, size)
        }
    }

    open fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    open fun resetSelection() {
        // Both fields are reset together so the count matches the empty map, then every row is
        // redrawn.
        checkedItems.clear()
        checkedItemCount = 0
        notifyDataSetChanged()
    }

    open fun getItem(position: Int): T {
        return mData[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        // The same binding factory serves every view type. viewType only reaches createHolder.
        // Inflated without a parent, the item has no layout params: it gets the list's default ones
        // now, as RecyclerView would give them when adding it, so that createHolder can size it.
        return createHolder(
            getChildLayoutResource(inflater).also { if (it.root.layoutParams == null)
                it.root.layoutParams = (parent as? RecyclerView)?.layoutManager?.generateDefaultLayoutParams() },
            viewType
        )
    }

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        holder.populate(mData[position])
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    open class ViewHolder<T>(itemView: ViewBinding) : RecyclerView.ViewHolder(itemView.root) {
        /**
         * Typed only as ViewBinding, so a holder that needs its concrete binding's views must cast
         * it.
         */
        val binding: ViewBinding = itemView

        open fun populate(data: T) {}
    }

    var checkedItems = SparseBooleanArray()
        protected set

    var checkedItemCount = 0
        protected set

    abstract fun createHolder(v: ViewBinding, viewType: Int): ViewHolder<T>
    /**
     * Called for each new holder, so it must return a freshly inflated binding every time.
     */
    abstract fun getChildLayoutResource(layoutInflater: LayoutInflater): ViewBinding
}
