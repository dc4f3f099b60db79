package logout

import androidx.appcompat.app.AppCompatActivity
import app.callback.ArgumentConsumer
import app.dialog2.ActionConfirmationDialog
import app.dialog2.ActionConfirmationDialogConfig
import com.galtaren.Checks.R
import javax.inject.Inject

/**
 * The user must pick an action because the dialog is not cancellable. The choice is delivered
 * under "RK_LOGOUT_CONFIRMATION", which LogoutHandler must already be listening for.
 */
class LogoutConfirmationDialog @Inject constructor() : ArgumentConsumer<LogoutConfirmationDialog.Argument> {

    override fun accept(argument: Argument) {
        val activity = argument.activity
        val dialog = ActionConfirmationDialog.newInstance(
            ActionConfirmationDialogConfig(
                requestKey = "RK_LOGOUT_CONFIRMATION",
                title = activity.getString(R.string.title_logout_confirmation),
                actionPositive = activity.getString(R.string.action_logout),
                actionNegative = activity.getString(R.string.action_cancel),
                isCancellable = false,
                removeDialogOnDismiss = true
            )
        )
        // No tag is given, so each call adds another dialog instance.
        dialog.show(activity.supportFragmentManager, null)
    }

    data class Argument(val activity: AppCompatActivity)
}
