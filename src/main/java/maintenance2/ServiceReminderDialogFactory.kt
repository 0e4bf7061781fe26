/*
 * Shows one service reminder in a bottom sheet: its title, vehicle number, task chips and
 * conditions, with buttons to view its schedule or to mark it complete. The reminder comes either
 * as a parcelable argument or as an id that is fetched through the activity-scoped view model,
 * which also drives a loader shared with the host activity. onCreateView inflates the binding and
 * chip controller, and onViewCreated then expands the sheet, wires the buttons and loads the
 * reminder, so every binding step runs after inflation. Both buttons close the sheet and then
 * navigate through the injected navigator, passing Bundle extras.
 */
package maintenance2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.common.ResultHolder
import app.databinding.ReminderDetailBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import app.reminders.conditions.ReminderConditionBinder
import app.ui.KeyboardHelper
import assetinput.ToastUtils
import app.vehicle.manager.VehicleFragmentDataManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlevio.R
import com.ixlevio.maintenanceReminders.ChipGroupController
import com.ixlevio.maintenanceReminders.models.ServiceReminder
import com.ixlevio.maintenanceReminders.viewModel.ServiceRecordActivityViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import maintenance.MaintenanceReminderDataManager
import permissions.PermissionsManager
import ui2.BottomSheetDialogFragment

class ServiceReminderDialogFactory : BottomSheetDialogFragment() {

    /**
     * Created in onCreateView and registered as a lifecycle observer there. Until then it is null,
     * so setting chips does nothing.
     */
    private var chipGroupController: ChipGroupController? = null
    /**
     * Set from the parcelable argument or from the fetch result. It is null until loading
     * finishes, and the click handlers and navigation extras read it.
     */
    private var reminder: ServiceReminder? = null

    /**
     * A copy of the system inflater that uses the themed context built in onCreateView.
     */
    lateinit var localInflater: LayoutInflater
    /**
     * Assigned in onCreateView. Any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ReminderDetailBinding

    @Inject
    lateinit var activityNavigator: AppNavigator

    private val conditionsRenderer = ReminderConditionBinder()

    private val serviceRecordViewModel: ServiceRecordActivityViewModel by activityViewModels()

    /**
     * Injecting in the constructor makes activityNavigator available before any lifecycle callback
     * or click.
     */
    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    /**
     * Runs in lifecycleScope, launched from bindReminderData. For example, ids [3, 7, 9] where 7
     * has no title give two chips.
     */
    private suspend fun addChipGroupView(ids: List<Int>) {
        val chipLabels = arrayListOf<String>()
        // Ids for which getServiceTaskTitle returns null are skipped, so there can be fewer chips
        // than ids.
        ids.forEach { id ->
            MaintenanceReminderDataManager.getInstance().getServiceTaskTitle(id)?.let { name ->
                chipLabels.add(name)
            }
        }
        chipGroupController?.setChips(chipLabels)
    }


    /**
     * The observer is tied to viewLifecycleOwner, so this must run after the view exists, and
     * delivery stops when the view is destroyed.
     */
    private fun observeReminder(id: Int) {
        serviceRecordViewModel.fetchServiceReminder(id)
            .observe(viewLifecycleOwner, ::onReminderLoaded)
    }

    /**
     * The loader is hidden on every result. The value and the error are handled independently, so
     * a holder with both binds the reminder and also shows a toast.
     */
    private fun onReminderLoaded(holder: ResultHolder<ServiceReminder>) {
        serviceRecordViewModel.showLoaderLiveData.value = false
        holder.value?.let {
            reminder = it
            bindReminderData()
        }
        holder.error?.let { ToastUtils.showToast(it.message) }
    }

    /**
     * A stored id takes precedence over a parcelable reminder. If neither key is present, reminder
     * stays null and binding does nothing.
     */
    private fun loadReminderFromArguments(arguments: Bundle) {
        if (requireArguments().containsKey(KEY_SERVICE_REMINDER_ID)) {
            val id = requireArguments().getInt(KEY_SERVICE_REMINDER_ID)
            observeReminder(id)
        } else {
            reminder = arguments.getParcelable(KEY_SERVICE_REMINDER)
            bindReminderData()
        }
    }

    private fun observeLoader() {
        serviceRecordViewModel.showLoaderLiveData.observe(viewLifecycleOwner, ::onLoaderChanged)
    }

    private fun onLoaderChanged(isShow: Boolean) {
        ViewUtils.setVisibilityAnimated(binding.progressView.llLoader, isShow)
    }

    /**
     * Builds the extras for the service record screen.
     */
    private fun openServiceRecordDetails() {
        val intent = Bundle().apply {
            putString(
                "category",
                requireContext().getString(R.string.service_record),
            )
            putString(
                "entry_source",
                SOURCE_DASHBOARD_SERVICE_REMINDER_ITEM,
            )
            putString("KEY_ACTION", ACTION_SERVICE_REMINDER_DETAILS)
            // The record id wins. Because let returns Unit, the elvis branch runs only when the
            // record or its id is null. For example, a record id of 42 puts only
            // KEY_SERVICE_RECORD = 42 and omits the reminder id.
            reminder?.serviceRecord?.id?.toInt()?.let { putInt("KEY_SERVICE_RECORD", it) }
                ?: reminder?.id
                    ?.let { putInt(KEY_SERVICE_REMINDER_ID, it) }
        }
        activityNavigator.openServiceRecord(context, intent)
    }

    private fun openServiceSchedule(serviceScheduledId: Int, truckId: Long) {
        val intent = Bundle().apply {
            putString("category", context?.getString(R.string.service_schedule))
            putString(
                "entry_source",
                "SOURCE_DASHBOARD_SERVICE_RECORD_DETAILS",
            )

            putInt("schedule_id", serviceScheduledId)
            putLong("truck_id", truckId)
        }

        activityNavigator.openServiceSchedule(
            context,
            intent,
        )
    }

    private fun setupButtons() {
        with(binding.layoutButtonBar.viewSchedule) {
            setText(R.string.view_schedule)
            setOnClickListener(::onViewScheduleClicked)
        }
        // A null permissions object counts as not writable, so the complete button is hidden.
        val user = PermissionsManager.getMaintenancePermissions()
        val primaryCta = binding.layoutButtonBar.tvConfirm
        if (user?.isWritable == true) {
            primaryCta.let {
                ViewUtils.setVisible(it)
                it.setText(R.string.mark_as_complete)
                it.isAllCaps = false
                it.setOnClickListener(::onMarkCompleteClicked)
            }
        } else {
            ViewUtils.setGone(primaryCta)
        }
    }

    /**
     * The sheet closes first. When it was opened with the schedule-detail source, it only closes;
     * otherwise it navigates, and only when both the schedule id and the truck id are present.
     */
    private fun onViewScheduleClicked(view: View) {
        dismiss()
        if (requireArguments().getString(KEY_SOURCE) != SOURCE_SCHEDULE_DETAIL) {
            if (reminder?.serviceScheduleId != null && reminder?.truckId != null) {
                openServiceSchedule(
                    serviceScheduledId = reminder?.serviceScheduleId!!,
                    truckId = reminder?.truckId!!,
                )
            }
        }
    }

    /**
     * Closes the sheet, then opens the record screen using the extras built from the current
     * reminder.
     */
    private fun onMarkCompleteClicked(view: View) {
        dismiss()
        openServiceRecordDetails()
    }


    /**
     * The guard matters because onStart is also called from onCreateView, where the fragment view
     * is still null, so that early call does nothing.
     */
    private fun setScreenBackground(@DrawableRes colorId: Int) {
        if (view != null && context != null) {
            requireView().background = ContextCompat.getDrawable(requireContext(), colorId)
        }
    }

    private fun setupCloseButton() {
        binding.ivClose.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun initViews() {
        setupCloseButton()
        setupButtons()
        observeLoader()
    }



    /**
     * The vehicle is looked up by truckId as a string, and an unknown vehicle leaves the text
     * null. Chips load in a coroutine, so they may appear after the title and conditions.
     */
    private fun bindReminderData() {
        reminder?.let { r ->
            binding.reminderTitleTv.text = r.title
            binding.vehicleNumberTv.text =
                VehicleFragmentDataManager.getInstance().getVehicleById(r.truckId.toString())
                    ?.vehicleNumber
            lifecycleScope.launch {
                r.serviceTaskIds?.let { addChipGroupView(it) }
            }
            conditionsRenderer.bindReminder(binding.layoutConditions, r)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { KeyboardHelper.hideKeyboard(it) }
        setScreenBackground(R.drawable.bg_savings_calculator_white)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Wrapping the activity with this style makes the inflated views use it, whatever theme
        // the dialog window has.
        val contextVar = ContextThemeWrapper(requireActivity(), R.style.LocoThemeMaterial)
        localInflater = inflater.cloneInContext(contextVar)
        binding = ReminderDetailBinding.inflate(localInflater)
        setView(binding.root)
        chipGroupController = ChipGroupController(binding.entityChipGroupLayout)
        lifecycle.addObserver(chipGroupController!!)
        chipGroupController?.setupViews()
        onStart()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment view's parent is taken as the bottom sheet container and expanded fully, so
        // the content is not shown at peek height.
        val bottomSheet = view.parent as View
        val behavior = BottomSheetBehavior.from<View>(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        initViews()
        // Loading runs last, so the binding and the loader observer exist before any result
        // arrives.
        arguments?.let { loadReminderFromArguments(it) }
    }

    override fun getTheme() = R.style.LocoBottomSheetDialogTheme

    @LayoutRes
    override fun getLayoutId() = 0
    /**
     * Null inputs are left out of the arguments, so their keys are absent. A null id gives an
     * empty bundle, which takes the parcelable path, finds nothing and binds nothing.
     */
    companion object Factory{
        fun newInstance(
            reminder: ServiceReminder?,
            source: String? = null,
        ): ServiceReminderDialogFactory {
            val fragment = ServiceReminderDialogFactory()
            val params = Bundle().apply {
                if (reminder != null) {
                    putParcelable(KEY_SERVICE_REMINDER, reminder)
                }
                if (source != null) {
                    putString(KEY_SOURCE, source)
                }
            }
            fragment.arguments = params
            return fragment
        }

        fun newInstanceWithId(id: Int?): ServiceReminderDialogFactory {
            val fragment = ServiceReminderDialogFactory()
            val params = Bundle().apply {
                id?.let { putInt(KEY_SERVICE_REMINDER_ID, it) }
            }
            fragment.arguments = params
            return fragment
        }

        private const val SOURCE_DASHBOARD_SERVICE_REMINDER_ITEM =
            "SOURCE_DASHBOARD_SERVICE_REMINDER_ITEM"

        private const val ACTION_SERVICE_REMINDER_DETAILS = "ACTION_SERVICE_REMINDER_DETAILS"

        /**
         * Argument keys read by loadReminderFromArguments. The id key is also reused as an extra
         * when opening the service record.
         */
        private const val KEY_SERVICE_REMINDER = "key_service_reminder"
        private const val KEY_SERVICE_REMINDER_ID = "key_service_reminder_id"

        private const val KEY_SOURCE = "source"

        /**
         * Compared with the source argument in onViewScheduleClicked to skip opening the schedule.
         */
        private const val SOURCE_SCHEDULE_DETAIL = "source_schedule_detail"
    }
}
