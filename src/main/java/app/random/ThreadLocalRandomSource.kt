/*
 * Gives each thread its own java.util.Random, created on that thread's first getRandom call and
 * reused afterwards.
 */
package app.random

import java.util.Random

class ThreadLocalRandomSource : AbstractRandomSource() {

    private val storage = RandomStorage()

    override fun getRandom(): Random {
        return storage.get()
    }

    private class RandomStorage : ThreadLocal<Random>() {

        override fun initialValue(): Random {
            return Random()
        }
    }
}
