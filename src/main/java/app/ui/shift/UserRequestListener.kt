/*
 * Callback invoked when a user request changes; the model may be null.
 */
package app.ui.shift

import com.galtaren.checks.data.model.UserRequest.UserRequestModel

interface UserRequestListener {

    fun onUserRequestChanged(model: UserRequestModel?)
}
