package util

/**
 * Durations the screens compare against.
 */
object TimeConstants {
    /** Time on the vehicle detail screen after which leaving it no longer counts as a short visit. */
    const val MIN_TIME_TO_BE_IN_VEHICLE_DETAIL = 30_000L
}
