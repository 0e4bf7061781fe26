/*
 * Gson model whose "success" JSON object becomes an insertion-ordered string map.
 */
package com.ixlevio.taltazo.model

import com.google.gson.annotations.SerializedName

class Message(
    @SerializedName("success")
    var success: LinkedHashMap<String, String>
)
