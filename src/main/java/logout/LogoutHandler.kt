/*
 * Logs out after the user confirms in the dialog. accept only registers a fragment result
 * listener; the logout itself runs when a positive result arrives for the logout request key.
 * Logging out clears the stored settings, finishes the activity's affinity stack and starts the
 * splash activity.
 */
package logout

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.callback.ArgumentConsumer
import app.prefs.SettingsPrefs
import com.galtaren.checks.ui.password.splash.PasswordSplashActivity
import javax.inject.Inject

class LogoutHandler @Inject constructor(
    private val userSessionPreferenceStorage: SettingsPrefs
) : ArgumentConsumer<LogoutHandler.LogoutArgument> {

    override fun accept(argument: LogoutArgument) {
        // Listen for action confirmation callback from ActionConfirmationDialog
        listenForConfirmation(argument.activity)
    }

    data class LogoutArgument(val activity: AppCompatActivity)

    private fun logoutAndRestart(activity: AppCompatActivity) {
        val intent = Intent(activity, PasswordSplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        // Clear session details
        userSessionPreferenceStorage.clearAll()
        // Close all previous activities and restart app from Splash
        activity.finishAffinity()
        activity.startActivity(intent)
    }

    private fun listenForConfirmation(activity: AppCompatActivity) {
        val requestKey = "RK_LOGOUT_CONFIRMATION"
        // The listener follows the activity's lifecycle. Registering again for the same key
        // replaces the earlier listener, so repeated accept calls do not stack handlers.
        activity.supportFragmentManager.setFragmentResultListener(requestKey, activity) { resultKey, bundle ->
            if (resultKey == "RK_LOGOUT_CONFIRMATION") {
                val action = bundle.getString("RK_ACTION_RESULT")
                // Any other action string, or a missing one, leaves the session untouched.
                if ("RES_POSITIVE" == action) {
                    logoutAndRestart(activity)
                }
            }
        }
    }
}
