/*
 * Provider that builds a new Network from the Context supplied by the injected provider on each
 * get call; create wraps a provider and newInstance constructs one directly from a Context.
 */
package com.galtaren.checks.data.remote;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class Network_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public Network_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Network get() {
    return newInstance(contextProvider.get());
  }

  public static Network_Factory create(Provider<Context> contextProvider) {
    return new Network_Factory(contextProvider);
  }

  public static Network newInstance(Context context) {
    return new Network(context);
  }
}
