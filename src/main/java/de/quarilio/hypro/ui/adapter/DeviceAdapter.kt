/*
 * Binds Device items to item_device cards and passes each click to the listener along with the
 * clicked view. compareItems tells the base adapter that items are the same entry when their
 * iddevice values match and unchanged only when the whole objects are equal. Each bound card gets
 * a per-device transition name and a status line built from the device state.
 */
package de.quarilio.hypro.ui.adapter

import android.content.Context
import android.view.View
import com.kroegerama.kaiteki.recyclerview.ViewBindingBaseAdapter
import com.kroegerama.kaiteki.recyclerview.ViewBindingBaseViewHolder
import de.quarilio.hypro.R
import de.quarilio.hypro.databinding.ItemDeviceBinding
import gmbh.wapp.specs.hypro.models.Device

class DeviceAdapter(
    private val listener: (Device, View) -> Unit
) : ViewBindingBaseAdapter<Device, ItemDeviceBinding>(ItemDeviceBinding::inflate) {
    /**
     * Example: two Devices with the same iddevice but different state match when checkContent is
     * false and differ when it is true.
     */
    override fun compareItems(checkContent: Boolean, a: Device, b: Device) =
        if (checkContent) a == b else a.iddevice == b.iddevice

    override fun update(
        binding: ItemDeviceBinding,
        viewHolder: ViewBindingBaseViewHolder<Device, ItemDeviceBinding>,
        context: Context,
        viewType: Int,
        item: Device?
    ) {
        // A null item leaves the views as they were last bound.
        if (item == null) return

        binding.root.apply {
            transitionName = "card.${item.iddevice}"
        }

        binding.tvTitle.text = item.displayname
        binding.tvSubtitle.text = item.deviceType


        // A missing state counts as 0, and only exactly 1f gives the good icon with the ok text,
        // so 0f, 0.5f or 2f all show the check state.
        val state = (item.state ?: 0f) == 1f
        binding.tvInfo.apply {
            // The drawable goes in the start slot; the zeros clear the top, end and bottom slots.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (state)
                    R.drawable.ic_devices_list_good
                else
                    R.drawable.ic_devices_list_bad,
                0, 0, 0
            )
            setText(if (state) R.string.ok else R.string.check)
        }
    }

    override fun injectListeners(
        binding: ItemDeviceBinding,
        viewHolder: ViewBindingBaseViewHolder<Device, ItemDeviceBinding>,
        viewType: Int,
        currentItem: () -> Device
    ) {
        // currentItem is read at click time, so a reused holder reports its present device.
        binding.root.setOnClickListener { listener.invoke(currentItem(), it) }
    }
}
