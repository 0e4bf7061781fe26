/*
 * Holds a read-only map from names to Entry objects and exposes it in three ways: as name/entry
 * pairs when iterated, as a map of only the cache keys, and through a Builder that copies the map
 * into a new instance. Equality and hashing use the underlying map, so instances with equal
 * entries are equal.
 */
package app.request

/** A map of named entries, each of which may carry a cache key. */
class Parameters private constructor(private val map: Map<String, Entry>) :
    Iterable<Pair<String, Entry>> {

    companion object {
        @JvmField
        val EMPTY = Parameters()
    }

    constructor() : this(emptyMap())

    val isEmpty: Boolean
        get() = map.isEmpty()

    /** Returns the cache keys of the entries that have one. */
    fun asMap(): Map<String, String> = if (isEmpty) emptyMap() else {
        // Entries whose cacheKey is null are dropped, and collecting into a LinkedHashMap keeps
        // the source map's iteration order.
        map.mapNotNull { (key, entry) ->
            entry.cacheKey?.let { key to it }
        }.toMap(LinkedHashMap())
    }

    fun toBuilder() = Builder(this)

    override fun equals(other: Any?) = this === other || other is Parameters && map == other.map

    override fun hashCode() = map.hashCode()

    override fun iterator(): Iterator<Pair<String, Entry>> {
        return map.map { it.key to it.value }.iterator()
    }

    override fun toString() = "Parameters(map=$map)"

    class Builder(parameters: Parameters) {
        /**
         * Works on a mutable copy, so the Parameters it was made from stays unchanged.
         */
        private val map = parameters.map.toMutableMap()

        fun build() = Parameters(map.toMap())
    }

    class Entry  {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Entry) return false
            if (value != other.value) return false
            if (cacheKey != other.cacheKey) return false
            return true
        }

        override fun hashCode(): Int {
            var result = value?.hashCode() ?: 0
            result = 31 * result + (cacheKey?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Entry(value=$value, cacheKey=$cacheKey)"
        }


        private var value: Any? = null
        var cacheKey: String? = null
            private set

    }


}
