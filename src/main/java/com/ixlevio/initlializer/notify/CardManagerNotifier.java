/*
 * A bus event for card manager updates. It carries one of these names and, if given, a data
 * object, both passed straight to BusEvent.
 */
package com.ixlevio.initlializer.notify;

import com.ixlevio.common.eventbus.BusEvent;

public class CardManagerNotifier extends BusEvent {

  /**
   * Receivers match on these string values, so they must stay the same on sender and receiver.
   */
  public static final String NOTIFY_CARD_MANAGER_REFRESHED = "notify_card_manager_refreshed";

  public static final String UPDATE_CARD_UI = "update_card_ui";

  public static final String NOTIFY_SINGLE_CARD_UPDATED_SUCCESS =
      "notify_single_card_updated_success";

  public static final String NOTIFY_SINGLE_CARD_UPDATED_FAILURE =
      "notify_single_card_updated_failure";

  public static final String NOTIFY_CARD_BATCH_UPDATED_SUCCESS =
      "notify_card_batch_updated_success";

  public static final String NOTIFY_CARD_BATCH_UPDATED_FAILURE =
      "notify_card_batch_updated_failure";

  public CardManagerNotifier(String eventName, Object eventData) {
    super(eventName, eventData);
  }

  public CardManagerNotifier(String eventName) {
    super(eventName);
  }
}
