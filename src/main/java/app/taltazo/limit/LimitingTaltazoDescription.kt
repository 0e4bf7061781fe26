/*
 * Gson-mapped description of one limit, which can also be passed between components as a
 * Parcelable. The Kotlin defaults are "" for the name and -1 for the numbers. The four
 * timestamp-style fields are nullable Longs. writeToParcel and the Parcel constructor must handle
 * the fields in the same order and with the same read and write kinds, or every later field is
 * read from the wrong position.
 */
package app.taltazo.limit

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LimitingTaltazoDescription(

  @SerializedName("name")
  val name: String = "",
  @SerializedName("amount")
  val amount: Float = -1f,
  @SerializedName("amount_spent")
  val amountSpent: Long? = -1,
  @SerializedName("active_since")
  val activeSince: Long? = -1,
  @SerializedName("deactivated_at")
  val deactivatedAt: Long? = -1,
  @SerializedName("breached_at")
  val breachedAt: Long? = -1,
  @SerializedName("limit_type")
  val limitingType: Int = -1
) : Parcelable {
  /**
   * Reads in exactly the order writeToParcel writes. The nullable Longs use readValue so a written
   * null comes back as null. A null name becomes "".
   */
  constructor(parcel: Parcel) : this(
    parcel.readString() ?: "",
    parcel.readFloat(),
    parcel.readValue(Long::class.java.classLoader) as? Long,
    parcel.readValue(Long::class.java.classLoader) as? Long,
    parcel.readValue(Long::class.java.classLoader) as? Long,
    parcel.readValue(Long::class.java.classLoader) as? Long,
    parcel.readInt()
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeFloat(amount)
    // writeValue is used instead of writeLong because it can store null for the nullable fields.
    parcel.writeValue(amountSpent)
    parcel.writeValue(activeSince)
    parcel.writeValue(deactivatedAt)
    parcel.writeValue(breachedAt)
    parcel.writeInt(limitingType)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<LimitingTaltazoDescription> {
    override fun createFromParcel(parcel: Parcel): LimitingTaltazoDescription {
      return LimitingTaltazoDescription(parcel)
    }

    override fun newArray(size: Int): Array<LimitingTaltazoDescription?> {
      return arrayOfNulls(size)
    }
  }
}
