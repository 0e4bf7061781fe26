/*
 * Finds child views of an AppCompat SearchView by id. The close button and the magnifier icon are
 * searched only inside the edit frame, so they return null when that frame is missing or is not a
 * LinearLayout.
 */
package app.extensions

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import com.ixlevio.R

fun SearchView.getCloseButton(): ImageView? {
    val linearLayout: LinearLayout? = this.getSearchEditFrame()
    return linearLayout?.findViewById(R.id.search_close_btn)
}

fun SearchView.getSearchIcon(): ImageView? {
    val linearLayout: LinearLayout? = this.getSearchEditFrame()
    return linearLayout?.findViewById(R.id.search_mag_icon)
}

fun SearchView.getSearchPlate(): View? {
    val view: View? = this.findViewById(R.id.search_plate)
    return view as? LinearLayout?
}

fun SearchView.getSearchEditFrame(): LinearLayout? {
    val view: View? = this.findViewById(R.id.search_edit_frame)
    return view as? LinearLayout?
}
