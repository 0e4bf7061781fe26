package listeners

import dagger.Module

/**
 * The module a UserPropertyListener is created with.
 */
@Module
class UserPropertyModule
