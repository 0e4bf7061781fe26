package scoped

import dagger.Subcomponent

/**
 * An injector kept for one item id until it is cleared.
 */
@Subcomponent(modules = [ScopedModule::class])
interface ScopedInjector
