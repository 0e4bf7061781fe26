/*
 * Filtering runs a blocking autocomplete query on the Filter's worker thread and maps each
 * prediction to a PlaceAutocomplete row; publishResults then swaps the row list in on the main
 * thread and redraws. A tap on a row starts an asynchronous fetchPlace for name, address and
 * position, and hands the Place to onPlaceSelected when it succeeds. showProgress goes on as a
 * query starts and off as its results are published.
 */
package places

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlaceRecyclerItemBinding
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.ixlevio.googlePlaces.model.PlaceAutocomplete

/**
 * Search-as-you-type list of places for GooglePlacesAutocompleteActivity, from the Places client's autocomplete
 * predictions; tapping a row looks the place up (name, address, position) and hands it back. [showProgress] may be
 * called from the filter's worker thread.
 */
class PlacesAutocompleteAdapter(
    context: Context,
    private val onPlaceSelected: (Place) -> Unit,
    private val showProgress: (Boolean) -> Unit,
) : RecyclerView.Adapter<PlaceViewHolder>(), Filterable {

    private val placesClient = Places.createClient(context)
    private var matches: List<PlaceAutocomplete> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder =
        PlaceViewHolder(PlaceRecyclerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = matches.size

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        val item = matches[position]
        holder.bind(item)
        holder.itemView.setOnClickListener {
            val fields = listOf(Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
            // Only the success listener is attached, so a failed lookup leaves onPlaceSelected
            // uncalled.
            placesClient.fetchPlace(FetchPlaceRequest.newInstance(item.placeId.toString(), fields))
                .addOnSuccessListener { response -> onPlaceSelected(response.place) }
        }
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            showProgress(true)
            // A null constraint becomes an empty query, and the request is still made.
            val query = constraint?.toString().orEmpty()
            val request = FindAutocompletePredictionsRequest.builder().setQuery(query).build()
            val rows = try {
                // an answer already at hand is read at once; else the filter's thread waits for it
                val task = placesClient.findAutocompletePredictions(request)
                (if (task.isComplete) task.result else Tasks.await(task))?.autocompletePredictions.orEmpty().map {
                    // The typed query is stored with each row; passing null to getPrimaryText and
                    // getFullText returns the text without any styling spans.
                    PlaceAutocomplete(query, it.placeId, it.getPrimaryText(null), it.getFullText(null))
                }
            } catch (e: Exception) {
                // Any failure, including a failed or interrupted wait, gives an empty list, so the
                // rows clear.
                emptyList()
            }
            return FilterResults().apply {
                values = rows
                count = rows.size
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            @Suppress("UNCHECKED_CAST")
            matches = results?.values as? List<PlaceAutocomplete> ?: emptyList()
            notifyDataSetChanged()
            // Progress is switched off only here, after the new rows are in place.
            showProgress(false)
        }
    }
}
