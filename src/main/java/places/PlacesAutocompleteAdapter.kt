package places

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlaceRecyclerItemBinding
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.ixlevio.googlePlaces.model.PlaceAutocomplete
import java.io.IOException

/**
 * Search-as-you-type list of places for GooglePlacesAutocompleteActivity. The Places service cannot
 * be reached here (its SDK is a stand-in), so the matches come from the platform Geocoder; tapping a
 * row hands back a Place with the match's name, address and position. [showProgress] may be called
 * from the filter's worker thread.
 */
class PlacesAutocompleteAdapter(
    context: Context,
    private val onPlaceSelected: (Place) -> Unit,
    private val showProgress: (Boolean) -> Unit,
) : RecyclerView.Adapter<PlaceViewHolder>(), Filterable {

    private val geocoder = Geocoder(context)
    private var matches: List<Pair<PlaceAutocomplete, Address>> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder =
        PlaceViewHolder(PlaceRecyclerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = matches.size

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        val (item, address) = matches[position]
        holder.bind(item)
        holder.itemView.setOnClickListener { onPlaceSelected(toPlace(item, address)) }
    }

    private fun toPlace(item: PlaceAutocomplete, address: Address): Place =
        Place.builder()
            .setName(item.area.toString())
            .setAddress(item.address.toString())
            .setLatLng(LatLng(address.latitude, address.longitude))
            .build()

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            showProgress(true)
            val query = constraint?.toString().orEmpty()
            val found: List<Address> = if (query.isBlank()) emptyList() else try {
                @Suppress("DEPRECATION")
                geocoder.getFromLocationName(query, MAX_RESULTS).orEmpty()
            } catch (e: IOException) {
                emptyList()
            }
            val rows = found.map { address ->
                PlaceAutocomplete(
                    query,
                    "${address.latitude},${address.longitude}",
                    address.featureName ?: query,
                    address.getAddressLine(0) ?: ""
                ) to address
            }
            return FilterResults().apply {
                values = rows
                count = rows.size
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            @Suppress("UNCHECKED_CAST")
            matches = results?.values as? List<Pair<PlaceAutocomplete, Address>> ?: emptyList()
            notifyDataSetChanged()
            showProgress(false)
        }
    }

    companion object {
        private const val MAX_RESULTS = 5
    }
}
