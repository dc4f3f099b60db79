/*
 * Small view helpers: the text of an EditText as a String, inflating a layout for a parent, and a
 * click listener that drops repeated clicks.
 */
package app.util2

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.LayoutRes

fun EditText.getTextString(): String =
    text.toString()


/**
 * Passing this as root gives the view layout params from the parent, while false leaves adding it
 * to the caller.
 */
fun ViewGroup.inflateView(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

// Ignores clicks that come sooner than debounceTimeMs after the last handled one
fun View.setDebouncedClickListener(debounceTimeMs: Long = 5000L, action: () -> Unit) {
	setOnClickListener(object : View.OnClickListener {
		// Each listener keeps its own time, and starting at 0 lets the first click through.
		private var lastClickTime: Long = 0

		override fun onClick(v: View) {
			if (SystemClock.elapsedRealtime() - lastClickTime < debounceTimeMs) {
				return
			}
			action()
			// Recorded after the action, so the window starts when it finishes: with 5000 ms, a
			// click 3 s later is ignored.
			lastClickTime = SystemClock.elapsedRealtime()
		}
	})

}
