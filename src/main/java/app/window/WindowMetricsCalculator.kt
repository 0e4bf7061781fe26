package app.window

import android.app.Activity

/**
 * An interface to obtain the metrics of the window.
 */
interface WindowMetricsCalculator {

    /**
     * Computes the current window metrics.
     */
    fun computeMetrics(activity: Activity): WindowMetrics

    companion object {
        /**
         * Identity by default, so create() hands back WindowMetricsCalculatorCompat unchanged.
         */
        private var factory: (WindowMetricsCalculator) -> WindowMetricsCalculator = { it }

        /**
         * Factory method for the [WindowMetricsCalculator].
         *
         * @return the calculator produced by the configured factory.
         */
        fun create(): WindowMetricsCalculator {
            // The same shared instance is passed through the factory on every call.
            val windowMetricsCalculator = WindowMetricsCalculatorCompat
            return factory(windowMetricsCalculator)
        }
    }
}
