/*
 * Checks whether this context holds a given runtime permission.
 */
package app.util2

import android.content.Context
import android.content.pm.PackageManager

fun Context.hasPermission(permission: String) = checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
