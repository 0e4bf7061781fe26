/*
 * Pairs a state id with its name; toString shows the name.
 */
package com.ixlevio.taltazo_new.model

data class CountryStateModel(val id: Int, val stateName: String) {
  override fun toString(): String {
    return stateName
  }
}
