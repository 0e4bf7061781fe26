package com.ixlevio.vehicle1.model

import x7.c_2

/**
 * Request model for editing the display number.
 */
data class DisplayNumberEditRequestModel(
    @c_2("display_number")
    val displayNumber: String
)
