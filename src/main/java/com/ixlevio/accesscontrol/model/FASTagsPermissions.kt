/*
 * Holds four FASTag permission flags that Gson reads from snake_case keys; each flag is nullable
 * but defaults to false.
 */
package com.ixlevio.accesscontrol.model

import com.google.gson.annotations.SerializedName

data class FASTagsPermissions(

    @SerializedName(value = "read")
    val isReadable: Boolean? = false,

    @SerializedName(value = "add_money")
    val addMoney: Boolean? = false,

    @SerializedName(value = "create_limit")
    val createLimit: Boolean? = false,

    @SerializedName(value = "block")
    val block: Boolean? = false
)
