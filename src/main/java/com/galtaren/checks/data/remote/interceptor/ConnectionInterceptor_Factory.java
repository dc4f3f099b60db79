/*
 * Supplies ConnectionInterceptor instances to dependency injection. Each get() call asks the held
 * Provider for a Network and passes it to newInstance, so every call builds a new interceptor
 * around whatever Network the provider returns at that moment.
 */
package com.galtaren.checks.data.remote.interceptor;

import com.galtaren.checks.data.remote.Network;

import javax.inject.Provider;

public final class ConnectionInterceptor_Factory implements Provider<ConnectionInterceptor> {
  private final Provider<Network> networkProvider;

  public ConnectionInterceptor_Factory(Provider<Network> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public ConnectionInterceptor get() {
    return newInstance(networkProvider.get());
  }

  public static ConnectionInterceptor_Factory create(Provider<Network> networkProvider) {
    return new ConnectionInterceptor_Factory(networkProvider);
  }

  /**
   * Builds the interceptor straight from a Network, without going through a provider.
   */
  public static ConnectionInterceptor newInstance(Network network) {
    return new ConnectionInterceptor(network);
  }
}
