package injection

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped notification record in which every field has a default, with JSON names such as
 * sound_on mapped to Kotlin property names.
 */
data class Notification(
  @SerializedName("id")
  val id: Int? = null,
  @SerializedName("kind")
  val kind: Int? = null,
  @SerializedName("key")
  val key: String? = null,
  @SerializedName("value")
  val value: String? = null,
  @SerializedName("destroy")
  var destroy: Boolean = false,
  @SerializedName("sound_on")
  var enableWebNotificationSound: Boolean? = null
)
