/*
 * Hosts the movement report card list for one vehicle. The vehicle id is stored in the fragment
 * arguments by newInstance and read back for dependency injection in onCreateView and for the
 * controller built in setupController. The controller is tied to the view lifecycle, while the
 * event registration lasts from onCreate to onDestroy. Refresh gestures go to the controller, and
 * a StringEvent with a non-empty message triggers the base class's secondary action.
 */
package app.report.movement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.FragmentMiCardListBinding
import app.di.AppComponentHolder
import app.events.StringEvent
import app.extensions.ViewUtils
import com.ixlevio.R
import com.ixlevio.reports.movementcard.MovementFragmentController
import landing.common.fragment.LandingBaseFragment
import org.greenrobot.eventbus.Subscribe

class MovementPagerFragment : LandingBaseFragment() {
    /**
     * Null until setupController runs, so onRefresh and onDestroyView reach it through safe calls.
     */
    private var movementController: MovementFragmentController? = null
    lateinit var binding: FragmentMiCardListBinding
    override fun getBindingRootView(): View = binding.root
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return binding.swipeRefreshLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy rather than with the view callbacks, so
        // registration outlives a destroyed view and ends only with the fragment itself.
        ViewUtils.register(this)
    }
    companion object {
        /**
         * The "vehicle_id" key must match the reads in onCreateView and setupController. A
         * fragment created without this method has no arguments, so requireArguments throws in
         * those places.
         */
        fun newInstance(vehicleId: Long): MovementPagerFragment {
            val f = MovementPagerFragment()
            val bundle = Bundle()
            bundle.putLong("vehicle_id", vehicleId)
            f.arguments = bundle
            return f
        }
    }

    @Subscribe
    fun listenShowLoader(refreshEventBus: StringEvent) {
        if (refreshEventBus.message.isNotEmpty()) {
            onSecondaryAction()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection runs first and is keyed by the vehicle id; onDestroyView clears this vehicle
        // component again.
        AppComponentHolder.getInstance().getVehicleComponent(requireArguments().getLong("vehicle_id")).inject(this)
        setHasOptionsMenu(false)
        // Must come before setupUI, because getBindingRootView, getSwipeRefreshLayout and
        // setupController read the lateinit binding, which throws if it is still unset.
        binding = FragmentMiCardListBinding.inflate(inflater)
        return setupUI(inflater, container, R.layout.fragment_mi_card_list)
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppComponentHolder.getInstance().clearVehicleComponent()
        movementController?.cleanUp()
    }

    override fun getScreenName(): String {
        return "Movement_report_pager_fragment"
    }

    override fun setupController(view: View) {
        movementController =
            MovementFragmentController(
                binding, requireArguments().getLong("vehicle_id")
            ) { onPrimaryAction() }
        // The controller follows this fragment's view lifecycle from here on.
        viewLifecycleOwner.lifecycle.addObserver(movementController!!)
    }

    override fun onRefresh() {
        movementController?.refresh()
    }
}
