/*
 * Runs the Runnable once at construction: posted to the main looper when post is true, otherwise
 * run directly on the calling thread.
 */
package dialogs

import android.os.Handler
import android.os.Looper

/**
 * Runs [action] on the main thread: posted to it when [post] is set (the caller is on another
 * thread, such as a web page's script bridge), else at once.
 */
class TickDialog(action: Runnable, post: Boolean) {
    init {
        if (post) Handler(Looper.getMainLooper()).post(action) else action.run()
    }
}
