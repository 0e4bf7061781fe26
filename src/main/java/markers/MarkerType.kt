/*
 * A holder object whose DEFAULT is a compile-time const, inlined where it is used.
 */
package markers

/**
 * Ids a map marker's MarkerTag carries; DEFAULT marks a plain start or end marker.
 */
object MarkerType {
    const val DEFAULT = 0
}
