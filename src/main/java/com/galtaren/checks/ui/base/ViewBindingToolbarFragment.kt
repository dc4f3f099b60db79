/*
 * Fragment base that builds its view from a binding factory and sets up a shared toolbar after the
 * view is created. If the root contains clToolbar, both action icons finish the host activity and
 * the title text comes from getToolbarTitle. Unlike a non-null accessor, binding stays nullable,
 * so subclasses use safe calls and simply get null once the view is gone.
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

abstract class ViewBindingToolbarFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment() {

    private val logTag = ViewBindingToolbarFragment::class.java.simpleName
    /**
     * Non-null only while the view exists, that is from onCreateView to onDestroyView.
     */
    protected var binding: VB? = null
        /**
         * Only this class's lifecycle methods assign it, keeping it tied to the view.
         */
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        binding = inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
        // The cache was already emptied in super.onDestroyView; this second call clears an empty
        // map.
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
    }

    private fun initToolbar() {
        val toolbar = binding?.root?.findViewById<ConstraintLayout>(R.id.clToolbar)
        // No toolbar in the layout means no listeners and no title; setup just logs and stops.
        if (toolbar == null) {
            Log.d(logTag, "initializeToolbar: Failed. Toolbar is null.")
            return
        }

        with(toolbar) {
            // The icons and title view must exist inside clToolbar, otherwise these calls throw
            // NullPointerException.
            findViewById<ImageView>(R.id.ivToolbarActionLeft).setOnClickListener {
                onLeftActionClick(it)
            }
            findViewById<ImageView>(R.id.ivToolbarActionRight).setOnClickListener {
                onRightActionClick(it)
            }
            findViewById<TextView>(R.id.tvToolbarTitle).setText(getToolbarTitle())
        }
    }

    private fun onLeftActionClick(view: View) {
        activity?.finish()
    }

    private fun onRightActionClick(view: View) {
        activity?.finish()
    }

    /**
     * The default -1 names no string, so a fragment whose layout has the toolbar has to override
     * this or setText throws Resources.NotFoundException.
     */
    @StringRes
    protected open fun getToolbarTitle(): Int {
        return -1
    }

    /**
     * Does the same as the base version; subclasses override it again to release more state.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }
}
