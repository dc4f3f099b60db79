/*
 * Wraps the launch and result of the colleague roster screen as an activity result contract, so a
 * caller passes a prepared Intent and receives a Date.
 */
package colleaguecontract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import java.util.Date

/**
 * Launches the colleague roster screen with the caller's Intent and gives back the date it
 * returns under "CurrentDate", or null when it was closed without one.
 */
class ColleagueRosterContract : ActivityResultContract<Intent, Date?>() {

    /**
     * The caller builds the whole Intent, extras included, and it is passed through unchanged.
     */
    override fun createIntent(context: Context, input: Intent) = input

    /**
     * Null results from any code other than RESULT_OK, from a missing Intent, and from an extra
     * that is not a Date.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Date? =
        if (resultCode == Activity.RESULT_OK) intent?.getSerializableExtra("CurrentDate") as? Date else null
}
