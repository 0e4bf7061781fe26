package app.window

import android.graphics.Rect
import app.bounds.BoundsHolder

/**
 * Represents the bounds of an underlying window.
 *
 * @see WindowMetricsCalculator
 */
class WindowMetrics(private val _bounds: BoundsHolder) {

    /**
     * Constructs a new instance from the given window bounds.
     *
     * @param bounds the window bounds.
     */
    constructor(bounds: Rect) : this(BoundsHolder(bounds))

    /**
     * Returns the bounds of the window.
     */
    fun getBounds(): Rect = _bounds.toRect()

    /**
     * Equal only to an instance of exactly this class whose held bounds are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check means a subclass instance never equals a plain one.
        if (other == null || this::class != other::class) return false

        val otherMetrics = other as WindowMetrics?
        return _bounds == otherMetrics!!._bounds
    }

    /**
     * Hashes the same bounds that equals compares, so equal metrics share a hash.
     */
    override fun hashCode(): Int {
        return _bounds.hashCode()
    }

    override fun toString(): String = "WindowMetrics { bounds: ${getBounds()} }"
}
