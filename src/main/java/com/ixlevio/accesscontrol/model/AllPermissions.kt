package com.ixlevio.accesscontrol.model

import x7.c_2

/**
 * Each property maps one permission group from the serialized key named in its c_2 annotation, so
 * renaming a property is safe but changing an annotation value changes which key is read. Every
 * group defaults to null, which means the group was absent; callers must treat null separately
 * from a group whose flags are all false. Drivers and consigners use the assign-capable type,
 * while trips, fastags, alerts and password have their own types.
 */
data class AllPermissions(
    @c_2(value = "geofences")
    val geofences: ReadWritePermissions? = null,

    @c_2(value = "roles")
    val roles: ReadWritePermissions? = null,

    @c_2(value = "users")
    val users: ReadWritePermissions? = null,

    @c_2(value = "drivers")
    val drivers: ReadWriteAssignPermissions? = null,

    @c_2(value = "trips")
    val trips: TripsPermissions? = null,

    @c_2(value = "consigners")
    val consigners: ReadWriteAssignPermissions? = null,

    @c_2(value = "routes")
    val routes: ReadWritePermissions? = null,

    @c_2(value = "expenses")
    val expenses: ReadWritePermissions? = null,

    @c_2(value = "fastags")
    val fastags: FASTagsPermissions? = null,

    @c_2(value = "prepaidcards")
    val prepaidCards: ReadWritePermissions? = null,

    @c_2(value = "alerts")
    val alerts: AlertsPermissions? = null,

    @c_2(value = "analytics")
    val analytics: ReadOnlyPermissions? = null,

    @c_2(value = "preferences")
    val preferences: ManagePermissions? = null,

    @c_2(value = "password")
    val password: PasswordPermissions? = null,

    @c_2(value = "supportissues")
    val supportIssues: ManagePermissions? = null,

    @c_2(value = "reports")
    val reports: ReadOnlyPermissions? = null,

    @c_2(value = "vendors")
    val vendors: ReadWritePermissions? = null,

    @c_2(value = "documents")
    val documents: ReadWritePermissions? = null,

    @c_2(value = "maintenance")
    val maintenance: ReadWritePermissions? = null,

    @c_2(value = "installations")
    val deviceInstallation: ReadWritePermissions? = null

)
