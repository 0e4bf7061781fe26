/*
 * Shows the idling or mileage performance report for a single asset, which arrives as a parcelable
 * argument. setupController reads that argument, builds a ReportComponent over the view binding
 * and the child fragment manager, and then subscribes to the component's asset LiveData. Search,
 * pause and resume callbacks are forwarded to that component. onStart records a start time, which
 * onStop uses both to decide on recording a rating screen and to log the time spent.
 */
package performance

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import analytics3.AnalyticsEvents2
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import analytics3.ReportStrings
import vehiclecard.VehicleCardModel
import asset.AssetModel
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment3
import com.ixlevio.common.manager.RatingManager
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import app.common.ResultHolder
import app.databinding.FragmentDashboardPerformanceBinding
import app.extensions.applyToolbarBackground
import app.extensions.setActionBarColor
import app.extensions.styleSearchView
import app.ui.DateFormatter
import assetinput.ToastUtils

class PerformanceFragment : BaseFragment3() {

    /**
     * Read from the arguments in setupController. A cardType of 1 selects the idling variant, and
     * any other value, including a null model, selects mileage.
     */
    private var assetModel: AssetModel? = null
    private var controller: ReportComponent? = null
    /**
     * Set in onStart. onStop and trackSession subtract it from the current time to get the
     * milliseconds spent on screen.
     */
    private var startTime: Long = 0
    private var binding: FragmentDashboardPerformanceBinding? = null

    companion object {
        /**
         * The key must match the one read in setupController, or the model comes back null and no
         * controller is built.
         */
        fun newInstance(assetModel: AssetModel) = PerformanceFragment().apply {
            arguments = Bundle().apply {
                putParcelable("performance_asset_model", assetModel)
            }
        }
    }

    /**
     * Logs the time spent under the event for this card type, tagged with the session id as it
     * stood before. It then overwrites the session id with this card's type so the next screen's
     * event carries it.
     */
    private fun trackSession() {
        val screenName: String
        val strType: String
        if (assetModel?.cardType == 1) {
            screenName = ReportStrings.idlingCardEvent()
            strType = "Idling"
        } else {
            screenName = ReportStrings.mileageCardEvent()
            strType = "Mileage"
        }
        AnalyticsEvents2.logEventWithSuperProperties(
            screenName, AnalyticsTracker.sessionId,
            EventProperties().putLong(ReportStrings.timeSpentKey(), System.currentTimeMillis() - startTime)
        )
        AnalyticsTracker.sessionId = strType
    }

    private fun observeData() {
        controller?.let { RC ->

            val assetFetchLiveData: LiveData<ResultHolder<List<VehicleCardModel>>> = RC.getAssetLiveData()


            // The repository's LiveData is shared and still holds the previous screen's result;
            // only the results of this screen's own requests are shown.
            val previous = assetFetchLiveData.value
            val assetFetchObserver = Observer<ResultHolder<List<VehicleCardModel>>> { it ->
                if (it === previous) return@Observer
                // An error whose message is exactly "Canceled" is dropped silently. Any other
                // error shows a generic toast, and a result with no error passes its value to the
                // component.
                it.error?.run {
                    if (message != "Canceled") {
                        ToastUtils.showToast(getString(R.string.some_err_occ))
                    }
                } ?: run {
                    RC.onAssetsLoaded(it.value)
                }
            }

            assetFetchLiveData.run {
                // If anything already observes the shared LiveData, no observer is added here,
                // which avoids duplicates on repeated calls. The observer is bound to the view
                // lifecycle and is removed when the view is destroyed.
                if (!hasObservers()) {
                    observe(viewLifecycleOwner, assetFetchObserver)
                }
            }
        }
    }

    override fun getBindingRootView(): View? {
        return binding?.root
    }

    override fun getScreenName(): String? {
        return if (assetModel?.cardType == 1) "Idling_card" else "Mileage_card"
    }

    override fun initSearch(searchView: SearchView) {
        controller?.bindSearchView(searchView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are also passed to every child fragment, which otherwise would not receive them
        // through this parent.
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here while setupUI gets the layout id. setupController builds the
        // component from this binding and does nothing if it is null. Enabling the options menu
        // makes the search and menu callbacks below fire.
        binding = FragmentDashboardPerformanceBinding.inflate(layoutInflater)
        setHasOptionsMenu(true)
        return setupUI(inflater, container, R.layout.fragment_dashboard_performance)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping these releases the old view's component and binding. Until a new controller is
        // set, onPause, onResume, onStop and search calls do nothing.
        assetModel = null
        controller = null
        binding = null
    }

    override fun onMenuItemActionCollapse() {
        setActionBarColor(requireActivity() as AppCompatActivity)
        controller?.clearSearchAndRefresh()
    }

    override fun onMenuItemActionExpand() {
        (requireActivity() as AppCompatActivity).applyToolbarBackground()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val searchView = item.actionView as SearchView
        searchView.styleSearchView(getString(R.string.search_by_vehicle_number))
        return true
    }

    override fun onPause() {
        super.onPause()
        controller?.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.verify_driver).isVisible = false
    }

    override fun onResume() {
        super.onResume()
        controller?.onResume()
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        controller?.let {
            val isIdling = assetModel?.cardType == 1
            // A rating screen is recorded only for the mileage card, with at least one item, after
            // more than SESSION_TIME_THRESHOLD milliseconds since onStart. Session time is logged
            // whenever a controller exists.
            if (!isIdling && it.itemCount > 0 && System.currentTimeMillis() - startTime > DateFormatter.SESSION_TIME_THRESHOLD) {
                RatingManager.recordScreen("LANDING")
            }
            trackSession()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.date_time_picker) as? DatePickerFragment)?.setHost(
            DatePickerFragment.Host.PERFORMANCE
        )
    }

    override fun setupController(view: View) {
        // The asset model is read before the base setup runs. If the model or the binding is
        // missing, no controller is created and the forwarding methods stay inert.
        assetModel = requireArguments().getParcelable("performance_asset_model")
        super.setupController(view)
        assetModel?.let { model ->
            binding?.let {
                setTitle(model.title)
                controller = ReportComponent(
                    model,
                    binding = it,
                    fragmentManager = childFragmentManager
                )
                // Called after the controller is assigned, because observeData reads the
                // controller and returns silently when it is null.
                observeData()
            }
        }
    }
}
