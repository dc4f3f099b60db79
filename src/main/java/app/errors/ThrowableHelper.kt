package app.errors

import java.lang.reflect.Method
import random.RandomProvider
import random.RandomSource

/**
 * For JVM-specific operations.
 */
open class ThrowableHelper {
    /**
     * Does nothing when Throwable has no public addSuppressed(Throwable), so callers need no
     * runtime check.
     */
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        AddSuppressedMethod.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Looks up the suppressed-exception methods of [Throwable] via reflection.
     * A method is `null` if it is not available.
     */
    private object AddSuppressedMethod {
        @JvmField
        val addSuppressedMethod: Method? =
            Throwable::class.java.methods.find {
                // Only the one-argument overload taking a Throwable matches; the lookup runs once,
                // when the object is first used.
                it.name == "addSuppressed"
                        && it.parameterTypes.singleOrNull() == Throwable::class.java
            }

        @JvmField
        val getSuppressedMethod: Method? =
            Throwable::class.java.methods.find { it.name == "getSuppressed" }
    }

    /**
     * Creates a new [RandomSource].
     */
    open fun createReporter(): RandomSource {
        return RandomProvider()
    }

}
