package scoped

import dagger.Module

/**
 * The module a ScopedInjector is created with, for the item [id].
 */
@Module
class ScopedModule(val id: Long?)
