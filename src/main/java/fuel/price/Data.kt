/*
 * Gson-mapped fuel price record with snake_case JSON names, whose fields are all nullable and
 * default to null. The copy getters return the matching price field unchanged.
 */
package fuel.price

import com.google.gson.annotations.SerializedName

data class Data(
        @SerializedName("days_ago")
    var daysAgo:Int?=null,
    @SerializedName("petrol_price")
    var petrolPrice:Float?=null,
    @SerializedName("diesel_price")
    var dieselPrice:Float?=null,
    @SerializedName("state_code")
    val stateCode: String?=null
)
{
    val dieselPriceCopy: Float?
    get() {
        return this.dieselPrice?.let { it }
    }

    val petrolPriceCopy: Float?
        get() {
            return this.petrolPrice?.let { it }
        }
}
