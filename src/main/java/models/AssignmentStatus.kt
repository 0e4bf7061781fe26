/*
 * The server's integer sits in enumValue, not the ordinal, though here both run 0 to 5 in order.
 */
package models

/**
 * Assignment status codes of a device as the server sends them.
 */
enum class AssignmentStatus(val enumValue: Int) {
    UNASSIGNED(0),
    ASSIGNED(1),
    ASSIGNMENT_IN_PROGRESS(2),
    UNASSIGNMENT_IN_PROGRESS(3),
    ASSIGNMENT_FAILED(4),
    UNASSIGNMENT_FAILED(5)
}
