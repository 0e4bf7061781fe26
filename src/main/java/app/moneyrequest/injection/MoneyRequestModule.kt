package app.moneyrequest.injection

import dagger.Module

/**
 * The module a MoneyRequestInjector is created with.
 */
@Module
class MoneyRequestModule
