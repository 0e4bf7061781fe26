package com.ixlevio.accesscontrol.model

import x7.c_2

/**
 * The single manage flag covers the whole group; false is the default when omitted.
 */
data class ManagePermissions(
    @c_2(value = "manage")
    val manage: Boolean? = false
)
