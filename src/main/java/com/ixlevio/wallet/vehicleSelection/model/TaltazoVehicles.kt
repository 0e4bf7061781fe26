/*
 * Vehicle numbers and a message carried in the passbook vehicle result.
 */
package com.ixlevio.wallet.vehicleSelection.model

import java.util.ArrayList

data class TaltazoVehicles(var vehicle_numbers: ArrayList<String>? = null,
                          var message: String? = null)
