/*
 * Gson model for the limit-details reply. LimitDetailCallback posts it as the payload of a
 * limitDetailSuccess event.
 */
package app.taltazo.limit

import com.ixlevio.wallet.model.NewPassbookData
import com.google.gson.annotations.SerializedName

data class LimitDetailsResponse(
  @SerializedName("success")
  val success: String = "",
  @SerializedName("name")
  val name: String = "",
  @SerializedName("amount")
  val amount: Float? = -1f,
  @SerializedName("transactions")
  val transactions: List<NewPassbookData>? = null
)
