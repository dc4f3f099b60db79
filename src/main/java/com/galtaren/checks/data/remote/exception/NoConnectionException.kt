package com.galtaren.checks.data.remote.exception

/**
 * Exception class which is thrown when the user attempts to make network call but there is not
 * internet availability on the device
 */
@Suppress("unused")
class NoConnectionException : Exception()
