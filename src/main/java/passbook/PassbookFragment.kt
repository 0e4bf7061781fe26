/*
 * A wallet passbook screen whose title, analytics names and controller are all chosen by an
 * integer type read from its arguments. setupController builds the controller, and onDestroyView
 * removes it from the lifecycle. Type 2 gets a YesWalletController that receives the optional
 * payment response. Any other type gets a WalletPassbookController. From onStart to onStop the
 * fragment is on the event bus, where it answers the vehicle-selection message. Over the same span
 * it times how long a type 2 passbook stays visible. Download callbacks go to the Yes controller's
 * downloadListener, and a granted 1003 permission result is re-posted as a bus event.
 */
package passbook

import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment3
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.wallet.fragment.BasePassbookController
import com.ixlevio.wallet.fragment.WalletPassbookController
import com.ixlevio.wallet.fragment.YesWalletController
import com.ixlevio.wallet.vehicleSelection.model.SelectionModel
import events2.MessageEvent
import app.databinding.FragmentWalletPassbookBinding
import org.greenrobot.eventbus.EventBus
import app.extensions.registerEventBus
import app.extensions.unregisterEventBus
import app.navigation2.AppNavigator
import app.network.NetworkUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import assetinput.ToastUtils
import wallet.analytics.WalletPassbookAnalytics
import listeners.PassbookListener
import app.events.message.MessageEvent as WalletEvent

class PassbookFragment : BaseFragment3(), PassbookListener {

    companion object Factory {
        private val ARG_TYPE = "type"

        /**
         * The arguments bundle is the only carrier of type and response, so the keys used here
         * must match the reads in setupTitle, getScreenName and setupController.
         */
        fun newInstance(type: Int, pgCheckStatusResponse: PgCheckStatusResponse?): PassbookFragment {
            var args = Bundle()
            args.putInt(ARG_TYPE, type)
            // When the response is null nothing is stored, and setupController later reads null
            // for it.
            pgCheckStatusResponse?.let { args.putParcelable("PG_RESPONSE_OBJ", it) }
            var fragment = PassbookFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentWalletPassbookBinding
    /**
     * The field is overwritten from arguments in setupTitle and getScreenName; Bundle.getInt gives
     * 0 for a missing key, and the field is null only when there are no arguments.
     */
    private var type: Int? = 0
    private var startDate: Long = 0
    private var controller: BasePassbookController? = null
    private val wpNavigateToVehicleSelectionForWalletPassBook = AppNavigator()

    /**
     * Falls back to the generic passbook title for any type other than 1 or 2.
     */
    private fun setupTitle() {
        var title = getString(R.string.passbook)
        type = arguments?.getInt(ARG_TYPE)
        when (type) {
            1 -> {
                title = getString(R.string.prepaid_wallet_passbook)
            }
            2 -> {
                title = getString(R.string.yes_wallet_passbook)
            }
        }
        this.setTitle(title)
    }

    override fun initSearch(searchView: SearchView) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Binding is assigned before setupUI so the lateinit field read by getBindingRootView
        // already holds a value from here on.
        binding = FragmentWalletPassbookBinding.inflate(inflater)
        return setupUI(inflater, container, R.layout.fragment_wallet_passbook)
    }

    override fun getBindingRootView(): View {
        return binding.root
    }

    override fun getScreenName(): String? {
        type = arguments?.getInt(ARG_TYPE)
        // Types other than 1 and 2 report no screen name.
        return when (type) {
            1 -> "Prepaid_wallet_passbook"
            2 -> "Yes_wallet_passbook"
            else -> null
        }
    }

    override fun setupController(view: View) {
        // Runs setupTitle first, so the type field is filled before loadMoney or trackPassbookTime
        // read it.
        setupTitle()
        var bundle = arguments
        bundle?.let {
            // This local shadows the field; with no stored type it is 0, which falls to the
            // WalletPassbookController branch.
            val type = bundle.getInt(ARG_TYPE)
            loadWalletMessage(type)
            // Example: type 2 builds YesWalletController with the child fragment manager, this
            // fragment as listener and the parcelable response; types 0 and 1 build
            // WalletPassbookController.
            controller = when (type) {
                2 -> {
                    val objPgResponse = arguments?.let {
                        it.getParcelable<PgCheckStatusResponse>("PG_RESPONSE_OBJ")
                    }
                    YesWalletController(binding, type, childFragmentManager, this,
                        objPgResponse)
                }
                else -> {
                    WalletPassbookController(binding, type)
                }
            }
            // Registered only when arguments exist; super.setupController runs either way.
            lifecycle.addObserver(controller as BasePassbookController)
        }
        super.setupController(view)
    }

    /**
     * Does nothing while type is null; the network check runs before opening load money, and a
     * toast is shown instead when offline.
     */
    fun loadMoney() {
        type?.let {
            if (NetworkUtils.isConnected()) {
                wpNavigateToVehicleSelectionForWalletPassBook.openLoadMoney(requireActivity(),it)
            } else {
                ToastUtils.showToast(R.string.no_internet)
            }
        }
    }

    private fun loadWalletMessage(type: Int) {
        // For types other than 1 and 2 the event stays null, and logPassbookQuery is still called
        // with it.
        var event: String? = null
        if (type == 1) {
            event = AnalyticsEvents.getPrepaidPassbookEvent()
        } else if (type == 2) {
            event = AnalyticsEvents.getYesWalletPassbookEvent()
        }
        WalletPassbookAnalytics.logPassbookQuery(event)
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
        // Reset on every start, so each visible span is timed on its own.
        startDate = System.currentTimeMillis()

    }

    override fun onStop() {
        super.onStop()
        unregisterEventBus()
        trackPassbookTime()
    }

    /**
     * Only type 2 is timed. Example: onStart at 10000 ms and onStop at 25000 ms logs 15000. The
     * session id is replaced only after the log call, so the event carries the earlier id.
     */
    private fun trackPassbookTime() {
        if (2 != type) {
            return
        }
        val currentTime = System.currentTimeMillis()
        val diffTime = currentTime - startDate
        AnalyticsEvents2
            .logEventWithSuperProperties(AnalyticsEvents.getPassbookEventName(),
                AnalyticsTracker.sessionId,
                EventProperties().putLong(AnalyticsEvents.getTimeKey(), diffTime))
        AnalyticsTracker.sessionId = "Yes Wallet Passbook"
    }

    /**
     * Does nothing unless the controller is a YesWalletController; after onDestroyView it is null,
     * so the call is dropped.
     */
    override fun onSubmitRequested() {
        (controller as? YesWalletController)?.downloadListener?.onSubmitRequested()
    }

    override fun onEmailRequested(token: String, email: String?) {
        (controller as? YesWalletController)?.downloadListener?.onEmailRequested(token, email)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each child fragment gets the result too, because child fragments receive it only through
        // this forwarding loop.
        for (fragment: Fragment? in this.childFragmentManager.fragments) {
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveDashboardEvent(dashboardEventBus: MessageEvent) {
        when (dashboardEventBus.message) {

            "open_vehicle_selection_activity" -> {
                var model = dashboardEventBus.`object` as? SelectionModel
                wpNavigateToVehicleSelectionForWalletPassBook.openVehicleSelection(
                    requireActivity(),
                    model?.selectedVehicleList,
                    model?.isAllSelected,
                    getString(R.string.search_vehicle_search_hint),
                    getString(R.string.select_vehicle),
                    "source_passbook")
            }

        }
    }

    override fun onDestroyView() {
        // The controller is dropped with the view and taken off the bus, after which refreshData and
        // handleToken become no-ops until setupController runs again.
        controller?.let { lifecycle.removeObserver(it); it.onDestroy() }
        controller = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = this.childFragmentManager
        // If no DatePickerFragment sits in that container, no host is set.
        val fragment = manager.findFragmentById(R.id.date_time_picker) as? DatePickerFragment
        fragment?.setHost(DatePickerFragment.Host.WALLET_PASSBOOK)

    }

    override fun onMenuItemActionExpand() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first grant result is checked, and an empty result array posts nothing.
        if (requestCode == 1003 && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            EventBus.getDefault().post(WalletEvent("permission_success_download"))
        }
    }
}
