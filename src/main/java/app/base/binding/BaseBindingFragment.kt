/*
 * Inflates a view binding through the function passed to the constructor, holds it from
 * onCreateView until onDestroyView, and sets up a shared toolbar once the view exists. Subclasses
 * supply the toolbar title and the left and right click handlers. The EventListener lives in the
 * companion object, so every instance of every subclass shares one cached value until
 * clearAppComponent drops it.
 */
package app.base.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.events.EventListener
import com.galtaren.Checks.R
import com.galtaren.checks.ui.base.BaseFragment

abstract class BaseBindingFragment<VB : ViewBinding>(
	private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : BaseFragment() {
	private var _binding: VB? = null
	/**
	 * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
	 */
	protected val binding get() = _binding!!

	companion object {
		private var eventListener: EventListener? = null
	}

	protected val appComponent2 : EventListener
		get() = eventListener ?: appComponent.getDataComponent().also {
			eventListener = it
		}

	abstract fun getToolbarTitle(): String
	abstract fun onToolbarActionLeft()
	abstract fun onToolbarActionRight()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = inflate.invoke(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		// Drops the binding so the fragment holds no views after they are destroyed.
		_binding = null
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupToolbar()
	}

	private fun setupToolbar() {
		// The inflated layout must contain clToolbar and its three text views.
		val toolbar = binding.root.findViewById<ConstraintLayout>(R.id.clToolbar)
		toolbar.findViewById<TextView>(R.id.tvToolbarActionLeft).setOnClickListener {
			onToolbarActionLeft()
		}

		toolbar.findViewById<TextView>(R.id.tvToolbarActionRight).setOnClickListener {
			onToolbarActionRight()
		}

		toolbar.findViewById<TextView>(R.id.tvToolbarTitle).text = getToolbarTitle()
	}

	protected fun clearAppComponent() {
		eventListener = null
	}
}
