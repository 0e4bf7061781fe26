/*
 * A view holder that binds no data and sets no listeners.
 */
package app.recycler

import android.view.View

class SimpleViewHolder<T>(itemView: View) : BaseViewHolder<T>(itemView) {
    override fun setData(data: T) {

    }

    override fun setListeners() {

    }
}
