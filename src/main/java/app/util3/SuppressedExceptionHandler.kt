/*
 * Attaches the exception to the cause as a suppressed exception; subclasses may override this.
 */
package app.util3

import app.errors.ThrowableHelper

open class SuppressedExceptionHandler : ThrowableHelper() {

    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
