package app.coroutines

import kotlinx.coroutines.a1_2
import kotlinx.coroutines.c2_2
import kotlinx.coroutines.g0_2

object AppDispatchers {
    fun getMainDispatcher(): g0_2 = a1_2.a()

    fun getIoDispatcher(): g0_2 = a1_2.b()

    fun getDefaultDispatcher(): c2_2 = a1_2.c()
}
