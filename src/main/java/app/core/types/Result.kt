/*
 * Represents results without a wrapper object: a success is the raw value itself and a failure is
 * a Failure holding the exception. The companion functions classify any value just by checking
 * whether it is a Failure.
 */
package app.core.types

import java.io.Serializable

class Result<out T> : Serializable {

    // A result value is either the success value itself or a Failure wrapping the exception.
    companion object {
        @JvmStatic
        fun <T> create(value: Any?): Any? = value

        @JvmStatic
        fun isFailure(value: Any?): Boolean = value is Failure

        /**
         * Null counts as a success, since only Failure instances are failures.
         */
        @JvmStatic
        fun isSuccess(value: Any?): Boolean = value !is Failure

        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? = if (value is Failure) value.exception else null
    }

    class Failure(@JvmField val exception: Throwable) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }
}
