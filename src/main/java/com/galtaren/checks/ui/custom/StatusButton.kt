/*
 * A button that shows a request status as a coloured background, an optional start icon and a
 * label. Each call to setStatus rebuilds all three from scratch, so values left from the previous
 * status never remain.
 */
package com.galtaren.checks.ui.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.galtaren.Checks.R
import com.galtaren.checks.data.model.UserRequest.UserRequestStatus

class StatusButton @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?
) : AppCompatButton(context, attrs) {

  init {
    init()
  }

  private fun init() {}

  fun setStatus(status: UserRequestStatus?) {
    var drawable: Drawable? = null
    var text: String? = null
    // An icon id of 0 means no start icon, so Disapproved shows text and a red shape only.
    var icon = 0
    status?.let {
      // The when covers each enum constant, so every non-null status sets at least the text and
      // the background.
      when (status) {
        UserRequestStatus.Approved -> {
          icon = R.drawable.ic_white_check_mark
          text = context.getString(R.string.status_approved)
          drawable = getDrawableCompat(R.drawable.shape_green)
        }
        UserRequestStatus.Undefined -> {
          icon = R.drawable.ic_progress
          text = context.getString(R.string.status_in_progress)
          drawable = getDrawableCompat(R.drawable.shape_rounded_yellow)
        }
        UserRequestStatus.Disapproved -> {
          text = context.getString(R.string.status_disapproved)
          drawable = getDrawableCompat(R.drawable.shape_rounded_red)
        }
      }
    } ?: run {
      // A null status gets the yellow shape with no icon and no label.
      drawable = getDrawableCompat(R.drawable.shape_rounded_yellow)
    }
    // Zero is passed for the top, end and bottom slots, which clears them on every update.
    setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    background = drawable
    // A null text clears any label from an earlier status.
    setText(text)
  }

  private fun getDrawableCompat(@DrawableRes drawableId: Int) =
    ContextCompat.getDrawable(context, drawableId)
}
