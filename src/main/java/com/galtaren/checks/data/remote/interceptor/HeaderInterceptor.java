/*
 * OkHttp interceptor that rebuilds every outgoing request with a JSON Accept header, a JSON
 * Content-type header and a Basic Authorization header, then passes it down the chain. The
 * Authorization value is computed once in the constructor from the user name and password, so
 * every request made through this interceptor carries the same credentials.
 */
package com.galtaren.checks.data.remote.interceptor;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

  private final String credentials;


  public HeaderInterceptor(String userName, String password) {
    // Encoded once here, so changing credentials means building a new interceptor.
    this.credentials = Credentials.basic(userName, password);
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request original = chain.request();

    String credentialsCore = credentials;

    // addHeader appends rather than replaces, so a header of the same name already on the original
    // request stays next to the added one.
    Request.Builder requestBuilder = original.newBuilder()
        .addHeader("Accept", "application/json")
        .addHeader("Content-type", "application/json")
        .addHeader("Authorization", credentialsCore);

    Request request = requestBuilder.build();


    // requests sent to the emulator's host alias get a localhost Host header
    if (request.url().host().contains("10.0.2.2")) {
      request = request.newBuilder()
          .addHeader("Host", "localhost")
          .build();
    }


    return chain.proceed(request);
  }

}
