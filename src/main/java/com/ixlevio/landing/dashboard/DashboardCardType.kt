package com.ixlevio.landing.dashboard

/**
 * enumValue is not the declaration order: TRACKING maps to 2 and TALTAZO to 1, so ordinal must not
 * stand in for it.
 */
enum class DashboardCardType(val enumValue: Int) {
    VAAHAN(0),
    TRACKING(2),
    TALTAZO(1)
}
