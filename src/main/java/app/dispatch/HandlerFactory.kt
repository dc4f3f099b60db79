/*
 * Builds Android Handlers and exposes a dispatcher bound to the main looper. createHandler tries
 * the async form when asked, by one of two reflection routes, and otherwise returns a plain
 * synchronous Handler.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {

  @Volatile private var choreographer: Choreographer? = null

  // null when no handler could be created for the main looper
  val Dispatcher: Dispatcher? = runCatching {
    // The main-looper handler is requested as async, so it takes the reflective path on supported
    // API levels.
    HandlerBackedDispatcher(createHandler(Looper.getMainLooper(), true))
  }.getOrNull()

  @JvmStatic fun createHandler(looper: Looper, async: Boolean): Handler {
    // Async is not requested, or the SDK is below JELLY_BEAN, so a plain handler is returned.
    if (!async || Build.VERSION.SDK_INT !in Build.VERSION_CODES.JELLY_BEAN..Int.MAX_VALUE)
      return Handler(looper)
    // From API P, the static createAsync factory is looked up and invoked reflectively.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Handler::class.java
      .getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler

    val ctor by lazy { Handler::class.java.getDeclaredConstructor(
      Looper::class.java, Handler.Callback::class.java,
      Boolean::class.javaPrimitiveType
    ) }

    // Only NoSuchMethodException leads to the fallback; the lazy lookup runs inside this try, so a
    // missing constructor is caught here too.
    return try {
      ctor.newInstance(looper, null, true)
    } catch (ignore : NoSuchMethodException) {
      Handler(looper)
    }
  }

}
