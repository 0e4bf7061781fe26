package com.ixlevio.taltazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.taltazo.model.TaltaZo
import com.ixlevio.fuel.TaltaZoAdapter
import app.databinding.TaltazoVehicleListBinding
import app.extensions.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the FasTags whose ids were passed as "request_ids", reloading them once the TaltaZo data
 * manager reports it is initialised.
 */
class AddedVehiclesTaltazoFragment : BaseFragment2() {

    private val selectedFasTags = ArrayList<TaltaZo>()
    /**
     * The adapter is given the same list instance that loadSelectedFasTags clears and refills.
     */
    private val adapter: TaltaZoAdapter = TaltaZoAdapter(selectedFasTags, null)
    private var binding: TaltazoVehicleListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TaltazoVehicleListBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets late events reach onTaltazoDataRefresh without touching a
        // destroyed view.
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaltazoDataRefresh(event: TaltazoDataRefreshEvent) {
        when (event.message) {
            "taltazo_manager_initialised" -> {

                // Ids whose TaltaZo could not be resolved on the first load are looked up again
                // once data is ready.
                loadSelectedFasTags()
                binding?.let {
                    ViewUtils.hide(it.progressBar)
                }
            }
        }

    }

    /**
     * Ids that resolve to no TaltaZo are skipped, so three ids with one unknown give a two-item
     * list; a missing "request_ids" leaves the list empty.
     */
    fun loadSelectedFasTags() {
        // Clearing first keeps repeated loads from adding duplicates.
        selectedFasTags.clear()

        val selectedVehiclesRequestIds =
            requireArguments().getStringArrayList("request_ids")
        selectedVehiclesRequestIds?.forEach {
            val data: TaltaZo? = TaltaZoDataManager.getInstance().getItemFromId(it)
            data?.let {
                selectedFasTags.add(it)
            }
        }

        adapter.setPendingItems(selectedFasTags)
    }

    override fun onFragmentViewInflated() {
        val listOfVehicleLayoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        binding?.recyclerView?.layoutManager =
            listOfVehicleLayoutManager

        val mDividerItemDecoration = androidx.recyclerview.widget.DividerItemDecoration(
            context,
            listOfVehicleLayoutManager.orientation
        )

        binding?.recyclerView?.addItemDecoration(mDividerItemDecoration)
        binding?.recyclerView?.adapter = adapter
        // Loaded after the adapter is attached so the first data already shows; the progress bar
        // stays until initialisation is signalled.
        loadSelectedFasTags()
    }


    override fun setViewId(): Int {
        return 0
    }

    override fun setupComponents() {}

    override fun getScreenName(): String = "Added Vehicle For Taltazo Fragment"

    override fun onStart() {
        super.onStart()
        ViewUtils.registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        ViewUtils.unregisterEventBus(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentViewInflated()
    }

    companion object {
        fun newInstance(requests: ArrayList<String>): AddedVehiclesTaltazoFragment {

            val addedVehiclesTaltazoFragment = AddedVehiclesTaltazoFragment()
            val arguments: Bundle = Bundle()
            arguments.putStringArrayList("request_ids", requests)
            addedVehiclesTaltazoFragment.arguments = arguments
            return addedVehiclesTaltazoFragment
        }

    }
}
