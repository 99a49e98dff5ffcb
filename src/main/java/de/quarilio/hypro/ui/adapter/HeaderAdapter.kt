/*
 * Acts as a RecyclerView adapter with exactly one row, into which it binds the text it was
 * constructed with. The view holder keeps the inflated binding, so each bind sets the text
 * directly on tvText.
 */
package de.quarilio.hypro.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.quarilio.hypro.databinding.ItemListHeaderBinding

class HeaderAdapter(private val text: CharSequence) :
    RecyclerView.Adapter<HeaderAdapter.VHHeader>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHHeader {
        val binding = ItemListHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VHHeader(binding)
    }

    override fun onBindViewHolder(holder: VHHeader, position: Int) {
        holder.update(text)
    }

    /**
     * Always one row, even when the text is empty.
     */
    override fun getItemCount(): Int = 1

    class VHHeader(private val binding: ItemListHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun update(text: CharSequence) {
            binding.tvText.text = text
        }
    }
}
