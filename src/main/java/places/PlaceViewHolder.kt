/*
 * Binds one place suggestion: the address as plain text, and the area with the part matching the
 * user's search highlighted by ViewUtils.
 */
package places

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlaceRecyclerItemBinding
import app.extensions.ViewUtils
import com.ixlevio.googlePlaces.model.PlaceAutocomplete

class PlaceViewHolder(private val itemBinding: PlaceRecyclerItemBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(placeAutocomplete: PlaceAutocomplete) {
        itemBinding.placeAddressTv.text = placeAutocomplete.address
        val areaTv = itemBinding.placeAreaTv
        ViewUtils.highlightMatch(
            areaTv,
            placeAutocomplete.area.toString(),
            placeAutocomplete.searchedString
        )
    }
}
