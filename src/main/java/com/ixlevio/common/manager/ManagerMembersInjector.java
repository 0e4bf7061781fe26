package com.ixlevio.common.manager;

import android.content.Context;

import app.notification.fcm.FcmHttpRepository;
import app.user.UserRepository;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Injection helpers that write straight into fields of AppInitialiser; those fields cannot be
 * private for this to compile.
 */
public final class ManagerMembersInjector implements dagger.MembersInjector<AppInitialiser> {
  public static void injectContext(AppInitialiser instance, Context context) {
    instance.context = context;
  }

  /**
   * The parameter name differs from its type; the value is a FcmHttpRepository stored in the
   * settings field.
   */
  public static void injectSettings(AppInitialiser instance, FcmHttpRepository settings) {
    instance.settings = settings;
  }

  /**
   * The preferences field receives a UserRepository, despite the name.
   */
  public static void injectPreferences(AppInitialiser instance, UserRepository preferences) {
    instance.preferences = preferences;
  }

  public static void injectScope(AppInitialiser instance, CoroutineDispatcher scope) {
    instance.scope = scope;
  }
}
