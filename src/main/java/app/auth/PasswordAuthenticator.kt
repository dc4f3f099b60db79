/*
 * Keeps the app's password state in SettingsStore and reports whether the device can use
 * biometrics. Every method reads or writes a store property directly, so nothing is cached here.
 * The customer password, a separate temporary password and the biometric flag are independent
 * slots. Only clearPassword changes two of them at once.
 */
package app.auth

import android.content.Context
import android.util.Log
import androidx.biometric.BiometricManager
import app.prefs.SettingsStore
import javax.inject.Inject

class PasswordAuthenticator @Inject constructor(
    private val storage: SettingsStore,
    private val appContext: Context
) {
    private val tag: String = PasswordAuthenticator::class.java.simpleName

    /**
     * Only BIOMETRIC_SUCCESS leaves the when block and reaches return true. The three listed
     * failure codes log an error, and any other status falls to else, so every non-success status
     * yields false.
     */
    fun canAuthenticateWithBiometrics(): Boolean {
        val biometricManager = BiometricManager.from(appContext)

        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                Log.d(tag, "App can authenticate using biometrics.")
            }

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Log.e(tag, "No biometric features available on this device.")
                return false
            }

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Log.e(tag, "Biometric features are currently unavailable.")
                return false
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Log.e(tag, "The user hasn't associated any biometric credentials with their account.")
                return false
            }

            else -> {
                return false
            }
        }

        return true
    }

    /**
     * Writing an empty string makes hasPassword report false afterwards, and the biometric flag is
     * switched off at the same time.
     */
    fun clearPassword() {
        storage.customerPassword = ""
        storage.biometricAuthEnabled = false
    }


    fun isEnabled(): Boolean = storage.biometricAuthEnabled

    fun matchesPassword(enteredPassword: String): Boolean {
        return storage.customerPassword == enteredPassword
    }

    fun hasPassword(): Boolean {
        return storage.customerPassword.isNotEmpty()
    }

    fun matchesTempPassword(enteredPassword: String): Boolean {
        return storage.tempPassword == enteredPassword
    }

    fun setEnabled(enabled: Boolean) {
        storage.biometricAuthEnabled = enabled
    }

    fun savePassword(password: String) {
        storage.customerPassword = password
    }

    fun saveTempPassword(enteredPassword: String) {
        storage.tempPassword = enteredPassword
    }

}
