/*
 * Declares another memberless singleton object in this analytics package.
 */
package analytics3

object ConfigHolderF
