/*
 * A bus event for vehicle manager signals: refreshed, initialised, UI update, and single and batch
 * update results. The name and optional data are forwarded to BusEvent.
 */
package com.ixlevio.initlializer.notify;

import com.ixlevio.common.eventbus.BusEvent;

public class VehicleManagerNotifier extends BusEvent {

  /**
   * A single refresh value with no success or failure split, unlike the update results below.
   */
  public static final String NOTIFY_VEHICLE_MANAGER_REFRESHED =
      "notify_vehicle_manager_refreshed";

  public static final String UPDATE_VEHICLE_UI = "update_vehicle_ui";

  /**
   * Kept apart from the refresh value, so listeners can treat first load and later refreshes
   * differently.
   */
  public static final String NOTIFY_VEHICLE_MANAGER_INITIALISED =
      "notify_vehicle_manager_initialised";

  public static final String NOTIFY_SINGLE_VEHICLE_UPDATED_SUCCESS =
      "notify_single_vehicle_updated_success";

  public static final String NOTIFY_SINGLE_VEHICLE_UPDATED_FAILURE =
      "notify_single_vehicle_updated_failure";

  public static final String NOTIFY_VEHICLE_BATCH_UPDATED_SUCCESS =
      "notify_vehicle_batch_updated_success";

  public static final String NOTIFY_VEHICLE_BATCH_UPDATED_FAILURE =
      "notify_vehicle_batch_updated_failure";

  public VehicleManagerNotifier(String eventName, Object eventData) {
    super(eventName, eventData);
  }

  public VehicleManagerNotifier(String eventName) {
    super(eventName);
  }
}
