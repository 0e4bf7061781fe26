/*
 * Every constructor forwards the name and optional data to BusEvent. Listeners choose their
 * handling by exact string comparison with these values. Several operations come in request,
 * cancel, success and failure groups, such as block and unblock, bulk request, certificates and
 * transaction fetch.
 */
package com.ixlevio.initlializer.notify;

import com.ixlevio.common.eventbus.BusEvent;

/**
 * Event bus event for taltazo screens and operations: block and unblock, bulk request, certificates
 * and storage permission.
 */
public class TaltazoManagerNotifier extends BusEvent {

  /**
   * The value uses "fastags" while the other constants use "taltazo". Matching is by value, so it
   * must stay as written.
   */
  public static final String NOTIFY_FASTAGS_INITIALISED = "notify_fastags_initialised";

  public static final String UPDATE_TALTAZO_UI = "update_taltazo_ui";
  /**
   * The value is "open_taltazo_list" even though the constant name differs. Receivers match on the
   * value.
   */
  public static final String OPEN_FASATAGS_LIST = "open_taltazo_list";


  public static final String NOTIFY_SINGLE_TALTAZO_UPDATED_SUCCESS =
      "notify_single_taltazo_updated_success";

  public static final String NOTIFY_SINGLE_TALTAZO_UPDATED_FAILURE =
      "notify_single_taltazo_updated_failure";

  public static final String NOTIFY_TALTAZO_BATCH_UPDATED_SUCCESS =
      "notify_taltazo_batch_updated_success";

  public static final String NOTIFY_TALTAZO_BATCH_UPDATED_FAILURE =
      "notify_taltazo_batch_updated_failure";

  /**
   * Block and unblock results come in separate success and failure pairs, apart from the request
   * and cancel names further down.
   */
  public static final String TALTAZO_BLOCK_SUCCESS =
      "taltazo_block_success";

  public static final String TALTAZO_BLOCK_FAILURE =
      "taltazo_block_failure";

  public static final String TALTAZO_UNBLOCK_SUCCESS =
      "taltazo_unblock_success";

  public static final String TALTAZO_UNBLOCK_FAILURE =
      "taltazo_unblock_failure";

  /**
   * SEND_BULK_REQUEST starts the flow, and BULK_REQUEST_SUCCESSFUL or BULK_REQUEST_UNSUCCESSFUL
   * report the outcome.
   */
  public static final String SEND_BULK_REQUEST =
      "send_bulk_request";

  public static final String OPEN_TALTAZO_CARDS_SCREEN =
      "open_taltazo_cards_screen";

  /**
   * The constant name differs from its value "block_taltazo". References use the name and matching
   * uses the value.
   */
  public static final String BLOCK_FATSAG = "block_taltazo";

  /**
   * The cancel names let a listener close a block or unblock prompt without sending any request.
   */
  public static final String BLOCK_CANCEL = "block_cancel";

  public static final String UNBLOCK_TALTAZO = "unblock_taltazo";

  public static final String UNBLOCK_CANCEL = "unblock_cancel";

  /**
   * The value contains a space between "about_to" and "close". Use the constant rather than
   * retyping the string, or equality checks will not match.
   */
  public static final String ABOUT_TO_CLOSE_BULK_REQUEST = "about_to close_bulk_request";

  /**
   * This name is separate from the one above, which has the same meaning but is sent before the
   * bulk request fragment closes.
   */
  public static final String CLOSE_BULK_REQUEST_FRAGMENT = "close_bulk_request_fragment";

  public static final String TALTAZO_TRANSACTION_FETCH_SUCCESS = "taltazo_transaction_fetch_success";

  public static final String TALTAZO_TRANSACTION_FETCH_FAILURE = "taltazo_transaction_fetch_failure";

  public static final String BULK_REQUEST_SUCCESSFUL = "bulk_request_successful";

  public static final String BULK_REQUEST_UNSUCCESSFUL = "bulk_request_unsuccessful";

  public static final String TALTAZO_APPLICATION_SENT_SUCCESS = "taltazo_application_sent_success";

  public static final String TALTAZO_APPLICATION_SENT_FAILURE = "taltazo_application_sent_failure";

  /**
   * A name with no success or failure pair, sent when the selected taltazo id changes.
   */
  public static final String TALTAZO_ID_CHANGED = "taltazo_id_changed";

  /**
   * Certificate values are upper case and equal to their constant names. Each step (user, exists,
   * download URL, generate, download) has its own success and failure pair.
   */
  public static final String TALTAZO_CERTI_USER_SUCCESS = "TALTAZO_CERTI_USER_SUCCESS";

  public static final String TALTAZO_CERTI_USER_FAILURE = "TALTAZO_CERTI_USER_FAILURE";

  public static final String TALTAZO_CERTI_EXISTS_SUCCESS = "TALTAZO_CERTI_EXISTS_SUCCESS";

  public static final String TALTAZO_CERTI_EXISTS_FAILURE = "TALTAZO_CERTI_EXISTS_FAILURE";

  /**
   * A request and grant pair. One name asks for the storage permission check, and the other
   * reports that it was granted.
   */
  public static final String CHECK_STORAGE_PERMISSION = "check_storage_permission";

  public static final String EXTERNAL_STORAGE_PERMISSION_GRANTED = "external_storage_permission_granted";

  public static final String TALTAZO_CERTI_DOWNLOAD_URL_SUCCESS = "TALTAZO_CERTI_DOWNLOAD_URL_SUCCESS";

  public static final String TALTAZO_CERTI_DOWNLOAD_URL_FAILURE = "TALTAZO_CERTI_DOWNLOAD_URL_FAILURE";

  public static final String TALTAZO_CERTI_GENERATE_SUCCESS = "TALTAZO_CERTI_GENERATE_SUCCESS";

  public static final String TALTAZO_CERTI_GENERATE_FAILURE = "TALTAZO_CERTI_GENERATE_FAILURE";

  public static final String TALTAZO_CERTI_DOWNLOAD_SUCCESS = "TALTAZO_CERTI_DOWNLOAD_SUCCESS";

  public static final String TALTAZO_CERTI_DOWNLOAD_FAILURE = "TALTAZO_CERTI_DOWNLOAD_FAILURE";

  /**
   * The value ends in "_data", which the constant name does not. Matching is by value.
   */
  public static final String FETCH_TALTAZO_BANNER_AND_CAMPAIGN = "fetch_taltazo_banner_and_campaign_data";

  public TaltazoManagerNotifier(String eventName, Object eventData) {
    super(eventName, eventData);
  }

  public TaltazoManagerNotifier(String eventName) {
    super(eventName);
  }
}
