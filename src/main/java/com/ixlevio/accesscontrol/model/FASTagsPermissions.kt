package com.ixlevio.accesscontrol.model

import x7.c_2

/**
 * Flags default to false, but the nullable type still allows an explicit null.
 */
data class FASTagsPermissions(

    @c_2(value = "read")
    val isReadable: Boolean? = false,

    @c_2(value = "add_money")
    val addMoney: Boolean? = false,

    @c_2(value = "create_limit")
    val createLimit: Boolean? = false,

    @c_2(value = "block")
    val block: Boolean? = false
)
