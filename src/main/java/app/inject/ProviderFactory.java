/*
 * Builds a RosterMapper for dependency injection. Each get() call takes an AppRepositories from
 * the wrapped provider and passes it to newInstance, so every call returns a new mapper.
 */
package app.inject;

import javax.inject.Provider;

import app.remote.AppRepositories;

public final class ProviderFactory implements Provider {
  private final Provider<AppRepositories> provider;

  public ProviderFactory(Provider<AppRepositories> provider) {
    this.provider = provider;
  }

  @Override
  public RosterMapper get() {
    return newInstance(provider.get());
  }

  public static ProviderFactory create(Provider<AppRepositories> provider) {
    return new ProviderFactory(provider);
  }

  public static RosterMapper newInstance(AppRepositories repository) {
    return new RosterMapper(repository);
  }
}
