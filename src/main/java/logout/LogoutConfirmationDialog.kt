/*
 * Shows a logout confirmation dialog on the activity carried in the argument, and the dialog
 * cannot be cancelled. Its request key must match the key LogoutHandler listens on, because the
 * chosen button comes back only as a fragment result under that key.
 */
package logout

import androidx.appcompat.app.AppCompatActivity
import app.callback.ArgumentConsumer
import app.dialog2.ActionConfirmationDialog
import app.dialog2.ActionConfirmationDialogConfig
import com.galtaren.Checks.R
import javax.inject.Inject

class LogoutConfirmationDialog @Inject constructor() : ArgumentConsumer<LogoutConfirmationDialog.LogoutConfirmationArgument> {

    override fun accept(argument: LogoutConfirmationArgument) {
        val activity = argument.activity
        val dialog = ActionConfirmationDialog.create(
            ActionConfirmationDialogConfig(
                requestKey = "RK_LOGOUT_CONFIRMATION",
                title = activity.getString(R.string.title_logout_confirmation),
                positiveButton = activity.getString(R.string.action_logout),
                negativeButton = activity.getString(R.string.action_cancel)
            )
        ).apply { isCancelable = false }
        // Back presses and outside taps cannot dismiss the dialog, so the user must choose one of
        // its buttons.
        dialog.show(activity.supportFragmentManager, null)
    }

    data class LogoutConfirmationArgument(val activity: AppCompatActivity)
}
