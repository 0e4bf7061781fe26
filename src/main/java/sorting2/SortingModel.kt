/*
 * Value object pairing a sort type with text, where only the text is readable.
 */
package sorting2

data class SortingModel(private val type: Int?, private val text: String?) {
  fun getText(): String? = text

  companion object
}
