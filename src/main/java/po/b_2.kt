/*
 * Subtype of c_2 that adds a type parameter T and no members.
 */
package po

interface b_2<T> : c_2
