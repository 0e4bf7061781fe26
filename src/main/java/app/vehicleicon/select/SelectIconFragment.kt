/*
 * Lets the user pick a vehicle icon and save it, with the steps driven by EventBus messages.
 * Creation inflates the binding, registers for events and injects the navigator. Setup disables
 * the save button and builds the VehicleIconPicker only once VehicleIconManager is initialised,
 * otherwise building it later on the initialised event. Each icon_selected_event stores the chosen
 * icon and enables saving only when its service URL differs from the picker's. Saving asks for
 * confirmation, shows progress and hands the icon to the picker, whose success or failure event
 * closes the screen or shows an error.
 */
package app.vehicleicon.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.SearchView
import app.databinding.SelectIconBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import assetinput.ToastUtils
import app.common.event.AlertEvent
import app.vehicleicon.VehicleIconPicker
import analytics.EventTracker
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment3
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import events.IconEvent
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vehicle.icon.VehicleIconManager

class SelectIconFragment : BaseFragment3() , View.OnClickListener {

    @Inject
    lateinit var activityNavigator: AppNavigator
    /**
     * Null until the icon manager is initialised. Every use goes through a safe call, so until
     * then comparisons see a null URL and confirming a save does nothing.
     */
    private var presenter: VehicleIconPicker? = null
    private var vehicleIconDetail: VehicleIconDetail? = null
    lateinit var continueButton: Button

    private lateinit var binding: SelectIconBinding

    companion object {
        fun newInstance(): SelectIconFragment {
            return SelectIconFragment()
        }
    }

    /**
     * When the manager is not ready, softInit is started and the picker is built later by the
     * vehicle_icon_manager_initialised handler, so this can run twice.
     */
    private fun initPresenter() {
        val instance: VehicleIconManager = VehicleIconManager.getInstance()
        if (instance.isInitialised) {
            presenter = VehicleIconPicker(binding)
        } else {
            instance.softInit()
        }
    }

    override fun getBindingRootView(): View {
        return binding.root
    }
    override fun onClick(v: View) {
        // The confirmation dialog opens only when the stored icon's URL still differs from the
        // picker's; otherwise the click is ignored.
        if (v.id == continueButton.id){
            if (isServiceUrlChanged()) {
            showConfirmDialog(R.string.sure_change_the_all_vehicle_icon,"save_button")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View {
        setTitle(getString(R.string.select_icon_title))
        binding = SelectIconBinding.inflate(inflater)
        continueButton = binding.continueButtonLayout.continueButton
        // Registration comes after binding is assigned, so handlers can safely touch binding. It
        // is paired with the unregister call in onDestroyView.
        ViewUtils.registerEventBus(this)
        AppComponentHolder.getInstance().getAppComponent().inject(this)
        return setupUI(inflater, group, R.layout.fragment_select_icon)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ViewUtils.unregisterEventBus(this)
    }

    /**
     * EventBus delivers every IconEvent to both this handler and onIconChanged, and each one
     * filters by message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBackgroundThread(iconEvent: IconEvent) {
        if ("vehicle_icon_manager_initialised" == iconEvent.message) {
            initPresenter()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIconChanged(vehicleIconDetailsEventBus: IconEvent) {
        if ("icon_changed_success_event" == vehicleIconDetailsEventBus.message) {
            EventTracker.logPairEvent("Select Icon",vehicleIconDetail?.iconKind)
            ToastUtils.showToast(R.string.vehicle_icon_changed_successfully)
            requireActivity().finish()
        } else if ("icon_changed_failure_event" == vehicleIconDetailsEventBus.message) {
            ToastUtils.showToast(R.string.something_went_wrong)
        }
        // Runs for every IconEvent, including the initialisation message, so the progress view is
        // hidden whatever the outcome.
        ViewUtils.setVisible(binding.progressView.root, false)
    }


    override fun initSearch(searchView: SearchView) {
        // Search is not used on this screen
    }

    /**
     * Both sides are null-safe: with no picker or no selection the URL is null, and two nulls
     * count as unchanged. For example, a stored "a" against a picker "b" gives true.
     */
    fun isServiceUrlChanged(): Boolean {
        val vehicleSelectedIcon = vehicleIconDetail?.getServiceUrl()
        val selectedIcon = presenter?.selectedIcon?.getServiceUrl()
        return vehicleSelectedIcon != selectedIcon
    }

    /**
     * Save starts disabled until a selection with a different URL arrives.
     */
    override fun setupController(view: View) {
        ViewUtils.enableButton(continueButton, false, this)
        continueButton.text = resources.getString(R.string.save_caps)
        initPresenter()
    }

    fun showConfirmDialog(dialogMessage: Int, dialogFrom: String) {
        ConfirmDialog(
            requireContext(),
            "",
            requireContext().getString(dialogMessage),
            requireContext().getString(R.string.yes_text),
            requireContext().getString(R.string.no_text),
            object : ConfirmationListener {
                override fun onConfirm() {
                    // Any dialogFrom other than save_button closes the activity instead of saving.
                    if (dialogFrom.equals("save_button")) {
                        ViewUtils.setVisible(binding.progressView.root, true)
                        vehicleIconDetail?.let {
                            presenter?.selectIcon(it)
                        }
                    } else
                        requireActivity().finish()
                }

                override fun onCancel() {
                }

            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBackgroundThread(selectIconEventBus: AlertEvent) {
        if ("icon_selected_event" == selectIconEventBus.message) {
            // A payload of any other type becomes null, which is then compared against the
            // picker's URL.
            vehicleIconDetail = selectIconEventBus.`object` as? VehicleIconDetail
            ViewUtils.enableButton(continueButton, isServiceUrlChanged(), this)
        }
    }

    override fun getScreenName(): String {
        return "Change Vehicle Icon Fragment"
    }
}
