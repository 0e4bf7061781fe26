/*
 * Keyed lookup contract: get(key) returns a V, and f() returns the nested a_2.
 */
package po

import functional.l_2

interface f_2<T, V> : g_2<V>, l_2<T, V> {
    /**
     * Inside f_2 the name a_2 refers to the nested interface, not po.a_2.
     */
    fun f(): a_2<T, V>
    operator fun get(key: T): V
    interface a_2<T, V> : d_2<V>, l_2<T, V>
}
