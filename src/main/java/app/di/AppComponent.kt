package app.di

import dagger.Component
import javax.inject.Singleton

/**
 * The app-wide graph that kapt builds as DaggerAppComponent; its members are those of AppComponent2,
 * the type the rest of the app holds.
 */
@Singleton
@Component(modules = [AppModule::class, NetworkModule::class, RepositoryModule::class])
interface AppComponent : AppComponent2
