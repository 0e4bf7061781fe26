package app.navigation

import dagger.Module

/**
 * The module an ActionHandler is created with.
 */
@Module
class ControllerRequest
