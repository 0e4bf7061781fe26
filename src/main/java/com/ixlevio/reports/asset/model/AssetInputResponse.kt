package com.ixlevio.reports.asset.model

import json.JsonKey
import assetinput.AssetInputResponseData

/**
 * Deserialized asset input payload; both fields stay null when their keys are absent from the
 * JSON.
 */
data class AssetInputResponse(
    @JsonKey("input_type")
    var type:String?=null,
    @JsonKey(value="data")
    var assetInputResponseDataList : List<AssetInputResponseData>?=null
)
