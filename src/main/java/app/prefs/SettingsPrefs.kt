/*
 * Persists settings in one SharedPreferences file with one key per setting, and exposes them
 * through SettingsStore plus a few extra methods. Each getter reads with a fixed default when its
 * key is missing. Each setter writes with apply(), so later reads see the value at once while the
 * disk save happens in the background. Grouping and filter choices are stored as JSON strings, and
 * a string that fails to parse is overwritten with the empty choice. The locale keeps only its
 * language code and defaults to "nl", so a Locale("nl", "BE") reads back as Locale("nl").
 */
package app.prefs

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.galtaren.checks.data.model.DimensionType
import com.galtaren.checks.domain.model.filter.GroupingType
import java.util.Locale

class SettingsPrefs(
  private val prefs: SharedPreferences,
  private val gson: Gson,
) : SettingsStore {

  /**
   * Removes every key in this preferences file, so each getter then returns its default.
   */
  internal fun clearAll() = prefs.edit().clear().apply()

  // Unseen messages flag.
  fun hasUnseenMessages(): Boolean = prefs.getBoolean(KEY_UNSEEN_MESSAGES, false)

  override fun setHasUnseenMessages(value: Boolean) =
    prefs.edit().putBoolean(KEY_UNSEEN_MESSAGES, value)
      .apply()

  // The calendar's welcome tour is pending until it has been shown once.
  fun isFirstTimeTourPending(): Boolean = prefs.getBoolean(KEY_FIRST_TIME_TOUR_PENDING, true)

  fun setFirstTimeTourPending(value: Boolean) =
    prefs.edit().putBoolean(KEY_FIRST_TIME_TOUR_PENDING, value).apply()


  /**
   * A missing key yields the empty string, and the other String properties below behave the same
   * way.
   */
  override var code: String
    get() = prefs.getString(KEY_CODE, "")!!
    set(value) = prefs.edit().putString(KEY_CODE, value).apply()


  override var serviceVersion: String
    get() = prefs.getString(KEY_SERVICE_VERSION, "")!!
    set(value) = prefs.edit().putString(KEY_SERVICE_VERSION, value).apply()


  // Availability status, defaults to 1.
  override var availabilityStatus: Int
    get() = prefs.getInt(KEY_AVAILABILITY_STATUS, 1)
    set(value) = prefs.edit().putInt(KEY_AVAILABILITY_STATUS, value).apply()


  // Store first day of week setting for the app.
  override var firstDayOfWeek: Int
    get() = prefs.getInt(KEY_FIRST_DAY_OF_WEEK, 0)
    set(value) = prefs.edit().putInt(KEY_FIRST_DAY_OF_WEEK, value).apply()


  // Store the user's locale/language.
  override var locale: Locale
    get() = Locale(prefs.getString(KEY_LANGUAGE_PREF, "nl")!!)
    set(value) = prefs.edit().putString(KEY_LANGUAGE_PREF, value.language).apply()


  override var biometricAuthEnabled: Boolean
    get() = prefs.getBoolean(KEY_BIOMETRIC_AUTH_ENABLED, false)
    set(value) = prefs.edit().putBoolean(KEY_BIOMETRIC_AUTH_ENABLED, value).apply()

  override var customerPassword: String
    get() = prefs.getString(KEY_CUSTOMER_PASSWORD, "")!!
    set(value) = prefs.edit().putString(KEY_CUSTOMER_PASSWORD, value).apply()

  override var tempPassword: String
    get() = prefs.getString(KEY_TEMP_PASSWORD, "")!!
    set(value) = prefs.edit().putString(KEY_TEMP_PASSWORD, value).apply()


  override var serverAddress: String
    get() = prefs.getString(KEY_SERVER_ADDRESS, "")!!
    set(value) = prefs.edit().putString(KEY_SERVER_ADDRESS, value).apply()


  /**
   * Reads a JSON-encoded value written by the setter. A missing or empty entry means NO_GROUPING.
   */
  override var groupingType: GroupingType
    get() = when (val groupingTypeOption = prefs.getString(KEY_GROUP_BY_OPTION, "")) {
      null -> GroupingType.NO_GROUPING
      else -> {
        when (groupingTypeOption.isEmpty()) {
          true -> GroupingType.NO_GROUPING
          false -> try {
            gson.fromJson(groupingTypeOption, GroupingType::class.java)
          } catch (ex: Throwable) {
            // Assigning through the setter replaces the unparsable string, so later reads no
            // longer reach this branch.
            groupingType = GroupingType.NO_GROUPING
            GroupingType.NO_GROUPING
          }
        }
      }
    }
    set(value) = prefs.edit().putString(KEY_GROUP_BY_OPTION, gson.toJson(value)).apply()


  /**
   * Stored as a JSON object that maps each dimension to a list of ids. Missing or empty text gives
   * an empty map.
   */
  override var selectedFilterOptions: Map<DimensionType, List<Int>>
    get() = when (val selectedFilters = prefs.getString(KEY_SELECTED_FILTER_OPTIONS, "")) {
      null -> emptyMap()
      else -> {
        when (selectedFilters.isEmpty()) {
          true -> emptyMap()
          false -> {
            val typeToken = object : TypeToken<Map<DimensionType?, List<Int>?>?>() {}.type
            try {
              // Values are read as Number and converted with toInt(), so every list element ends
              // up an Int whatever numeric type the parser produced.
              val map: Map<DimensionType, Iterable<Number>> =
                Gson().fromJson(selectedFilters, typeToken)
              val thing = map.entries.associate { (k, v) ->
                k to v.map { it.toInt() }
              }

              thing
            } catch (e: Exception) {
              // On any parse failure the stored string is replaced with an empty map through the
              // setter, and an empty map is returned.
              selectedFilterOptions = emptyMap()
              emptyMap()
            }
          }
        }
      }
    }
    set(value) {
      // serializeNulls keeps null keys or lists in the JSON instead of dropping them.
      val jsonString = GsonBuilder().run {
        serializeNulls()
        create()
      }.toJson(value)
      prefs.edit().putString(KEY_SELECTED_FILTER_OPTIONS, jsonString).apply()

    }

  /**
   * Returns -1 while no user id has been stored.
   */
  override var userId: Int
    get() = prefs.getInt(KEY_USER_ID, -1)
    set(value) = prefs.edit().putInt(KEY_USER_ID, value).apply()

  /**
   * Write-only: this class has no getter for the time zone key.
   */
  override fun setTimeZone(timeZone: String) =
    prefs.edit().putString(KEY_TIME_ZONE, timeZone).apply()


  /**
   * These key strings are what gets written to disk, so renaming one leaves values already stored
   * under the old name unread.
   */
  companion object {
    private const val KEY_UNSEEN_MESSAGES = "HasUnseenMessages"
    private const val KEY_FIRST_TIME_TOUR_PENDING = "FirstTimeTourPending"
    private const val KEY_CODE = "code"
    private const val KEY_SERVICE_VERSION = "KEY_SERVICE_VERSION"
    private const val KEY_AVAILABILITY_STATUS = "AvailabilityStatus"
    private const val KEY_FIRST_DAY_OF_WEEK = "FirstDayOfWeek"
    private const val KEY_LANGUAGE_PREF = "languagePref"
    private const val KEY_BIOMETRIC_AUTH_ENABLED = "KEY_BIOMETRIC_AUTH_ENABLED"
    private const val KEY_CUSTOMER_PASSWORD = "KEY_CUSTOMER_PASSWORD"
    private const val KEY_TEMP_PASSWORD = "KEY_TEMP_PASSWORD"
    private const val KEY_SERVER_ADDRESS = "serverAddress"
    private const val KEY_GROUP_BY_OPTION = "KEY_GROUP_BY_OPTION"
    private const val KEY_SELECTED_FILTER_OPTIONS = "KEY_SELECTED_FILTER_OPTIONS"
    private const val KEY_USER_ID = "UserID"
    private const val KEY_TIME_ZONE = "TimeZone"
  }


}
