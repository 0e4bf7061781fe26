package app.database;

import com.google.gson.Gson;

import inject.MembersInjector;

public final class CacheEntityMapperMembersInjector implements MembersInjector<CacheEntityMapper> {
  /**
   * Must run before any mapper call, because every parse and write goes through gson.
   */
  public static void injectGson(CacheEntityMapper instance, Gson gson) {
    instance.gson = gson;
  }
}
