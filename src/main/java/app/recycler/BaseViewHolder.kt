package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A base view holder
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Runs in the base constructor, before any subclass properties are set, so overrides must not
     * read them.
     */
    init {
        setListeners()
    }

    /**
     * To set the data.
     */
    abstract fun setData(data: T)

    /**
     * To set listeners.
     */
    abstract fun setListeners()
}
