package app.core.types

/**
 * Builds the failure form of a result, as Result's companion checks read it.
 */
fun createFailure(exception: Throwable): Any = Result.Failure(exception)
