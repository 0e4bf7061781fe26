/*
 * Shows vehicle classes in one list built from four adapters owned by the fragment-scoped view
 * model: a private title and list, then a commercial title and list. When the activity-scoped view
 * model holds a vehicle number, the fragment also fetches that vehicle's application status and
 * preselects the class stored there. A loader container stays visible until both fetches have
 * returned. Picking a class stores it in the activity view model, clears the other list's
 * selection and enables Continue. Continue sets openVehicleDetailLiveData to true.
 */
package deliveryaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.taltazo_new.model.TaltazoVehicleApplicationStatusModel
import com.ixlevio.taltazo_new.model.NPCIClassModel
import com.ixlevio.taltazo_new.viewmodels.BuyTaltazoActivityViewModel
import com.ixlevio.taltazo_new.viewmodels.TaltazoVehicleClassFragmentViewModel
import app.databinding.TaltazoVehicleClassBinding
import assetinput.ToastUtils
import app.di.AppComponentHolder
import app.extensions.hide
import app.extensions.setEnabledWithAlpha
import app.extensions.setVisible
import app.extensions.show
import app.common.ResultHolder

class TaltazoVehicleClassFragment : BaseFragment2() {
    companion object Factory{
        fun create():TaltazoVehicleClassFragment{
            return TaltazoVehicleClassFragment()
        }
    }

    /**
     * Set by the two result callbacks and read by onLoadingStateChanged to decide when the loader
     * container may hide.
     */
    private var vehicleClassLoaded: Boolean = false
    private var applicationStatusLoaded: Boolean = false

    override fun setupComponents() {
        AppComponentHolder.instance.appComponent.inject(this)
    }

    override fun getScreenName(): String = "Taltazo_Vehicle_Class"

    override fun setViewId(): Int = R.layout.fragment_taltazo_vehicle_class

    private lateinit var dataBinding: TaltazoVehicleClassBinding

    private val vehicleClassViewModel by viewModels<TaltazoVehicleClassFragmentViewModel>()

    /**
     * Activity scope shares the vehicle number, the application and the chosen class with the
     * other screens of the same activity.
     */
    private val buyTaltazoViewModel by activityViewModels<BuyTaltazoActivityViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding =
            TaltazoVehicleClassBinding.inflate(inflater, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchVehicleClassList()
        setupRecyclerView()
        // Continue starts disabled and is enabled only by a class selection.
        setContinueButtonEnabled(false)
        observeLoadingState()
        observeSelectedVehicleClass()
        // Runs only when a vehicle number exists, so without one applicationStatusLoaded stays
        // false.
        loadApplicationStatus()
    }

    private fun fetchVehicleClassList() {
        vehicleClassViewModel.fetchFastVehicleClassList().observe(
            viewLifecycleOwner,
            ::onVehicleClassListResult
        )
    }

    private fun onVehicleClassListResult(result: ResultHolder<List<NPCIClassModel>>) {
        // The flag is set before the loader value changes, so onLoadingStateChanged already sees
        // this load as finished.
        vehicleClassLoaded = true
        vehicleClassViewModel.showLoaderLiveData.value = false
        if (result.error != null) {
            ToastUtils.showToast(result.error?.message)
        } else {
            result.value?.let { vehicleClassList: List<NPCIClassModel> ->
                vehicleClassViewModel.npciClassList = vehicleClassList
                vehicleClassViewModel.refreshAdapter(vehicleClassList)
                // Reapplies the stored selection after the refresh, because the application status
                // may have arrived before the list.
                updateSelectedClassInAdapter()
            }
        }
    }

    private fun setupRecyclerView() {
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The argument order fixes the on-screen order: private header, private rows, commercial
        // header, commercial rows.
        val del = ConcatAdapter(
            vehicleClassViewModel.privateVehicleClassTitleAdapter,
            vehicleClassViewModel.privateVehicleClassAdapter,
            vehicleClassViewModel.commercialVehicleClassTitleAdapter,
            vehicleClassViewModel.commercialVehicleClassAdapter
        )

        dataBinding.recyclerView.adapter = del
        dataBinding.recyclerView.itemAnimator = DefaultItemAnimator()
    }

    private fun observeLoadingState() {
        vehicleClassViewModel.showLoaderLiveData.observe(viewLifecycleOwner, this::onLoadingStateChanged)
    }

    /**
     * With a vehicle number, isShow is ignored and the container hides only after both loads. For
     * example, if the class list returns first, vehicleClassLoaded is true but
     * applicationStatusLoaded is false, so the container stays shown. Without a number, visibility
     * simply follows isShow.
     */
    private fun onLoadingStateChanged(isShow: Boolean) {
        if (buyTaltazoViewModel.taltazoVehicleNumber != null) {
            if (applicationStatusLoaded && vehicleClassLoaded) {
                updateSelectedClassInAdapter()
                dataBinding.container.hide()
            } else
                dataBinding.container.show()
        } else
            dataBinding.container.setVisible(isShow)
    }

    private fun openVehicleDetail() {
        buyTaltazoViewModel.openVehicleDetailLiveData.value = true
    }

    /**
     * Routes the stored class to the matching adapter. A null is_private counts as commercial.
     */
    private fun updateSelectedClassInAdapter() {
        buyTaltazoViewModel.taltazoVehicleApplication?.let {
            it.npciClassModel?.let {
                if (it.is_private == true) {
                    vehicleClassViewModel.privateVehicleClassAdapter.selectVehicleClass(it)
                } else {
                    vehicleClassViewModel.commercialVehicleClassAdapter.selectVehicleClass(it)
                }
            }

        }
    }

    /**
     * One listener instance is kept and reused on every enable call.
     */
    private val continueClickListener = View.OnClickListener { onContinueClicked(it) }

    private fun onContinueClicked(view: View) {
        openVehicleDetail()
    }

    private fun setContinueButtonEnabled(enabled: Boolean) {
        dataBinding.button.setEnabledWithAlpha(enabled, continueClickListener)
    }

    private fun loadApplicationStatus() {
        buyTaltazoViewModel.taltazoVehicleNumber?.let {
            fetchApplicationStatus(it)
        }
    }

    private fun fetchApplicationStatus(vehicleNumber: String) {
        vehicleClassViewModel.fetchTaltazoVehicleApplicationStatus(vehicleNumber).observe(viewLifecycleOwner, ::onApplicationStatusResult)
    }

    private fun onApplicationStatusResult(result: ResultHolder<TaltazoVehicleApplicationStatusModel>) {
        applicationStatusLoaded = true
        vehicleClassViewModel.showLoaderLiveData.value = false
        // An empty result, with neither a value nor an error, changes nothing more, but the flag
        // and the loader were already updated above.
        if (result.value == null && result.error == null)
            return
        if (result.error != null) {
            ToastUtils.showToast(result.error?.message)
        } else {
            // The status is stored in the activity view model, so updateSelectedClassInAdapter and
            // other screens read the same application.
            buyTaltazoViewModel.taltazoVehicleApplication = result.value
            updateSelectedClassInAdapter()
        }
    }

    private fun observeSelectedVehicleClass() {
        vehicleClassViewModel.selectedVehicleClassLiveData.observe(
            viewLifecycleOwner,
            ::onVehicleClassSelected
        )
    }

    private fun onVehicleClassSelected(model: NPCIClassModel) {
        // The choice is stored in the activity view model before the lists are adjusted. Nothing
        // on this screen disables Continue again after a class is picked.
        buyTaltazoViewModel.selectedVehicleClass = model
        // Only one class may stay selected across the private and commercial lists
        if (model.is_private == true) {
            vehicleClassViewModel.commercialVehicleClassAdapter.clearSelection()
        } else {
            vehicleClassViewModel.privateVehicleClassAdapter.clearSelection()
        }
        setContinueButtonEnabled(true)
    }
}
