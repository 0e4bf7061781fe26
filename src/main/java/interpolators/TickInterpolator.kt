/*
 * Computes 1 − e^(−t/amplitude)·cos(frequency·t): a cosine swing around 1 whose size shrinks
 * exponentially, giving 0 at time 0.
 */
package interpolators

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

/**
 * A bounce that overshoots and settles: [amplitude] sets how fast the swing dies down and
 * [frequency] how many swings there are.
 */
class TickInterpolator(private val amplitude: Int, private val frequency: Int) : Interpolator {
    /**
     * With amplitude 1 and frequency 10, time 0.1 gives 1 − 0.905·0.540 ≈ 0.51.
     */
    override fun getInterpolation(time: Float): Float {
        return (-1 * exp(-time / amplitude.toDouble()) * cos(frequency * time.toDouble()) + 1).toFloat()
    }
}
