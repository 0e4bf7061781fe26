/*
 * Offers vehicle-number suggestions for a search box: vehicles are loaded once into a map keyed by
 * number, and each typed query is matched against those keys. The filter trims and lowercases the
 * text, then starts a delayed background job whose result is posted to the main thread, replacing
 * the filtered list and refreshing the views. Rows come from filtered through getView, not from a
 * cursor, since the base adapter is built with a null cursor.
 */
package app.reports.ui2

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.cursoradapter.widget.CursorAdapter
import app.databinding.SortingItemBinding
import app.extensions.ViewUtils
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VehicleSuggestionsAdapter(private val context : Context, unexpiredOnly: Boolean? = false, private val allVehicles: Boolean? = false) : CursorAdapter(context, null, 0) {

    private var query: String? = null
    /**
     * Keyed by vehicleNumber, so a later vehicle with the same number replaces an earlier one.
     */
    private val vehiclesByNumber: MutableMap<String, Vehicle> = HashMap()
    private val uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val workScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Replaced whole by updateList; performFiltering returns whatever it holds at that moment.
     */
    private var filtered: MutableList<Vehicle> = ArrayList<Vehicle> ()


    init {
        loadVehicles(unexpiredOnly)
    }

    private fun loadVehicles(unexpiredOnly: Boolean?) {
        CoroutineScope(Dispatchers.Main).launch {
            // allVehicles wins first; otherwise an unexpiredOnly of false or null loads GPS
            // vehicles, and only true loads unexpired ones.
            when {
                allVehicles == true -> {
                    VehicleFragmentDataManager.getInstance().dataList.forEach {
                        // Null entries are skipped.
                        it?.let {
                            vehiclesByNumber[it.vehicleNumber] = it
                        }
                    }
                }
                unexpiredOnly != true -> {
                    VehicleFragmentDataManager.getInstance().getAllVehiclesHavingGps().await().forEach {
                        it?.let {
                            vehiclesByNumber[it.vehicleNumber] = it
                        }
                    }
                }
                else -> {
                    VehicleFragmentDataManager.getInstance().getUnexpiredVehicles().await().forEach{
                        it?.let {
                            vehiclesByNumber[it.vehicleNumber] = it
                        }
                    }
                }
            }
        }
    }

    fun clear() {
        filtered.clear()
        notifyDataSetChanged()
    }

    override fun getCount() = filtered.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                // An empty constraint always reruns the query, showing every loaded vehicle, and
                // clears the stored query.
                if (constraint.isEmpty()) {
                    query = null
                    // debounce before running the query
                    workScope.launch {
                        delay(500)
                        runQuery("")
                    }
                    val results = FilterResults()
                    results.values = filtered
                    return results
                }

                // trim leading and trailing whitespace and control characters
                val string = constraint.toString()
                var first = 0
                var last = string.length - 1
                var middle = false
                // Chars at or below the space char are trimmed from both ends; for "  ab1 ", first
                // moves from 0 to 2 and last moves from 5 to 4, leaving "ab1".
                while (first <= last) {
                    val character =
                        string[if (!middle) first else last].toInt()
                    val noMatch =
                        character <= ' '.code
                    if (!middle) {
                        if (!noMatch) {
                            middle = true
                        } else {
                            first++
                        }
                    } else {
                        if (!noMatch) {
                            break
                        }
                        last--
                    }
                }

                val myQuery = ViewUtils.toLowerCase(string.subSequence(first, last + 1).toString())
                val queryValue = myQuery

                // Only a changed query starts a run; each run waits 500 ms on its own and none is
                // cancelled, so the last run to finish sets the list.
                if (queryValue != query) {
                    query = queryValue

                    workScope.launch {
                        delay(500)
                        runQuery(queryValue ?: "")
                    }
                }

                // The returned values are the list from before the new run; the new list arrives
                // later through updateList.
                val results = FilterResults()
                results.values = filtered
                return results
            }

            override fun publishResults(
                constraint: CharSequence,
                results: FilterResults
            ) {
            }
        }
    }

    override fun getView(
        position: Int,
        reuseView: View?,
        parent: ViewGroup
    ): View? {
        val viewHolder: ViewHolder
        val returnedView: View?
        if (reuseView == null) {
            val binding: SortingItemBinding = SortingItemBinding.inflate(LayoutInflater.from(context))
            viewHolder = ViewHolder(binding.root, binding)
            returnedView = viewHolder.rootView
            returnedView?.tag = viewHolder
        } else {
            returnedView = reuseView
            viewHolder = returnedView.tag as ViewHolder
        }

        val item = getItem(position).vehicleNumber
        viewHolder.setTitle(item)

        return viewHolder.rootView
    }

    override fun getItem(position: Int) = filtered[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun bindView(view: View,
                          context: Context,
                          cursor: Cursor) {
    }

    override fun newView(context: Context,
                         cursor: Cursor,
                         parent: ViewGroup): View? {
       return null
    }

    private fun runQuery(query: String) {
        // Filtering runs on the main dispatcher, so it reads the map on the same thread that fills
        // it.
        uiScope.launch {
            updateList(filterVehicles(query))
        }
    }

    private fun filterVehicles(query: String): List<Vehicle> {
        val vehicles = ArrayList<Vehicle>()
        // Both key and query are lowercased before the contains check, so "AB" matches "xab12"; an
        // empty query returns every vehicle in the map's order.
        if (query.isNotEmpty()) {
            for (name in vehiclesByNumber.keys) {
                if (ViewUtils.toLowerCase(name).contains(ViewUtils.toLowerCase(query), ignoreCase = false)) {
                    vehiclesByNumber[name]?.let { vehicles.add(it) }
                }
            }
        } else {
            for (name in vehiclesByNumber.keys) {
                vehiclesByNumber[name]?.let { vehicles.add(it) }
            }
        }
        return vehicles
    }

    private fun updateList(vehicles: List<Vehicle>?) {
        // A null list empties the suggestions instead of replacing them.
        if (vehicles == null) {
            clear()
            return
        }
        // Copied into a new list so later changes to the argument don't reach the adapter.
        filtered = ArrayList(vehicles)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val rootView: View?, val binding: SortingItemBinding) {

        fun setTitle(title: String) {
            binding.titleText.text = title
        }
    }
}
