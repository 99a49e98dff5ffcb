// Stand-in for the kaiteki library's members that this app calls, written from the callers.
package com.kroegerama.kaiteki.baseui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Activity whose content view is a view binding made by [inflate].
 * onCreate runs: [prepare] (before super.onCreate, e.g. to set the theme), super.onCreate,
 * inflate and setContentView, [setupGUI] on the binding, then [run].
 */
abstract class ViewBindingActivity<B : ViewBinding>(
    private val inflate: (LayoutInflater) -> B
) : AppCompatActivity() {

    lateinit var binding: B
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        prepare()
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        binding.setupGUI()
        run()
    }

    open fun prepare() {}

    open fun B.setupGUI() {}

    open fun run() {}
}
