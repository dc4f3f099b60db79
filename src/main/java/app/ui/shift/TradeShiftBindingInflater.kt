/*
 * Wraps TradeShiftUserRequestBinding.inflate as a function value, so TradeShiftDetailsFragment can
 * pass it to its base class as the binding factory.
 */
package app.ui.shift

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TradeShiftUserRequestBinding

object TradeShiftBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> TradeShiftUserRequestBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ) = TradeShiftUserRequestBinding.inflate(p1, p2, p3)
}
