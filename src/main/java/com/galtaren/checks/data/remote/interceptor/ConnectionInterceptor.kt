/*
 * OkHttp interceptor that passes each request down the chain and returns the response unchanged,
 * but only once Network reports a connection.
 */
package com.galtaren.checks.data.remote.interceptor

import com.galtaren.checks.data.remote.Network
import com.galtaren.checks.data.remote.exception.NoConnectionException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class ConnectionInterceptor @Inject constructor(
    private val network: Network
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Throwing before proceed stops the call from reaching the network while offline.
        if (!network.hasConnection()) throw NoConnectionException()
        val response = chain.proceed(chain.request())
        return response
    }
}
