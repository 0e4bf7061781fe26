package app.prefs

import dagger.Module

/**
 * The second module ComponentInjector is created with; the PreferenceStore itself is bound in the
 * app graph, so every injector reads the same settings file.
 */
@Module
class PrefsProvider
