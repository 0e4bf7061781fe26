/*
 * Optional label and id, attached as a map marker's tag.
 */
package app.coordinateinfo

class MarkerTag(val label: String? = null, val id: Int? = null)
