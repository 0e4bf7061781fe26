/*
 * Gives every report row a click handler that opens CheckOnMapsDialog at the subclass's
 * coordinates and address. The subclass supplies the place and the fragment manager; when either
 * is missing, or the row has no adapter position, the tap does nothing.
 */
package reportcommon

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.location.mapdialog.CheckOnMapsDialog
import com.google.android.gms.maps.model.LatLng

/**
 * Row of a report list that has a place: tapping the row shows that place on a map
 * (CheckOnMapsDialog), when the row knows where it was and which screen hosts it.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        // Set in init so that every subclass row gets it without calling anything.
        itemView.setOnClickListener { showOnMap() }
    }

    /**
     * May be null; it is passed to the dialog as it is.
     */
    abstract fun locationAddress(): String?

    abstract fun locationLatLng(): LatLng?

    abstract fun hostFragmentManager(): FragmentManager?

    private fun showOnMap() {
        // A row with no position is being removed or is not yet laid out, so its tap is ignored.
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val latLng = locationLatLng() ?: return
        val fragmentManager = hostFragmentManager() ?: return
        CheckOnMapsDialog.newInstance(latLng, locationAddress()).show(fragmentManager, "check_on_maps_dialog")
    }
}
