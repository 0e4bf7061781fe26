/*
 * Implements nextInt by delegating to whatever Random the subclass returns.
 */
package app.random

import java.util.Random

abstract class AbstractRandomSource : RandomSource() {

    abstract fun getRandom():Random

    override fun nextInt() = getRandom().nextInt()

}
