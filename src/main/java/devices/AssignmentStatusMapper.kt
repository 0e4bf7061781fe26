package devices

import com.ixlevio.R
import extensions.getString
import models.AssignmentStatus
import models.StatusStyle

/**
 * Maps assignment status codes to the label, action, colour and background for display.
 */
object AssignmentStatusMapper {

    /**
     * Only the two in-progress states get a message; all others return null.
     */
    private fun getProgressMessage(status: Int) = when (status) {
        AssignmentStatus.ASSIGNMENT_IN_PROGRESS.getEnumValue() ->
            getString(R.string.assign_progress)
        AssignmentStatus.UNASSIGNMENT_IN_PROGRESS.getEnumValue() ->
            getString(R.string.unassign_progress)
        else -> null
    }

    fun getStatusStyle(status: Int): StatusStyle = when (status) {
        // Failed unassignment and pending unassignment still show as assigned, offering unassign.
        AssignmentStatus.ASSIGNED.getEnumValue(),
        AssignmentStatus.UNASSIGNMENT_FAILED.getEnumValue(),
        AssignmentStatus.UNASSIGNMENT_IN_PROGRESS.getEnumValue() ->
            StatusStyle(
                statusTxt = getString(R.string.assigned),
                actionTxt = getString(R.string.unassign),
                colorId = R.color.running_color,
                drawableId = R.drawable.bg_green_08_rounded_2,
                progressMsg = getProgressMessage(status)
            )
        // Failed or pending assignment still shows as unassigned, offering assign.
        AssignmentStatus.UNASSIGNED.getEnumValue(),
        AssignmentStatus.ASSIGNMENT_FAILED.getEnumValue(),
        AssignmentStatus.ASSIGNMENT_IN_PROGRESS.getEnumValue() ->
            StatusStyle(
                statusTxt = getString(R.string.unassigned),
                actionTxt = getString(R.string.assign),
                colorId = R.color.stopped_color,
                drawableId = R.drawable.bg_red_08_rounded_2,
                progressMsg = getProgressMessage(status)
            )
        else ->
            StatusStyle(
                statusTxt = getString(R.string.no_value),
                actionTxt = getString(R.string.no_value),
                colorId = R.color.stopped_color,
                drawableId = R.drawable.bg_red_08_rounded_2,
                progressMsg = getProgressMessage(status)
            )
    }
}
