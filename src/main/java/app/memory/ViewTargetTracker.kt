package app.memory

import android.graphics.Bitmap
import android.view.View
import app.request.ImageRequestResult
import app.util.isMainThread
import coil.memory.ViewTargetRequestDelegate
import kotlinx.coroutines.Job
import java.util.UUID

class ViewTargetTracker : View.OnAttachStateChangeListener {

    @Volatile
    private var requestId: UUID? = null

    @Volatile
    private var job: Job? = null

    @Volatile
    private var pendingJob: Job? = null

    private var restart = false
    private var delegate: ViewTargetRequestDelegate? = null
    /**
     * Starts true so the first attach after a delegate is set does not restart the request.
     */
    private var ignoreNextAttach = true

    fun setDelegate(delegate: ViewTargetRequestDelegate?) {
        // A restart sets this flag just before the delegate is replaced, so the running pending
        // job must survive that one swap.
        if (restart) {
            // The delegate has restarted the request task. Don't cancel the pending job.
            restart = false
        } else {
            // If there's a pending request, it will either be cancelled or should be skipped.
            pendingJob?.cancel()
            pendingJob = null
        }
        // The outgoing delegate is released before the new one takes its place.
        this.delegate?.g()
        this.delegate = delegate
        ignoreNextAttach = true
    }

    fun attachJob(job: Job): UUID {
        val requestId = generateRequestId()
        this.requestId = requestId
        this.job = job
        return requestId
    }

    fun onRequestFinished(result: ImageRequestResult?) {
    }

    override fun onViewAttachedToWindow(v: View) {
        // Only a reattach after a detach restarts the request; the first attach is swallowed.
        if (ignoreNextAttach) {
            ignoreNextAttach = false
            return
        }

        val d = delegate
        if (d != null) {
            // Set before calling the delegate so the following attachJob reuses the current
            // request id.
            restart = true
            d.i()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        ignoreNextAttach = false
        delegate?.g()
    }

    /**
     * Generate a new request id, unless we can reuse the current request id.
     */
    private fun generateRequestId(): UUID {
        // Re-use the current request id if it's valid and the delegate is restarting the task.
        val id = requestId
        // The id is kept only for a restart on the main thread; any other case gets a fresh random
        // id.
        if (id != null && restart) {
            if (isMainThread()) {
                return id
            }
        }
        return UUID.randomUUID()
    }

    private val bitmapCache = androidx.collection.f_2<Any, Bitmap>()

    /**
     * A non-null bitmap stores it under the tag, null removes the tag; either way the previous
     * bitmap for the tag is returned.
     */
    fun setBitmap(tag: Any, b: Bitmap?): Bitmap? {
        return if (b != null)
            bitmapCache.put(tag, b)
        else
            bitmapCache.remove(tag)
    }
}
