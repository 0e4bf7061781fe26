/*
 * Holds one non-null fuel price together with its change and its days-ago count.
 */
package fuel.price

data class FuelPriceItem(
    val price:Float,
    val change:Float,
    val daysAgo:Int
)
