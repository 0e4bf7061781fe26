/*
 * A bus event for prepaid card signals: cards initialised, a UI update request, and single and
 * batch update results. The name and optional data are forwarded to BusEvent unchanged.
 */
package com.ixlevio.initlializer.notify;

import com.ixlevio.common.eventbus.BusEvent;

public class PrepaidCardManagerNotifier extends BusEvent {

  /**
   * The UI update name is separate from the result names, so a screen can be redrawn without an
   * update result.
   */
  public static final String UPDATE_PREPAID_CARD_UI = "update_prepaid_card_ui";

  public static final String NOTIFY_PREPAID_CARDS_INITIALISED = "notify_prepaid_cards_initialised";

  public static final String NOTIFY_SINGLE_PREPAID_CARD_UPDATED_SUCCESS =
      "notify_single_prepaid_card_updated_success";

  public static final String NOTIFY_SINGLE_PREPAID_CARD_UPDATED_FAILURE =
      "notify_single_prepaid_card_updated_failure";

  public static final String NOTIFY_PREPAID_CARD_BATCH_UPDATED_SUCCESS =
      "notify_prepaid_card_batch_updated_success";

  public static final String NOTIFY_PREPAID_CARD_BATCH_UPDATED_FAILURE =
      "notify_prepaid_card_batch_updated_failure";

  public PrepaidCardManagerNotifier(String eventName, Object eventData) {
    super(eventName, eventData);
  }

  public PrepaidCardManagerNotifier(String eventName) {
    super(eventName);
  }
}
