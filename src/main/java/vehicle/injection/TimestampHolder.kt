/*
 * A Dagger module class that holds a mutable timestamp and declares no provider methods.
 */
package vehicle.injection

import dagger.Module

import android.content.Context

@Module
class TimestampHolder(var timestamp: Long, context: Context) {
   }
