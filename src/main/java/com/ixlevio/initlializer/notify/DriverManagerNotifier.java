/*
 * A bus event for driver manager signals: refresh, data initialised, UI update, and single or
 * batch driver updates. The name and optional data are forwarded to BusEvent.
 */
package com.ixlevio.initlializer.notify;

import com.ixlevio.common.eventbus.BusEvent;

public class DriverManagerNotifier extends BusEvent {

  /**
   * Refresh has both a success and a failure value, while the batch update here defines only
   * success.
   */
  public static final String NOTIFY_DRIVER_MANAGER_REFRESHED_SUCCESS =
      "notify_driver_manager_refreshed_success";

  public static final String NOTIFY_DRIVER_MANAGER_REFRESHED_FAILURE =
      "notify_driver_manager_refreshed_failure";

  public static final String UPDATE_DRIVER_UI = "update_driver_ui";

  public static final String NOTIFY_SINGLE_DRIVER_UPDATED_SUCCESS =
      "notify_single_driver_updated_success";

  public static final String NOTIFY_SINGLE_DRIVER_UPDATED_FAILURE =
      "notify_single_driver_updated_failure";

  public static final String NOTIFY_DRIVER_BATCH_UPDATED_SUCCESS =
      "notify_driver_batch_updated_success";

  /**
   * Posted once driver data has been loaded, separate from refresh results.
   */
  public static final String NOTIFY_DRIVER_DATA_INITIALISED = "notify_driver_data_initialised";

  public DriverManagerNotifier(String eventName, Object eventData) {
    super(eventName, eventData);
  }

  public DriverManagerNotifier(String eventName) {
    super(eventName);
  }
}
