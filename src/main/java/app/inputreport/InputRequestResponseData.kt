/*
 * Holds one report entry's start and end times, which Gson fills from "start_time" and "end_time"
 * and which are exposed read-only.
 */
package app.inputreport

import com.google.gson.annotations.SerializedName

class InputRequestResponseData {

    @SerializedName("start_time")
    private var startTime: Long? = 0L

    @SerializedName("end_time")
    private var endTime: Long? = 0L

    fun getEndTime(): Long? {
        return endTime
    }

    fun getStartTime(): Long? {
        return startTime
    }
}
