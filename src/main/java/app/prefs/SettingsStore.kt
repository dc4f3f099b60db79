/*
 * Declares stored settings as readable and writable properties, plus write-only setters for the
 * unseen-messages flag and the time zone. SettingsPrefs implements it over SharedPreferences.
 */
package app.prefs

import com.galtaren.checks.data.model.DimensionType
import com.galtaren.checks.domain.model.filter.GroupingType
import java.util.Locale

interface SettingsStore {

  var code: String

  var availabilityStatus: Int

  fun setHasUnseenMessages(value: Boolean)

  var firstDayOfWeek: Int

  var locale: Locale

  var biometricAuthEnabled: Boolean

  var customerPassword: String

  var tempPassword: String

  var serverAddress: String

  var groupingType: GroupingType

  var selectedFilterOptions: Map<DimensionType, List<Int>>

  var userId: Int

  var serviceVersion: String

  fun setTimeZone(timeZone: String)
}
