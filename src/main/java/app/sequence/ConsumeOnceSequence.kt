package app.sequence

import java.util.concurrent.atomic.AtomicReference

/**
 * Wraps a sequence so that it can be iterated only once.
 * The first call to [iterator] atomically takes the wrapped sequence, so this also holds across
 * threads; any later call throws [IllegalStateException].
 */
class ConsumeOnceSequence<out T>(sequence: IterableSequence<T>) : IterableSequence<T> {
    /**
     * Null means the sequence has already been consumed.
     */
    private val consumable: AtomicReference<IterableSequence<T>?>

    init {
        consumable = AtomicReference(sequence)
    }

    override fun iterator(): Iterator<T> {
        // getAndSet makes the take atomic, so only one caller across threads receives the wrapped
        // sequence.
        val sequence = consumable.getAndSet(null)
        if (sequence == null) {
            throw IllegalStateException("This sequence can be consumed only once.")
        } else {
            return sequence.iterator()
        }
    }
}
