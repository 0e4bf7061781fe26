package app.detail

import dagger.Module

/**
 * The module DetailPageCallbacks are created with.
 */
@Module
class RequestModel
