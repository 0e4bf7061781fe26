/*
 * Enumerates the five passbook tab kinds.
 */
package com.ixlevio.vehicle1.passbook

/**
 * The tabs of the vehicle passbook; each tab carries its value as its tag.
 */
enum class PassbookTab {
    All,
    MOVING,
    STOPPED,
    ALERTS,
    DTC_FAULTS
}
