/*
 * Toggles the footer's two views in opposite directions, so at most one of the progress bar and
 * the retry view shows.
 */
package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R

/**
 * Footer row of a paged list: a progress bar while the next page loads, or the retry view when
 * loading failed (layout item_transaction_progress: @id/progress_bar, @id/retry_button).
 */
class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * true shows only the retry view and false only the progress bar. An id missing from the
     * layout is skipped by the safe call.
     */
    fun bind(isRetryShown: Boolean) {
        itemView.findViewById<View>(R.id.progress_bar)?.visibility =
            if (isRetryShown) View.GONE else View.VISIBLE
        itemView.findViewById<View>(R.id.retry_button)?.visibility =
            if (isRetryShown) View.VISIBLE else View.GONE
    }
}
