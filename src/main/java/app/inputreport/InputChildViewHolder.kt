/*
 * Fills one child row with an item's start time, its end time and the duration between them.
 */
package app.inputreport

import android.view.View
import app.databinding.InputListItemBinding
import app.dateformat.DateFormats
import app.ui.DateFormatter
import java.util.Date

/**
 * @property binding view binding for the input list item
 */
class InputChildViewHolder constructor(val view: View?, private val binding: InputListItemBinding) {

    fun bind(inputRequestResponseData: InputRequestResponseData) {
        // A missing start or end is formatted as time 0. The duration is end minus start, or 0
        // when the end is missing.
        binding.startTime.text =
            DateFormats.getDateFormat().format(Date(inputRequestResponseData.getStartTime() ?: 0L))
        binding.endTime.text =
            DateFormats.getDateFormat().format(Date(inputRequestResponseData.getEndTime()?:0))
        binding.duration.text =
            DateFormatter.formatDuration(
                inputRequestResponseData.getEndTime()?.let { it - (inputRequestResponseData.getStartTime() ?: 0L) } ?: 0L, binding.root.context
            )
    }
}
