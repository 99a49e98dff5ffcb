// Stand-in for the kaiteki library's members that this app calls, written from the callers.
package com.kroegerama.kaiteki.baseui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment whose view is a view binding made by [inflate]. [prepare] runs in onCreate,
 * [setupGUI] in onViewCreated; [binding] is valid from onCreateView until onDestroyView.
 */
abstract class ViewBindingFragment<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : Fragment() {

    private var _binding: B? = null

    protected val binding: B
        get() = _binding ?: throw IllegalStateException("binding is only valid between onCreateView and onDestroyView")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepare()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = inflate(inflater, container, false)
        _binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setupGUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    open fun prepare() {}

    open fun B.setupGUI() {}

    /** Called by the host activity on back; true means the press was consumed. */
    open fun handleBackPress(): Boolean = false
}
