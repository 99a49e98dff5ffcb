// Stand-in for the kaiteki library's members that this app calls, written from the callers.
package com.kroegerama.kaiteki.baseui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet whose content is a view binding made by [inflate]; same lifecycle as
 * [ViewBindingFragment].
 */
abstract class ViewBindingBottomSheetDialogFragment<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : BottomSheetDialogFragment() {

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
}
