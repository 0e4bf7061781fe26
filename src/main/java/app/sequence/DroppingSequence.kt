/*
 * Iterable sequence that also offers a drop operation taking a start index.
 */
package app.sequence

interface DroppingSequence<out T> : IterableSequence<T> {
    fun drop(startFrom: Int): IterableSequence<T>
}
