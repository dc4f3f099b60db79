/*
 * Disposes this Disposable only when it is not already disposed.
 */
package app.util2

import io.reactivex.disposables.Disposable

fun Disposable.disposeIfNeeded() {
	if (!isDisposed) {
		dispose()
	}
}
