/*
 * Joins f_2 and g_2 over the same value type V and declares nothing new.
 */
package po

interface e_2<T, V> : f_2<T, V>, g_2<V>
