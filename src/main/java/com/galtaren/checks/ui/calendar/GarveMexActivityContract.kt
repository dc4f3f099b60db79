/*
 * Turns a launch with a caller-built Intent into a GarveMexActivityResult.
 */
package com.galtaren.checks.ui.calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract

class GarveMexActivityContract : ActivityResultContract<Intent, GarveMexActivityResult>() {

    /**
     * Only RESULT_OK reads KEY_UPDATE_ROSTER. A cancelled result, missing extras or a missing key
     * all give updateRosters false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): GarveMexActivityResult {
        val bundle = intent?.extras ?: Bundle.EMPTY
        return if (resultCode == Activity.RESULT_OK) {
            GarveMexActivityResult(
                bundle.getBoolean("KEY_UPDATE_ROSTER", false)
            )
        } else {
            GarveMexActivityResult()
        }
    }

    /**
     * The given Intent is launched unchanged, and context is not used.
     */
    override fun createIntent(context: Context, input: Intent)= input
}
