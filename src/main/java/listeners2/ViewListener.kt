package listeners2

import android.view.View

/**
 * Callback interface that receives the View that was clicked.
 */
interface ViewListener {
    public fun onViewClick(view: View)
}
