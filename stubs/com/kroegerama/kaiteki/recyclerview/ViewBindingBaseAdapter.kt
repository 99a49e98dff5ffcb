// Stand-in for the kaiteki library's members that this app calls, written from the callers.
package com.kroegerama.kaiteki.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewBindingBaseViewHolder<T, B : ViewBinding>(
    val binding: B
) : RecyclerView.ViewHolder(binding.root) {

    /** The item last bound to this holder. */
    var item: T? = null
        internal set
}

/**
 * Adapter for a list of items shown in rows made by [inflate]. Lists passed to [setItems] are
 * diffed with [compareItems].
 */
abstract class ViewBindingBaseAdapter<T : Any, B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : RecyclerView.Adapter<ViewBindingBaseViewHolder<T, B>>() {

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = compareItems(false, oldItem, newItem)
        override fun areContentsTheSame(oldItem: T, newItem: T) = compareItems(true, oldItem, newItem)
    })

    val items: List<T>
        get() = differ.currentList

    fun setItems(newItems: List<T>) = differ.submitList(newItems.toList())

    /** checkContent false: do a and b stand for the same item; true: do they look the same. */
    open fun compareItems(checkContent: Boolean, a: T, b: T): Boolean = a == b

    /** Fills [binding] with [item]. */
    abstract fun update(
        binding: B,
        viewHolder: ViewBindingBaseViewHolder<T, B>,
        context: Context,
        viewType: Int,
        item: T?
    )

    /** Called once per new holder; [currentItem] gives the item bound to it at call time. */
    open fun injectListeners(
        binding: B,
        viewHolder: ViewBindingBaseViewHolder<T, B>,
        viewType: Int,
        currentItem: () -> T
    ) {}

    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingBaseViewHolder<T, B> {
        val binding = inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewBindingBaseViewHolder<T, B>(binding)
        injectListeners(binding, holder, viewType) { checkNotNull(holder.item) { "no item bound yet" } }
        return holder
    }

    override fun onBindViewHolder(holder: ViewBindingBaseViewHolder<T, B>, position: Int) {
        val item = differ.currentList[position]
        holder.item = item
        update(holder.binding, holder, holder.itemView.context, holder.itemViewType, item)
    }
}
