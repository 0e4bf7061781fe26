package com.ixlevio.accesscontrol.model

/**
 * The trips permission group; the app reads no flag of it.
 */
class TripsPermissions
