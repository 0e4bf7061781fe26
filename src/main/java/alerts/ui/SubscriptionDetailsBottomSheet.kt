/*
 * Shows the details of the subscription currently selected in an activity-scoped
 * SubscriptionSelectionViewModel, so it displays a selection made elsewhere in the same activity.
 * The view is inflated under a material theme, and the subscription's entities are shown as chips
 * through a ChipGroupController. onViewCreated expands the sheet, wires the close and edit icons,
 * and starts observing the selection. Each non-null emission rebinds the title, details, entity
 * header and chips. Binding and controller are cleared in onDestroyView, which turns later
 * binding? calls into no-ops.
 */
package alerts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.Subscription
import com.ixlevio.maintenanceReminders.ChipGroupController
import alerts.viewmodel.SubscriptionSelectionViewModel
import app.databinding.DialogSubscriptionDetailBinding
import app.di.AppComponentHolder
import ui.bottomsheet.BaseBottomSheetFragment
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import androidx.appcompat.view.ContextThemeWrapper
import javax.inject.Inject

class SubscriptionDetailsBottomSheet : BaseBottomSheetFragment() {

    private var binding: DialogSubscriptionDetailBinding? = null

    private var chipGroupController: ChipGroupController? = null

    /**
     * activityViewModels shares one instance with other fragments of the host activity; it is
     * resolved on first access through the viewModel getter.
     */
    private val viewModelDelegate = activityViewModels<SubscriptionSelectionViewModel>()

    init {
        // Injection runs at construction, so activityNavigator is set before any lifecycle
        // callback reads it.
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    @Inject
    lateinit var activityNavigator: AppNavigator

    private val viewModel: SubscriptionSelectionViewModel
        get() = viewModelDelegate.value

    companion object {
        fun newInstance(): SubscriptionDetailsBottomSheet {
            return SubscriptionDetailsBottomSheet()
        }
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getTheme(): Int {
        return R.style.LocoBottomSheetDialogTheme
    }

    override fun setupViews() {
        setBackgroundDrawableRes(R.drawable.bg_savings_calculator_white)
    }

    private fun setBackgroundDrawableRes(resId: Int) {
        // Returns unchanged before a view exists or after detachment, states where requireView or
        // requireContext would throw.
        if (view == null || context == null) {
            return
        }

        requireView().background = ContextCompat.getDrawable(requireContext(), resId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSubscriptionDetailBinding
            .inflate(inflater.cloneInContext(ContextThemeWrapper(requireActivity(), R.style.LocoThemeMaterial)))
        setView(binding?.root)
        chipGroupController = binding?.entityChipGroupLayout?.let {
            ChipGroupController(it).apply {
                // The controller observes the fragment's own lifecycle, not the view lifecycle.
                lifecycle.addObserver(this)
            }
        }
        chipGroupController?.setupViews()
        setupViews()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not kept alive.
        binding = null
        chipGroupController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expandBottomSheet(view)
        setupClickListeners()
        observeSubscription()
    }

    private fun observeSubscription() {
        val data: LiveData<Subscription?> = viewModel.getSelectedSubscription()
        // skip when the shared subscription already has observers
        if (!data.hasObservers()) {
            data.observe(viewLifecycleOwner, Observer {
                // Null emissions are ignored, leaving the previously bound values on screen.
                it?.let { subscription -> bindSubscription(subscription) }
            })
        }
    }

    private fun bindSubscription(subscription: Subscription) {
        binding?.titleTv?.text = subscription.alertName
        binding?.subscriptionDetailTv?.let { ViewUtils.setTextOrHide(it, subscription.alertDetails) }
        // The details header is shown only for non-empty details, so for null or "" it hides along
        // with the details text.
        binding?.subscriptionDetailHeaderTv?.let {
            ViewUtils.applyVisibility(
                it, !subscription.alertDetails.isNullOrEmpty()
            )
        }
        binding?.entityHeaderTv?.let { ViewUtils.setTextOrHide(it, subscription.alertNotificationTopic?.entityType) }
        (subscription.alertNotificationTopic?.entities as? ArrayList<String>)?.also {
            chipGroupController?.setChips(it)
        }
    }

    private fun setupClickListeners() {
        binding?.closeIcon?.setOnClickListener { onCloseClicked(it) }
        binding?.editIcon?.setOnClickListener { onEditClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onEditClicked(view: View) {
        // Each argument is read from the current selection; with no selection, all four are null.
        activityNavigator.openSubscription(
            requireContext(),
            viewModel.getSelectedSubscription().value?.subscriptionId,
            viewModel.getSelectedSubscription().value?.alertName,
            viewModel.getSelectedSubscription().value?.alertKind,
            viewModel.getSelectedSubscription().value?.alertId
        )
        dismiss()
    }

    private fun expandBottomSheet(view: View) {
        // The sheet container is this view's parent; the cast throws if the parent is not a View.
        // Setting STATE_EXPANDED opens the sheet fully instead of at its peek height.
        val bottomSheet = view.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
