package com.ixlevio.accesscontrol.model

import com.google.gson.annotations.SerializedName

/**
 * Each property maps one permission group from the serialized key named in its SerializedName annotation, so
 * renaming a property is safe but changing an annotation value changes which key is read. Every
 * group defaults to null, which means the group was absent; callers must treat null separately
 * from a group whose flags are all false. Drivers and consigners use the assign-capable type,
 * while trips, fastags, alerts and password have their own types.
 */
data class AllPermissions(
    @SerializedName(value = "geofences")
    val geofences: ReadWritePermissions? = null,

    @SerializedName(value = "roles")
    val roles: ReadWritePermissions? = null,

    @SerializedName(value = "users")
    val users: ReadWritePermissions? = null,

    @SerializedName(value = "drivers")
    val drivers: ReadWriteAssignPermissions? = null,

    @SerializedName(value = "trips")
    val trips: TripsPermissions? = null,

    @SerializedName(value = "consigners")
    val consigners: ReadWriteAssignPermissions? = null,

    @SerializedName(value = "routes")
    val routes: ReadWritePermissions? = null,

    @SerializedName(value = "expenses")
    val expenses: ReadWritePermissions? = null,

    @SerializedName(value = "fastags")
    val fastags: FASTagsPermissions? = null,

    @SerializedName(value = "prepaidcards")
    val prepaidCards: ReadWritePermissions? = null,

    @SerializedName(value = "alerts")
    val alerts: AlertsPermissions? = null,

    @SerializedName(value = "analytics")
    val analytics: ReadOnlyPermissions? = null,

    @SerializedName(value = "preferences")
    val preferences: ManagePermissions? = null,

    @SerializedName(value = "password")
    val password: PasswordPermissions? = null,

    @SerializedName(value = "supportissues")
    val supportIssues: ManagePermissions? = null,

    @SerializedName(value = "reports")
    val reports: ReadOnlyPermissions? = null,

    @SerializedName(value = "vendors")
    val vendors: ReadWritePermissions? = null,

    @SerializedName(value = "documents")
    val documents: ReadWritePermissions? = null,

    @SerializedName(value = "maintenance")
    val maintenance: ReadWritePermissions? = null,

    @SerializedName(value = "installations")
    val deviceInstallation: ReadWritePermissions? = null

)
