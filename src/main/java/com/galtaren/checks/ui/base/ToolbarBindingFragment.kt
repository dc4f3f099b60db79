/*
 * Fragment base that builds its view from a binding factory and wires a shared toolbar inside it.
 * After the view exists, it looks for clToolbar in the root; if found, both action icons finish
 * the host activity and the title is set from getToolbarTitle. The binding lives from onCreateView
 * to onDestroyView, and binding asserts non-null, so reading it outside that window throws
 * NullPointerException.
 */
package com.galtaren.checks.ui.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.galtaren.Checks.R

abstract class ToolbarBindingFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment() {

    private val logTag = ToolbarBindingFragment::class.java.simpleName
    private var _binding: VB? = null
    protected val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        _binding = inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
        // super.onDestroyView has already cleared the cache, so this second clear finds the map
        // empty.
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
    }

    private fun initToolbar() {
        val toolbar = _binding?.root?.findViewById<ConstraintLayout>(R.id.clToolbar)
        // Layouts without clToolbar skip toolbar setup; only a debug log records it.
        if (toolbar == null) {
            Log.d(logTag, "initializeToolbar: Failed. Toolbar is null.")
            return
        }

        with(toolbar) {
            // A toolbar layout must hold both icons and the title view; a missing one makes these
            // calls throw NullPointerException.
            findViewById<ImageView>(R.id.ivToolbarActionLeft).setOnClickListener {
                onLeftActionClick(it)
            }
            findViewById<ImageView>(R.id.ivToolbarActionRight).setOnClickListener {
                onRightActionClick(it)
            }
            // Subclasses with a toolbar must override getToolbarTitle, since -1 is not a string
            // resource and setText would throw Resources.NotFoundException.
            findViewById<TextView>(R.id.tvToolbarTitle).setText(getToolbarTitle())
        }
    }

    private fun onLeftActionClick(view: View) {
        activity?.finish()
    }

    private fun onRightActionClick(view: View) {
        activity?.finish()
    }

    @StringRes
    protected open fun getToolbarTitle(): Int {
        return -1
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
