/*
 * Wraps each preset's minute count, read through value(); DEFAULT gives 5.
 */
package filter

/**
 * Chart interval presets in minutes; DEFAULT is the one a new chart opens with.
 */
enum class IntervalFilter(private val minutes: Int) {
    DEFAULT(5);

    fun value(): Int = minutes
}
