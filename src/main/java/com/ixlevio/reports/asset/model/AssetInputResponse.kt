/*
 * Gson maps JSON "input_type" to type and "data" to the list; either stays null when absent.
 */
package com.ixlevio.reports.asset.model

import com.google.gson.annotations.SerializedName
import assetinput.AssetInputResponseData

data class AssetInputResponse(
    @SerializedName("input_type")
    var type:String?=null,
    @SerializedName(value="data")
    var assetInputResponseDataList : List<AssetInputResponseData>?=null
)
