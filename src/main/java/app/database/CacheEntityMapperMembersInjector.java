/*
 * Injects Gson into an already built CacheEntityMapper. injectMembers takes one instance from the
 * provider per call and hands it to injectGson, which writes the package-visible field directly.
 */
package app.database;

import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CacheEntityMapperMembersInjector implements MembersInjector<CacheEntityMapper> {
  private final Provider<Gson> gsonProvider;

  public CacheEntityMapperMembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(CacheEntityMapper instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(CacheEntityMapper instance, Gson gson) {
    instance.gson = gson;
  }
}
