package injection

import x7.c_2

/**
 * Every field has a default, so an instance can be built with only the fields a sender needs.
 */
data class Notification(
  @c_2("id")
  val id: Int? = null,
  @c_2("kind")
  val kind: Int? = null,
  @c_2("key")
  val key: String? = null,
  @c_2("value")
  val value: String? = null,
  @c_2("destroy")
  var destroy: Boolean = false,
  @c_2("sound_on")
  var enableWebNotificationSound: Boolean? = null
)
