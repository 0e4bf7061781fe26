/*
 * Licence fields kept as nullable strings. phoneNumber is declared outside the constructor, so
 * equals, hashCode, copy and toString ignore it.
 */
package com.ixlevio.webview.drivinglicense.model

/**
 * The licence details read from the transport department's licence page, plus the phone number
 * the user adds before the driver is created.
 */
data class AfterScrapConfig(
    val status: String?,
    val name: String?,
    val dateOfIssue: String?,
    val initialIssuingOffice: String?,
    val endDate: String?,
    val startDate: String?,
    val licenseNumber: String?,
    val dateOfBirth: String?
) {
    var phoneNumber: String? = null
}
