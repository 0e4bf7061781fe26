/*
 * Sets the dependencies of a LocationFragmentViewModel by writing straight into its fields, one
 * static method per field. This works only because those fields are visible within this package.
 */
package com.ixlevio.vehicle1.location.fragment;

import android.content.Context;
import android.os.Handler;

import api.ApiService;

import app.prefs.PreferenceStore;

import app.vehicle2.VehicleRepository;

import cards.service.CardsHttpApiService;

import daterange.DateRangeCalculator;

import dagger.Lazy;

import dagger.MembersInjector;

/**
 * Holds no sources and injectMembers always throws, so every field must be set by calling the
 * static methods below one by one.
 */
public final class LocationFragmentViewModelMembersInjector implements MembersInjector<LocationFragmentViewModel> {
  /**
   * Callers must use the static inject methods below. This throws even for a non-null instance.
   */
  @Override
  public void injectMembers(LocationFragmentViewModel instance) {
    // Fields are set only through the static inject methods below.
    throw new UnsupportedOperationException();
  }

  /**
   * No null check: the given value is stored as is.
   */
  public static void injectHttpApiService(LocationFragmentViewModel instance,
      ApiService httpApiService) {
    instance.httpApiService = httpApiService;
  }

  /**
   * A dagger Lazy, so the PreferenceStore is resolved only on its first get(), not during
   * injection.
   */
  public static void injectSharedPref(LocationFragmentViewModel instance,
      Lazy<PreferenceStore> sharedPref) {
    instance.sharedPref = sharedPref;
  }

  /**
   * Stores whichever Context the caller passes. Its lifetime then matches the view model's hold on
   * it.
   */
  public static void injectContext(LocationFragmentViewModel instance, Context context) {
    instance.context = context;
  }

  /**
   * Stored as is. Its messages run on the thread of the Looper the Handler was built with.
   */
  public static void injectHandler(LocationFragmentViewModel instance, Handler handler) {
    instance.handler = handler;
  }

  /**
   * The field name and the type differ here: the DateRangeCalculator lands in
   * dateTimeFilterManager.
   */
  public static void injectDateTimeFilterManager(LocationFragmentViewModel instance,
      DateRangeCalculator dateTimeFilterManager) {
    instance.dateTimeFilterManager = dateTimeFilterManager;
  }

  /**
   * Likewise, a VehicleRepository lands in the field named vehicleIconDetailRepository.
   */
  public static void injectVehicleIconDetailRepository(LocationFragmentViewModel instance,
      VehicleRepository vehicleIconDetailRepository) {
    instance.vehicleIconDetailRepository = vehicleIconDetailRepository;
  }

  /**
   * Kept apart from httpApiService. The two services go into separate fields.
   */
  public static void injectCardsHttpApiService(LocationFragmentViewModel instance,
      CardsHttpApiService cardsHttpApiService) {
    instance.cardsHttpApiService = cardsHttpApiService;
  }
}
