/*
 * Holds the realized roster and custom unit in a single shared object so other screens, such as
 * the working hours presenter, can read them. saveState writes each non-null value to a Bundle
 * under its own key, and restoreState reads both back.
 */
package realization

import android.os.Bundle
import com.galtaren.checks.data.model.Realization.RealizedCustomUnit
import com.galtaren.checks.data.model.Realization.RealizedRoster

object RealizationCache {
    var realizedRoster: RealizedRoster? = null
    var realizedCustomUnit: RealizedCustomUnit? = null

    fun saveState(outState: Bundle) {
        realizedRoster?.let { outState.putParcelable("KEY_REALIZED_ROSTER", it) }
        realizedCustomUnit?.let {
            outState.putParcelable(
                "KEY_REALIZED_CUSTOM_UNIT",
                it
            )
        }
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle leaves both fields unchanged; a key that is not in the bundle sets its
        // field to null.
        if (savedInstanceState != null) {
            realizedRoster =
                savedInstanceState.getParcelable("KEY_REALIZED_ROSTER")
            realizedCustomUnit =
                savedInstanceState.getParcelable("KEY_REALIZED_CUSTOM_UNIT")
        }
    }
}
