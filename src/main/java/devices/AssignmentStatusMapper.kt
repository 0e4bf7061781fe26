/*
 * Turns an integer assignment status into the texts, colour and background shown for a device,
 * plus an optional progress message. getStatusStyle sorts the codes into two groups. One group
 * looks assigned and the other looks unassigned. It calls getProgressMessage so that the two
 * in-progress codes also carry a message.
 */
package devices

import com.ixlevio.R
import app.extensions.getString
import models.AssignmentStatus
import models.StatusStyle

object AssignmentStatusMapper {

    /**
     * Only the two in-progress codes get a message; every other code yields null, so its
     * StatusStyle has no progress message.
     */
    private fun getProgressMessage(status: Int) = when (status) {
        AssignmentStatus.ASSIGNMENT_IN_PROGRESS.enumValue ->
            getString(R.string.assign_progress)
        AssignmentStatus.UNASSIGNMENT_IN_PROGRESS.enumValue ->
            getString(R.string.unassign_progress)
        else -> null
    }

    /**
     * An in-progress or failed change is styled as the state the device is still in, so
     * UNASSIGNMENT_IN_PROGRESS still reads as assigned with the unassign action. Any code outside
     * both groups gets the no_value string for both texts, with the red styling.
     */
    fun getStatusStyle(status: Int): StatusStyle = when (status) {
        AssignmentStatus.ASSIGNED.enumValue,
        AssignmentStatus.UNASSIGNMENT_FAILED.enumValue,
        AssignmentStatus.UNASSIGNMENT_IN_PROGRESS.enumValue ->
            StatusStyle(
                statusText = getString(R.string.assigned),
                ctaText = getString(R.string.unassign),
                textColorRes = R.color.running_color,
                backgroundRes = R.drawable.bg_green_08_rounded_2,
                progressMessage = getProgressMessage(status)
            )
        AssignmentStatus.UNASSIGNED.enumValue,
        AssignmentStatus.ASSIGNMENT_FAILED.enumValue,
        AssignmentStatus.ASSIGNMENT_IN_PROGRESS.enumValue ->
            StatusStyle(
                statusText = getString(R.string.unassigned),
                ctaText = getString(R.string.assign),
                textColorRes = R.color.stopped_color,
                backgroundRes = R.drawable.bg_red_08_rounded_2,
                progressMessage = getProgressMessage(status)
            )
        else ->
            StatusStyle(
                statusText = getString(R.string.no_value),
                ctaText = getString(R.string.no_value),
                textColorRes = R.color.stopped_color,
                backgroundRes = R.drawable.bg_red_08_rounded_2,
                progressMessage = getProgressMessage(status)
            )
    }
}
