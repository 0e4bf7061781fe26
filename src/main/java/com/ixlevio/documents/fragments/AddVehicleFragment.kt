/*
 * Lets the user add a vehicle for a document entity type. It reads the entity type, the prefilled
 * number, the button text and the entry source from the fragment arguments, and shows a horizontal
 * icon picker with dot indicators. On submit it sends an AddVehicleRequest through
 * AddVehicleViewModel; the search result then either installs a device on the new vehicle and pops
 * back, or shows a toast and navigates on. Icons come from the VehicleIconManager singleton, which
 * is initialised on demand and announces readiness through an IconEvent. selectedIconDetail is
 * shared state: icon loading and selection events write it, and the submit step reads it.
 */
package com.ixlevio.documents.fragments

import adapters.VehicleIconAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseDocumentFragment
import com.ixlevio.R
import com.ixlevio.documents.models.AddVehicleRequest
import com.ixlevio.documents.models.DocumentSearch
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail
import com.ixlevio.vehicle1.viewModels.VehicleIconDetailsActivityViewModel
import app.databinding.FragmentAddVehicleBinding
import devices.MessageEvent
import app.documents.EntityTypeLabels
import app.common.event.AlertEvent
import app.extensions.registerToEventBus
import app.extensions.setViewVisible
import app.extensions.tintDrawableWithPrimary
import app.extensions.unregisterFromEventBus
import events.IconEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import assetinput.ToastUtils
import vehicle.icon.VehicleIconManager
import app.vehicle.manager.VehicleFragmentDataManager
import app.documents.viewmodels.AddVehicleViewModel
import org.greenrobot.eventbus.EventBus
import androidx.navigation.fragment.NavHostFragment

class AddVehicleFragment : BaseDocumentFragment() {

    private val viewModel: AddVehicleViewModel by viewModels()
    lateinit var binding: FragmentAddVehicleBinding
    /**
     * Supplies the icon kind for the request; while it is null, the request carries a null icon
     * kind.
     */
    private var selectedIconDetail: VehicleIconDetail? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddVehicleBinding.inflate(inflater)
        // Paired with the unregister in onDestroyView, so events are only handled while the
        // binding's views exist.
        registerToEventBus(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterFromEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBackgroundThread(selectIconEventBus: AlertEvent) {
        // Only "icon_selected_event" is handled and other AlertEvent messages are ignored. The
        // event's object must be an Int, which is used as an index into the manager's full icon
        // list.
        when (selectIconEventBus.message) {
            "icon_selected_event" -> {
                selectedIconDetail =
                    VehicleIconManager.getInstance().getAllIcons()[selectIconEventBus.`object` as Int]
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVehicleIconAndDetails(vehicleIconEvent: IconEvent) {
        // Reached after the softInit call in loadVehicleIcons. On this second pass the manager
        // reports itself initialised, so the picker gets built.
        when (vehicleIconEvent.message) {
            "vehicle_icon_manager_initialised" -> {
                loadVehicleIcons()
            }
        }
    }

    /**
     * Runs the title, button text, click listener, number prefill and icon loading in that order.
     */
    override fun setupViews() {
        setTitleFromEntityType()
        setCtaText()
        setupClickListener()
        binding.vehicleNumberInput.setText(requireArguments().getString("entity_value"))
        loadVehicleIcons()
    }

    override val screenTitle: String = "Document Add Vehicle Fragment"

    private fun setTitleFromEntityType() {
        val entityType = requireArguments().getString("entity_type")
        val title = EntityTypeLabels.getDetailsLabel(entityType)
        setToolbarTitle(title)
    }

    private fun setCtaText() {
        val ctaText = requireArguments().getString("cta_text")
        // Only a non-empty "cta_text" argument replaces the button text from the layout.
        if (!ctaText.isNullOrEmpty()) {
            binding.ctaButton.setText(requireArguments().getString("cta_text"))
        }
    }

    private fun setupClickListener() {
        binding.ctaButton.setOnClickListener { onSubmitClicked() }
    }

    private fun onSubmitClicked() {
        val vehicleNumber = binding.vehicleNumberInput.text.toString()
        // An invalid number returns here before the loader shows or any request is made.
        if (!viewModel.isValidVehicleNumber(vehicleNumber)) return

        setLoaderVisible(true)

        val request = AddVehicleRequest(
            vehicleNumber,
            binding.nameInput.text.toString(),
            selectedIconDetail?.iconKind
        )

        // A missing "entity_type" argument is passed on as an empty string.
        val data = viewModel.searchDocuments(
            requireArguments().getString("entity_type", ""),
            request
        )
        val owner = viewLifecycleOwner
        // Attach the observer only when the live data is not observed already
        if (!data.hasObservers()) {
            // The value and error branches are checked independently, and each one hides the
            // loader before acting.
            data.observe(owner) { result ->
                result.value?.let { documentSearch ->
                    setLoaderVisible(false)
                    val vehicleFragmentData =
                        VehicleFragmentDataManager.getInstance()
                            .getAndFetch(documentSearch.id.toString())
                    val vehicleNumber = vehicleFragmentData?.vehicleNumber
                    // Only the "source_device_select_vehicle" entry source goes on to install a
                    // device on the new vehicle; every other source, including a missing one, goes
                    // to navigateAfterAdd.
                    if (requireArguments().getString(
                            "entry_source"
                        ) == "source_device_select_vehicle"
                    ) {
                        assignDeviceToVehicle(documentSearch)
                    } else {
                        navigateAfterAdd(documentSearch)
                    }
                }
                result.error?.let { error ->
                    setLoaderVisible(false)
                    ToastUtils.showToast(error.message)
                }
            }
        }
    }

    private fun assignDeviceToVehicle(documentSearch: DocumentSearch) {
        // When the search result has no id, no install request is made.
        documentSearch.id?.let {
            // getInt returns 0 when "device_id" is absent from the arguments.
            val data = viewModel.installDevice(
                requireArguments().getInt("device_id"),
                it,
            )
            val owner = viewLifecycleOwner
            // Attach the observer only when the live data is not observed already
            if (!data.hasObservers()) {
                // On success it shows a toast with the device number and the vehicle's
                // valuePoint1, broadcasts a refresh, and then leaves this screen.
                data.observe(owner) { result ->
                    result.value?.let { assignResult ->
                        ToastUtils.showToast(
                            getString(
                                R.string.assign_success_text,
                                requireArguments().getString("device_number")
                                    .toString(),
                                documentSearch.valuePoint1

                            )
                        )
                        // Posted on the default EventBus so that device lists subscribed elsewhere
                        // can reload.
                        EventBus.getDefault().post(
                            MessageEvent(
                                "notify_refresh_device_list",
                                null
                            )
                        )
                        // The inclusive pop also removes deviceVehicleSearchFragment. It returns
                        // false when that destination is not on the back stack, and in that case
                        // the whole activity is finished instead.
                        if (!NavHostFragment.findNavController(this).popBackStack(
                                R.id.deviceVehicleSearchFragment, true
                            )
                        ) {
                            requireActivity().finish()
                        }
                    }
                    result.error?.let { error ->
                        setLoaderVisible(false)
                        ToastUtils.showToast(error.message)
                    }
                }
            }
        }
    }

    private fun navigateAfterAdd(documentSearch: DocumentSearch) {
        val entityType = requireArguments().getString("entity_type")
        val entityTypeName = EntityTypeLabels.getNameLabel(entityType)
        // The format string takes two arguments: the entity label and the typed vehicle number;
        // the third (the same string resource again) is not used.
        val message = String.format(
            getString(R.string.entity_added),
            entityTypeName,
            binding.vehicleNumberInput.text,
            getString(R.string.entity_added)
        )
        ToastUtils.showToast(message)
        // Describes the new entity to the next screen: its id and valuePoint1 come from the search
        // result. The "add_new_entity" entry source marks it as just created.
        val bundle = Bundle().apply {
            putString("entity_type", requireArguments().getString("entity_type"))
            putString("entity_id", documentSearch.id.toString())
            putString("entity_value", documentSearch.valuePoint1)
            putString("entity_heading", entityTypeName)
            putString("entry_source", "add_new_entity")
        }
        // Routes by the entry source this screen was opened with. The two service sources go to
        // the service record and schedule screens; anything else, including null, goes to the
        // template list.
        when (requireArguments().getString("entry_source")) {
            "SOURCE_SERVICE_RECORD_VEHICLE" -> {
                navigateTo(R.id.action_addVehicleFragment_to_addServiceRecordFragment, bundle)
            }

            "SOURCE_SERVICE_SCHEDULE_VEHICLE" -> {
                navigateTo(R.id.action_addVehicleFragment_to_addScheduleSelectServiceFragment, bundle)
            }

            else -> {
                navigateTo(R.id.action_addVehicleFragment_to_documentTemplateListFragment, bundle)
            }
        }
    }

    private fun setLoaderVisible(visible: Boolean) {
        // Runs in lifecycleScope, so the visibility change happens on the main dispatcher and is
        // dropped once the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            binding.progressView.llLoader
                .setViewVisible(visible)
        }
    }

    private fun loadVehicleIcons() {
        // The initialised branch needs a non-empty icon list, because index 0 becomes the default
        // selection before the picker and dots are built.
        when (VehicleIconManager.getInstance().isInitialised()) {
            true -> {
                setLoaderVisible(false)
                selectedIconDetail = VehicleIconManager.getInstance().getAllIcons()[0]
                setupIconRecycler()
                addDotIndicators()
            }

            else -> {
                // The loader stays visible until the initialisation IconEvent calls this method
                // again.
                setLoaderVisible(true)
                VehicleIconManager.getInstance().softInit()
            }
        }
    }

    private fun setupIconRecycler() {
        val manager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL, false
        )
        binding.vehicleIconLayout.iconRecyclerView.layoutManager =
            manager
        binding.vehicleIconLayout.iconRecyclerView.adapter = VehicleIconAdapter(
            VehicleIconManager.getInstance().getAllIcons(),
            0, VehicleIconDetailsActivityViewModel.ViewType.VEHICLE_ICON
        )

        attachScrollListener(manager)
    }

    private fun attachScrollListener(manager: LinearLayoutManager) {
        // onScrolled does nothing, so the dots only update when the scroll state changes, for
        // example when a drag or fling settles.
        binding.vehicleIconLayout.iconRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // If the list cannot scroll left, it is at its start and the first dot is
                // highlighted. Otherwise the dot index is the first visible position minus one.
                // For example, first visible item 3 highlights dot 2, while first visible item 0
                // gives -1; getChildAt then returns null, so every dot stays gray.
                if (recyclerView.canScrollHorizontally(-1)) {
                    val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                    updateDots(firstVisibleItemPosition - 1)
                } else {
                    updateDots(0)
                }
            }
        })
    }

    private fun addDotIndicators() {
        // Starting at 1 creates one dot fewer than there are icons. For example, 5 icons give 4
        // dots at indices 0 to 3.
        for (i in 1 until VehicleIconManager.getInstance().getAllIcons().size) {
            // Inflated against a throwaway RelativeLayout with attachToRoot false, so layout
            // params are resolved before the view is added to dotsContainer.
            val dotView = layoutInflater.inflate(
                R.layout.layout_vehicle_icon_dots,
                RelativeLayout(requireContext()), false
            )
            val view = dotView.findViewById<ImageView>(R.id.vehicle_icon_dots_iv)
            view.setImageResource(R.drawable.bg_shape_dot_gray)
            binding.vehicleIconLayout.dotsContainer.addView(dotView)
        }
        // Highlights the first dot before any scrolling happens.
        updateDots(0)
    }

    private fun updateDots(pos: Int) {
        val count = binding.vehicleIconLayout.dotsContainer.childCount
        // Resets every dot to gray first, so that only the dot at pos ends up teal.
        for (i in 0 until count) {
            binding.vehicleIconLayout.dotsContainer.getChildAt(i).findViewById<ImageView>(
                R.id.vehicle_icon_dots_iv
            ).setImageResource(R.drawable.bg_shape_dot_gray)
        }
        // An out-of-range pos makes getChildAt return null, which skips the highlight and the tint
        // and leaves every dot gray.
        val childAt = binding.vehicleIconLayout.dotsContainer.getChildAt(pos)
        if (childAt != null) {
            val imageView = childAt.findViewById<ImageView>(
                R.id.vehicle_icon_dots_iv
            )
            imageView?.setImageResource(R.drawable.bg_shape_dot_teal)
        }
        // Looks up the same child again and passes its new teal drawable to
        // tintDrawableWithPrimary.
        val childAt2 = binding.vehicleIconLayout.dotsContainer.getChildAt(pos)
        if (childAt2 != null) {
            val icon = childAt2.findViewById<ImageView>(
                R.id.vehicle_icon_dots_iv
            )?.drawable
            if (icon != null) {
                tintDrawableWithPrimary(icon)
            }
        }

    }
}
