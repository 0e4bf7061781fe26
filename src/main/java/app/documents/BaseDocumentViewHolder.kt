/*
 * Base document view holder whose listener setup hook does nothing.
 */
package app.documents

import android.view.View
import app.recycler.BaseViewHolder

abstract class BaseDocumentViewHolder<T>(view: View) : BaseViewHolder<T>(view) {
    override fun setListeners() {
    }
}
