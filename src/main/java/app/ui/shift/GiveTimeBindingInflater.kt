/*
 * Wraps GiveTimeUserRequestBinding.inflate as a function value, so GiveTimeDetailsFragment can
 * pass it to its base class as the binding factory.
 */
package app.ui.shift

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.GiveTimeUserRequestBinding

object GiveTimeBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> GiveTimeUserRequestBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ) = GiveTimeUserRequestBinding.inflate(p1, p2, p3)
}
