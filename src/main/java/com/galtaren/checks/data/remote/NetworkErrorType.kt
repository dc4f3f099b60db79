/*
 * Kinds of network failure; each constant is a single shared instance, so its mutable message
 * fields are seen by every holder.
 */
package com.galtaren.checks.data.remote

@Suppress("unused")
enum class NetworkErrorType {
    TIME_OUT,
    UNKNOWN,
    NO_INTERNET,
    CUSTOM;

    var errorMessage: String? = null
    var messageResId: Int? = null
}
