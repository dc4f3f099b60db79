/*
 * Checks connectivity through the system ConnectivityManager, using the deprecated active-network
 * query.
 */
package com.galtaren.checks.data.remote

import android.content.Context
import android.net.ConnectivityManager
import javax.inject.Inject

/**
 * Whether the device currently has a connected network.
 */
class Network @Inject constructor(private val context: Context) {
    @Suppress("DEPRECATION")
    fun hasConnection(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the call yields null, and comparing with true turns that into
        // false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
