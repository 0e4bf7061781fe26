/*
 * Payload of the done event: the chosen vehicle numbers and the all-selected flag.
 */
package com.ixlevio.wallet.vehicleSelection.model

import java.util.ArrayList

data class SelectionModel(var selectedVehicleList: ArrayList<String>? = null,
                          var isAllSelected : Boolean? = false
)
