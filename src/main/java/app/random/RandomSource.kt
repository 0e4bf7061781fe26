/*
 * Abstract integer source whose companion is itself a source. The companion forwards nextInt to
 * one shared instance, built once from Config's provider.
 */
package app.random

import app.platform.Config
import java.io.Serializable

abstract class RandomSource {
    abstract fun nextInt(): Int

    companion object Helper : RandomSource(), Serializable {
        private val SHARED_INSTANCE:RandomSource = Config.getRandomSourceProvider()
                                            .createRandomSource()

        @JvmStatic
        fun getInstance():RandomSource = SHARED_INSTANCE

        override fun nextInt(): Int = getInstance().nextInt()
    }

}
