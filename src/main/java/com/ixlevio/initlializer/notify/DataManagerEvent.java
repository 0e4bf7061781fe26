/*
 * Every constructor forwards the event name, and the data if given, to BusEvent. Receivers tell
 * events apart by comparing the name string with these constants. The names cover batch and single
 * updates, each with success and failure, plus a few list, index, sensor and location signals.
 */
package com.ixlevio.initlializer.notify;

import com.ixlevio.common.eventbus.BusEvent;

/**
 * Event names the data layer posts for vehicle, driver, taltazo and prepaid card updates.
 */
public class DataManagerEvent extends BusEvent {

  public static final String VEHICLE_BATCH_UPDATED_SUCCESS = "data_vehicle_batch_updated_success";

  public static final String VEHICLE_BATCH_UPDATED_FAILURE = "data_vehicle_batch_updated_failure";

  public static final String SINGLE_VEHICLE_UPDATED_SUCCESS = "data_single_vehicle_updated_success";

  public static final String SINGLE_VEHICLE_UPDATED_FAILURE = "data_single_vehicle_updated_failure";

  public static final String DRIVER_MANAGER_REFRESHED_FAILURE = "data_driver_manager_refreshed_failure";

  public static final String DRIVER_MANAGER_REFRESHED_SUCCESS = "data_driver_manager_refreshed_success";

  public static final String DRIVER_BATCH_UPDATED_FAILURE = "data_driver_batch_updated_failure";

  public static final String DRIVER_BATCH_UPDATED_SUCCESS = "data_driver_batch_updated_success";

  public static final String SINGLE_DRIVER_UPDATED_FAILURE = "data_single_driver_updated_failure";

  public static final String SINGLE_DRIVER_UPDATED_SUCCESS = "data_single_driver_updated_success";

  public static final String TALTAZO_BATCH_UPDATED_SUCCESS = "data_taltazo_batch_updated_success";

  /**
   * The string value does not follow the "data_taltazo_" pattern of its neighbours. Receivers
   * compare on this value, so it must match on both sides.
   */
  public static final String TALTAZO_BATCH_UPDATED_FAILURE = "data_card_batch_updated_failure";

  public static final String SINGLE_TALTAZO_UPDATED_SUCCESS = "data_single_taltazo_updated_success";

  public static final String SINGLE_TALTAZO_UPDATED_FAILURE = "data_single_taltazo_updated_failure";

  /**
   * These two values begin with "prepaid_data_" rather than "data_". Matching is by exact string,
   * so the prefix must be kept.
   */
  public static final String PREPAID_CARD_BATCH_UPDATED_SUCCESS = "prepaid_data_card_batch_updated_success";

  public static final String PREPAID_CARD_BATCH_UPDATED_FAILURE = "prepaid_data_card_batch_updated_failure";

  public static final String SINGLE_PREPAID_CARD_UPDATED_SUCCESS = "data_single_prepaid_card_updated_success";

  public static final String SINGLE_PREPAID_CARD_UPDATED_FAILURE = "data_single_prepaid_card_updated_failure";

  /**
   * The bulk request values have no "data_" prefix, unlike most names here.
   */
  public static final String TALTAZO_BULK_REQUEST_SUCCESS = "taltazo_bulk_request_success";

  public static final String TALTAZO_BULK_REQUEST_FAILURE = "taltazo_bulk_request_failure";

  public static final String SINGLE_TALTAZO_CONFIRM_SUCCESS = "data_single_taltazo_confirm_success";

  public static final String SINGLE_TALTAZO_CONFIRM_FAILURE = "data_single_taltazo_confirm_failure";

  /**
   * Only one value is given for sensor updates, with no success or failure pair.
   */
  public static final String SINGLE_VEHICLE_SENSOR_UPDATE = "single_vehicle_sensor_update";

  public static final String VEHICLE_INDEX_UPDATED_SUCCESS = "data_vehicle_index_updated_success";

  /**
   * These two values are upper case and equal to the constant names, unlike the lower-case values
   * above.
   */
  public static final String VEHICLE_LIST_UPDATED = "VEHICLE_LIST_UPDATED";

  public static final String VEHICLE_WITH_UPDATED_LOCATION = "VEHICLE_WITH_UPDATED_LOCATION";

  /**
   * eventData is handed to BusEvent as an untyped Object; receivers must know which type goes with
   * each name.
   */
  public DataManagerEvent(String eventName, Object eventData) {
    super(eventName, eventData);
  }

  public DataManagerEvent(String eventName) {
    super(eventName);
  }
}
