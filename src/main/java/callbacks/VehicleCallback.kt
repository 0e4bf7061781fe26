/*
 * It has a single abstract method, so a Kotlin lambda can implement it directly.
 */
package callbacks

/**
 * Gives a list row the item it shows, looked up at the moment of use (R from P, e.g. a vehicle
 * from its adapter position).
 */
fun interface VehicleCallback<R, P> {
    fun onResponse(param: P): R
}
