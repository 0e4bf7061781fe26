/*
 * Names each permission kind together with a mask code that PermissionsManager.hasPermission tests
 * against a combined Long value.
 */
package permissions

enum class PermissionType(val code: Long) {
    READ_PERMISSION(512L),
    SHARE_PERMISSION(264L),
    DETAILS_PERMISSION(128L),
    VEHICLE_STATE_PERMISSION(64L),
    VEHICLE_GROUP_PERMISSION(32L),
    IMMOBILIZE_PERMISSION(16L),
    TRACKING_PERMISSION(8L),
    EVVELIN_PERMISSION(4L),
    DOOR_PERMISSION(2L),
    UPDATE_PERMISSION(1L),
}
