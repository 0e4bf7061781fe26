package vehicle.injection

import android.content.Context

/**
 * The context parameter is not stored; only timestamp is kept and can be changed.
 */
class TimestampHolder(var timestamp: Long, context: Context) {
   }
