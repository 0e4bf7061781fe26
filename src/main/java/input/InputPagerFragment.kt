/*
 * A landing page that inflates the card list layout, then hands its binding and the vehicle id
 * from its arguments to InputPagerFragmentController. The controller observes the view lifecycle
 * from setupController on. The fragment keeps only the controller reference, the binding and the
 * pull-to-refresh hook, which asks the controller to reload.
 */
package input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.FragmentMiCardListBinding
import com.ixlevio.R
import com.ixlevio.reports.inputcard.InputPagerFragmentController
import landing.common.fragment.LandingBaseFragment

/**
 * Vehicle-scoped page of the input reports (engine, AC, door, compressor ... cards), the sibling
 * of the movement page. The vehicle id travels in the "vehicle_id" argument, so create it with
 * newInstance.
 */
class InputPagerFragment : LandingBaseFragment() {
    /**
     * Null until setupController runs, so a refresh before that does nothing.
     */
    private var inputController: InputPagerFragmentController? = null
    /**
     * Set in onCreateView; getBindingRootView, getSwipeRefreshLayout and setupController read it,
     * and throw if reached before it is set.
     */
    lateinit var binding: FragmentMiCardListBinding
    override fun getBindingRootView(): View = binding.root
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return binding.swipeRefreshLayout
    }

    companion object {
        /**
         * Stores the id under the same "vehicle_id" key that setupController reads back.
         */
        fun newInstance(vehicleId: Long): InputPagerFragment {
            val f = InputPagerFragment()
            val bundle = Bundle()
            bundle.putLong("vehicle_id", vehicleId)
            f.arguments = bundle
            return f
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This page adds no items to the options menu.
        setHasOptionsMenu(false)
        binding = FragmentMiCardListBinding.inflate(inflater)
        return setupUI(inflater, container, R.layout.fragment_mi_card_list)
    }

    override fun getScreenName(): String {
        return "Input_report_pager_fragment"
    }

    /**
     * requireArguments throws IllegalStateException for a fragment built without arguments; with
     * arguments but no "vehicle_id" key, getLong gives 0. The lambda lets the controller trigger
     * this fragment's onPrimaryAction.
     */
    override fun setupController(view: View) {
        inputController =
            InputPagerFragmentController(
                binding, requireArguments().getLong("vehicle_id")
            ) { onPrimaryAction() }
        // The controller follows this fragment's view lifecycle from here on.
        viewLifecycleOwner.lifecycle.addObserver(inputController!!)
    }

    override fun onRefresh() {
        inputController?.reloadReports()
    }
}
