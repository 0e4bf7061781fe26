/*
 * Joins up to three parts into one newline-separated message and puts it into a TextView that is
 * looked up once in the root. When that id is absent, every view call is a no-op.
 */
package status

import android.view.View
import android.widget.TextView
import com.ixlevio.R

/**
 * The status line of a report screen (its text_error_string view): a title, a subtitle and a hint
 * of what to do, shown instead of the content while there is nothing to show.
 */
class StatusView(root: View, title: String?, subtitle: String?, action: String?) {

    private val textView: TextView? = root.findViewById(R.id.text_error_string)
    private var message: String = compose(title, subtitle, action)

    /**
     * Null and empty parts are dropped, so ("Error", null, "Retry") gives "Error\nRetry" and three
     * empty parts give "".
     */
    private fun compose(title: String?, subtitle: String?, action: String?): String =
        listOf(title, subtitle, action).filterNot { it.isNullOrEmpty() }.joinToString("\n")

    fun setMessage(title: String?, subtitle: String?, action: String?) {
        message = compose(title, subtitle, action)
        textView?.text = message
    }

    fun setMessages(title: String?, subtitle: String?, action: String?) = setMessage(title, subtitle, action)

    /**
     * Re-applies the stored message here because the constructor composes it without writing it to
     * the view.
     */
    fun show() {
        textView?.text = message
        textView?.visibility = View.VISIBLE
    }

    fun show(title: String?, subtitle: String?, action: String?) {
        setMessage(title, subtitle, action)
        show()
    }

    fun hide() {
        textView?.visibility = View.GONE
    }

    /**
     * The content is shown, so the status line goes.
     */
    fun showContent() = hide()
}
