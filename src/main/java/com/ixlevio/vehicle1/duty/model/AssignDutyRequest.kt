package com.ixlevio.vehicle1.duty.model

import com.google.gson.annotations.SerializedName

/**
 * Body of an assign-duty request: the company (consigner) the vehicle goes on duty for.
 */
data class AssignDutyRequest(
    @SerializedName("company_id")
    val companyId: Int? = null
)
