package app.sequence

/** A Sequence that supports creating an Iterator. */
interface IterableSequence<out T> {
    /**
     * Each call may return a new iterator unless an implementation restricts this.
     */
    operator fun iterator(): Iterator<T>
}
