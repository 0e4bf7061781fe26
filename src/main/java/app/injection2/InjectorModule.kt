package app.injection2

import dagger.Module

/**
 * The module ComponentInjector is created with; its bindings come from the app graph.
 */
@Module
class InjectorModule
