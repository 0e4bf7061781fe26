/*
 * Extends po.a_2<V>, so implementers supply a(vararg args) returning V.
 */
package po

interface g_2<V> : a_2<V>
