package app.util2

import l7.b_2

fun b_2.disposeIfNeeded() {
	// dispose is called only while the disposable is not yet disposed.
	if (!isDisposed) {
		dispose()
	}
}
