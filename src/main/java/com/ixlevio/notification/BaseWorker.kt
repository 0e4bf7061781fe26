/*
 * Base for WorkManager jobs that run only when the subclass's getConditionToRun returns true. On
 * success, performWork runs and the current time is saved under the subclass's class name, which
 * getLastExecutedTime reads back (0 if never saved); otherwise the job reports failure.
 */
package com.ixlevio.notification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import preferences.PreferenceManager

abstract class BaseWorker(
    context: Context,
    workerParams: WorkerParameters
) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        if (getConditionToRun()) {
            performWork()
            setLastExecutedTime(System.currentTimeMillis())
            return Result.success()
        }
        return Result.failure()
    }

    private fun setLastExecutedTime(time: Long?) {
        PreferenceManager.getInstance()!!.putLong(this.javaClass.name, time!!)
    }

    fun getLastExecutedTime(): Long? {
        return PreferenceManager.getInstance()!!.getLong(this.javaClass.name, 0)
    }

    protected abstract fun performWork()
    abstract fun getConditionToRun(): Boolean
}
