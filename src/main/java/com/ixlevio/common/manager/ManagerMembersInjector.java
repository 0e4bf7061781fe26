/*
 * Fills four non-private fields of AppInitialiser from providers. Each injectMembers call invokes
 * every provider's get once, in the order context, FcmHttpRepository, UserRepository, dispatcher.
 * The provider and parameter names do not match the field types, so the static inject methods show
 * which value lands in which field.
 */
package com.ixlevio.common.manager;

import javax.inject.Provider;

import android.content.Context;

import app.notification.fcm.FcmHttpRepository;
import app.user.UserRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ManagerMembersInjector implements dagger.MembersInjector<AppInitialiser> {
  private final Provider<Context> contextProvider;
  /**
   * Despite their names, settingsProvider supplies the FcmHttpRepository and preferencesProvider
   * supplies the UserRepository.
   */
  private final Provider<FcmHttpRepository> settingsProvider;
  private final Provider<UserRepository> preferencesProvider;
  private final Provider<CoroutineDispatcher> scopeProvider;

  public ManagerMembersInjector(Provider<Context> contextProvider, Provider<FcmHttpRepository> settingsProvider, Provider<UserRepository> preferencesProvider, Provider<CoroutineDispatcher> scopeProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public void injectMembers(AppInitialiser instance) {
    injectContext(instance, contextProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectScope(instance, scopeProvider.get());
  }

  public static void injectContext(AppInitialiser instance, Context context) {
    instance.context = context;
  }

  /**
   * The parameter name differs from its type; the value is a FcmHttpRepository stored in the
   * fcmHttpApiService field.
   */
  public static void injectSettings(AppInitialiser instance, FcmHttpRepository settings) {
    instance.fcmHttpApiService = settings;
  }

  /**
   * The userRepository field receives the UserRepository.
   */
  public static void injectPreferences(AppInitialiser instance, UserRepository preferences) {
    instance.userRepository = preferences;
  }

  /**
   * The dispatcher passed as scope is stored in the ioDispatcher field.
   */
  public static void injectScope(AppInitialiser instance, CoroutineDispatcher scope) {
    instance.ioDispatcher = scope;
  }
}
